package com.jalviro.topwallpapers2020.Transformations;

import android.view.View;

/** Pages stay in place and flip over like a card around the horizontal axis. */
public class VerticalFlipTransformation extends BaseTransformation {
    @Override
    protected void transform(View page, float p) {
        page.setTranslationX(-p * page.getWidth());
        page.setRotationX(180f * p);
        page.setVisibility(Math.abs(p) < 0.5f ? View.VISIBLE : View.INVISIBLE);
    }
}
