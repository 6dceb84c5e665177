package com.jalviro.topwallpapers2020.Transformations;

import android.view.View;

/** Pages are the inside walls of a cube turning about the edge the two pages share. */
public class CubeInRotationTransformation extends BaseTransformation {
    @Override
    protected void transform(View page, float p) {
        page.setPivotX(p < 0f ? page.getWidth() : 0f);
        page.setRotationY(-90f * p);
    }
}
