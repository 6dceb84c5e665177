// Stand-in for the Google Mobile Ads SDK: only what this app calls. It serves no ads and uses no network.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
