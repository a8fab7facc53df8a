// Stand-in for Google Play Billing (not served by any registry here): only the members that
// PurchaseUtility calls. It answers unpaid: see PlayStoreStandIn.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
