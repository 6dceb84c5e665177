/*
 * Receives the tapped grid item's view and its adapter position.
 */
package com.jalviro.topwallpapers2020.Service;

import android.view.View;

public interface OnRecyclerviewClickListener {
    void onClick(View view, int position);
}
