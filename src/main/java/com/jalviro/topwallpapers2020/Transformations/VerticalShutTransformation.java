package com.jalviro.topwallpapers2020.Transformations;

import android.view.View;

/** Pages stay in place and shut vertically towards their middle line as they leave. */
public class VerticalShutTransformation extends BaseTransformation {
    @Override
    protected void transform(View page, float p) {
        page.setTranslationX(-p * page.getWidth());
        page.setScaleY(1f - Math.abs(p));
    }
}
