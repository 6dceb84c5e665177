package com.jalviro.topwallpapers2020.Transformations;

import android.view.View;

/** Plain slide, with the page fading slightly as it moves away from the centre. */
public class SimpleTransformation extends BaseTransformation {
    @Override
    protected void transform(View page, float p) {
        page.setAlpha(1f - 0.3f * Math.abs(p));
    }
}
