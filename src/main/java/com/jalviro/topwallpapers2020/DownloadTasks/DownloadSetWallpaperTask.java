/*
 * Reuses the base download, then decodes the saved file into a full-colour bitmap and passes it to
 * ProjectMethods.ChangeWallpaper, which sets the wallpaper and toasts. The file stays in the
 * download folder.
 */
package com.jalviro.topwallpapers2020.DownloadTasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalviro.topwallpapers2020.ProjectUtils.ProjectMethods;

import java.io.File;

/**
 * Downloads the URL, then sets it as the wallpaper.
 */
public class DownloadSetWallpaperTask extends DownloadAllTypeTask {
    public DownloadSetWallpaperTask(Context context, String url) {
        super(context, url);
    }

    @Override
    protected void onDownloaded(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        ProjectMethods.ChangeWallpaper(context, BitmapFactory.decodeFile(file.toString(), options));
    }
}
