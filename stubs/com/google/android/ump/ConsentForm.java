// Stand-in for the User Messaging Platform (not served by any registry here): only the members
// this app calls. The update succeeds at once, with no consent form to show.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    void show(Activity activity, OnConsentFormDismissedListener listener);
}
