// Stand-in for the User Messaging Platform (not served by any registry here): only the members
// this app calls. The update succeeds at once, with no consent form to show.
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
