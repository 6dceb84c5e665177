/*
 * Cancels the pager's sliding offset so pages stay put and cross-fade by distance.
 */
package com.jalviro.topwallpapers2020.Transformations;

import android.view.View;

/** Pages stay in place and cross-fade. */
public class FadeOutTransformation extends BaseTransformation {
    @Override
    protected void transform(View page, float p) {
        page.setTranslationX(-p * page.getWidth());
        // For example, p = 0.5 gives alpha 0.5.
        page.setAlpha(1f - Math.abs(p));
    }
}
