// Stand-in for Google Mobile Ads (not served by any registry here): only the members this app
// calls. Ads load at once and, shown, report shown, the reward (rewarded ads) and dismissal.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** What the stand-in's full-screen ads share: each step is posted to the main thread, as the SDK calls back there. */
public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;

    protected static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /** Shows the ad, runs the given step while it is on screen, then dismisses it. */
    protected void present(Runnable whileShown) {
        post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback != null) callback.onAdShowedFullScreenContent();
            if (whileShown != null) whileShown.run();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
