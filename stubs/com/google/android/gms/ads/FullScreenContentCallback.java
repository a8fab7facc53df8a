// Stand-in for Google Mobile Ads (not served by any registry here): only the members this app
// calls. Ads load at once and, shown, report shown, the reward (rewarded ads) and dismissal.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdClicked() {
    }
}
