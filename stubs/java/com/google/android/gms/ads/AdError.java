// Stand-in for the Google Mobile Ads SDK (not the real SDK): written from this app's calls only.
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
