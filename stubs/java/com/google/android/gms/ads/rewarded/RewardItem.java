// Stand-in for the Google Mobile Ads SDK (not the real SDK): written from this app's calls only.
package com.google.android.gms.ads.rewarded;

public class RewardItem {

    public String getType() {
        return "reward";
    }

    public int getAmount() {
        return 1;
    }
}
