package com.jalviro.topwallpapers2020.ProjectUtils;

/**
 * Told by the favourites grid each time an item's selection changes.
 */
public interface FavoriteItemSelectListner {
    void FavoriteItemSelectListner();
}
