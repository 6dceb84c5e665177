/*
 * After the base download, offers the saved file through a share chooser. The file goes out as a
 * content URI from the app's FileProvider, with a store link to the app as extra text.
 */
package com.jalviro.topwallpapers2020.DownloadTasks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Downloads the URL, then shares the file the way the slideshows share a saved one.
 */
public class DownloadWhatsAppTask extends DownloadAllTypeTask {
    public DownloadWhatsAppTask(Context context, String url) {
        super(context, url);
    }

    @Override
    protected void onDownloaded(File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg/png/audio/mp3/text/plain/webp/jpg");
        // The authority must match the one the FileProvider is declared with, or getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(context, "com.jalviro.topwallpapers2020.fileprovider", file);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "Share Image"));
    }
}
