package com.jalviro.topwallpapers2020.ProjectUtils;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.jalviro.topwallpapers2020.Pojo.DesignDetails;
import com.jalviro.topwallpapers2020.R;

import java.io.File;
import java.util.ArrayList;

public class ProjectMethods {
    /**
     * Whether the slideshow may show its interstitial on every fifth page change.
     */
    public static boolean IsShowFullscreenAdd = true;

    /**
     * The download folder, <external storage>/<app_name>/.
     */
    public static File getDownloadFolder(Context context) {
        return new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
    }

    /**
     * One entry per saved file, its medium and large image both set to the file's absolute path.
     */
    public static ArrayList<DesignDetails> getFilePaths(Context context) {
        ArrayList<DesignDetails> filePaths = new ArrayList<>();
        File[] files = getDownloadFolder(context).listFiles();
        if (files != null) {
            for (File file : files) {
                DesignDetails designDetails = new DesignDetails();
                designDetails.setMediumImage(file.getAbsolutePath());
                designDetails.setLargeImage(file.getAbsolutePath());
                filePaths.add(designDetails);
            }
        }
        return filePaths;
    }

    /**
     * Deletes a saved file; the name arrives with its leading '/'.
     */
    public static void DeleteFolder(String name, Context context) {
        new File(getDownloadFolder(context) + name).delete();
    }

    public static boolean haveNetworkConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void ChangeWallpaper(Context context, Bitmap bitmap) {
        try {
            WallpaperManager.getInstance(context).setBitmap(bitmap);
            Toast.makeText(context, "Wallpaper Set Successfully..!", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dialog 0 of both screens, shown when a permission is refused.
     */
    public static Dialog PermissionDialog(Context context) {
        return new AlertDialog.Builder(context)
                .setMessage("This app needs these permissions to save, set and share wallpapers.")
                .setPositiveButton("OK", null)
                .create();
    }
}
