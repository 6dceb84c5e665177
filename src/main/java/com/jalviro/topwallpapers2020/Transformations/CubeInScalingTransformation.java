package com.jalviro.topwallpapers2020.Transformations;

import android.view.View;

/** Inside-of-a-cube turn, with each page also shrinking as it moves away from the centre. */
public class CubeInScalingTransformation extends BaseTransformation {
    @Override
    protected void transform(View page, float p) {
        page.setPivotX(p < 0f ? page.getWidth() : 0f);
        page.setRotationY(-90f * p);
        page.setScaleX(1f - 0.3f * Math.abs(p));
        page.setScaleY(1f - 0.3f * Math.abs(p));
    }
}
