package com.jalviro.topwallpapers2020.Transformations;

import android.view.View;

/** Slide, with the page turning about its centre and shrinking as it moves away. */
public class SpinnerTransformation extends BaseTransformation {
    @Override
    protected void transform(View page, float p) {
        page.setRotation(180f * p);
        page.setScaleX(1f - 0.5f * Math.abs(p));
        page.setScaleY(1f - 0.5f * Math.abs(p));
    }
}
