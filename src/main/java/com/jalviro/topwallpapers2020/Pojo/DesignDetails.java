package com.jalviro.topwallpapers2020.Pojo;

import java.io.Serializable;

/**
 * One wallpaper: its medium image for the grids and its large image for the slideshows. Both are
 * URLs for a favourite and the file's absolute path for a download.
 */
public class DesignDetails implements Serializable {
    private String mediumImage;
    private String largeImage;
    private boolean selected;

    public String getMediumImage() {
        return mediumImage;
    }

    public void setMediumImage(String mediumImage) {
        this.mediumImage = mediumImage;
    }

    public String getLargeImage() {
        return largeImage;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
