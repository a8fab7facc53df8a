// Stand-in for Google Play Billing (not served by any registry here): only the members that
// PurchaseUtility calls. It answers unpaid: see PlayStoreStandIn.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
