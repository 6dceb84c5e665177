package com.jalviro.topwallpapers2020.Adapter;

import android.content.Context;

import com.jalviro.topwallpapers2020.Pojo.DesignDetails;
import com.jalviro.topwallpapers2020.ProjectUtils.IsSelectedOneItem;

import java.util.ArrayList;

/**
 * The favourites grid over saved files, whose medium image is the file's path.
 */
public class DownloadsAdapter extends FavoritesAdapter {
    private final IsSelectedOneItem listner;

    public DownloadsAdapter(Context context, ArrayList<DesignDetails> imagePaths, IsSelectedOneItem listner) {
        super(context, imagePaths, null);
        this.listner = listner;
    }

    @Override
    protected void onSelectionChanged() {
        listner.IsSelectedOneItem();
    }
}
