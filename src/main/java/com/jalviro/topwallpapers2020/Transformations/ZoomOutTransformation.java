package com.jalviro.topwallpapers2020.Transformations;

import android.view.View;

/** Slide, with the page shrinking about its centre and fading as it leaves. */
public class ZoomOutTransformation extends BaseTransformation {
    @Override
    protected void transform(View page, float p) {
        page.setScaleX(1f - 0.25f * Math.abs(p));
        page.setScaleY(1f - 0.25f * Math.abs(p));
        page.setAlpha(1f - 0.5f * Math.abs(p));
    }
}
