package com.jalviro.topwallpapers2020.ProjectUtils;

/**
 * Told by the downloads grid each time an item's selection changes.
 */
public interface IsSelectedOneItem {
    void IsSelectedOneItem();
}
