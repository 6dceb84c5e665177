package com.jalviro.topwallpapers2020.Transformations;

import android.view.View;

/**
 * Pages stay in place and swing like the two leaves of a gate: the left page turns about its
 * left edge and the right page about its right edge, both swinging away from the viewer.
 */
public class GateTransformation extends BaseTransformation {
    @Override
    protected void transform(View page, float p) {
        page.setPivotX(p < 0f ? 0f : page.getWidth());
        page.setTranslationX(-p * page.getWidth());
        page.setRotationY(-90f * p);
    }
}
