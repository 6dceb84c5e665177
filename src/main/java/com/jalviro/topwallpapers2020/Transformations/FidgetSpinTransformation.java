package com.jalviro.topwallpapers2020.Transformations;

import android.view.View;

/** Slide, with the page making a full quick turn about its centre while fading out. */
public class FidgetSpinTransformation extends BaseTransformation {
    @Override
    protected void transform(View page, float p) {
        page.setRotation(360f * p);
        page.setAlpha(1f - Math.abs(p));
    }
}
