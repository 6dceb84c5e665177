// Stand-in for the Google Mobile Ads SDK: only what this app calls. It serves no ads and uses no network.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
