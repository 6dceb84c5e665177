package com.jalviro.topwallpapers2020.Transformations;

import android.view.View;

/** Slide, with the page turning about its centre like a clock hand (clockwise going forward). */
public class Clock_SpinTransformation extends BaseTransformation {
    @Override
    protected void transform(View page, float p) {
        page.setRotation(-180f * p);
    }
}
