// Stand-in for Google Mobile Ads (not served by any registry here): only the members this app
// calls. Ads load at once and, shown, report shown, the reward (rewarded ads) and dismissal.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(int code, String message, String domain) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
