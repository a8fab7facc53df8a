// Stand-in for Google Play Billing (not served by any registry here): only the members that
// PurchaseUtility calls. It answers unpaid: see PlayStoreStandIn.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
    void onBillingServiceDisconnected();
}
