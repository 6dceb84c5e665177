package com.jalviro.topwallpapers2020.Transformations;

import android.view.View;

/**
 * The page on the left slides away as usual; the page on the right stays in place behind it
 * and pops up from nothing to full size.
 */
public class PopTransformation extends BaseTransformation {
    @Override
    protected void transform(View page, float p) {
        if (p > 0f) {
            page.setTranslationX(-p * page.getWidth());
            page.setScaleX(1f - p);
            page.setScaleY(1f - p);
            page.setAlpha(1f - p);
        }
    }
}
