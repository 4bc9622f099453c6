// Stand-in for the Google Mobile Ads SDK (not the real SDK): written from this app's calls only.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
