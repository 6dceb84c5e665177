/*
 * An AsyncTask that starts itself from its constructor. onPreExecute shows a progress dialog on
 * the main thread. doInBackground then streams the URL into the download folder. onPostExecute
 * dismisses the dialog and either toasts a failure or hands the file to onDownloaded, the only
 * step the subclasses change. Construct it on the main thread, since execute must be called there.
 */
package com.jalviro.topwallpapers2020.DownloadTasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jalviro.topwallpapers2020.ProjectUtils.ProjectMethods;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the URL, from the moment it is built, into <external storage>/<app_name>/ under the
 * URL's last path segment, then tells the user. The other download tasks replace that last step.
 */
public class DownloadAllTypeTask extends AsyncTask<String, Void, File> {
    protected final Context context;
    private ProgressDialog progressDialog;

    public DownloadAllTypeTask(Context context, String url) {
        this.context = context;
        // Each instance can run only once, because AsyncTask throws if execute is called a second
        // time.
        execute(url);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Downloading Please Wait..!");
        // The dialog can't be dismissed by the user, so it stays until onPostExecute removes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected File doInBackground(String... urls) {
        String url = urls[0];
        File file = new File(ProjectMethods.getDownloadFolder(context), url.substring(url.lastIndexOf('/') + 1));
        // Creates the folder on the first download; an existing folder makes mkdirs return false,
        // which is ignored.
        file.getParentFile().mkdirs();
        // Try-with-resources closes both streams before the catch block runs, so the delete below
        // acts on a closed file.
        try (InputStream input = new URL(url).openStream(); OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            // A partial file would later count as already downloaded.
            file.delete();
            // Null is the failure signal that onPostExecute checks.
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        // Dismissed before branching, so the dialog goes away on success and on failure alike.
        progressDialog.dismiss();
        if (file == null) {
            Toast.makeText(context, "Download Failed..!", Toast.LENGTH_LONG).show();
        } else {
            onDownloaded(file);
        }
    }

    /**
     * Default final step; subclasses replace the toast with their own use of the saved file.
     */
    protected void onDownloaded(File file) {
        Toast.makeText(context, "Wallpaper Saved Successfully..!", Toast.LENGTH_SHORT).show();
    }
}
