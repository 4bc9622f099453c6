// Stand-in for the Google Mobile Ads SDK (not the real SDK): written from this app's calls only.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
