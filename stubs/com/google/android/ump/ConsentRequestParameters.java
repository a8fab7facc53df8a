// Stand-in for the User Messaging Platform (not served by any registry here): only the members
// this app calls. The update succeeds at once, with no consent form to show.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
