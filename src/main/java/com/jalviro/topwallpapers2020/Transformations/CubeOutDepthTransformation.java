package com.jalviro.topwallpapers2020.Transformations;

import android.view.View;

/** Outside-of-a-cube turn, with each page shrinking and fading as if moving into the distance. */
public class CubeOutDepthTransformation extends BaseTransformation {
    @Override
    protected void transform(View page, float p) {
        page.setPivotX(p < 0f ? page.getWidth() : 0f);
        page.setRotationY(90f * p);
        page.setScaleX(1f - 0.3f * Math.abs(p));
        page.setScaleY(1f - 0.3f * Math.abs(p));
        page.setAlpha(1f - 0.5f * Math.abs(p));
    }
}
