// Stand-in for Google Play Billing (not served by any registry here): only the members that
// PurchaseUtility calls. It answers unpaid: see PlayStoreStandIn.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The store behind the billing stand-in. Unpaid: it lists no product, owns no purchase and
 * completes no purchase flow, unless a test's own call says so.
 */
public final class PlayStoreStandIn {
    private static final Set<String> products = new HashSet<>();
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    private static boolean completeNextFlow;
    private static int lastToken;

    private PlayStoreStandIn() {
    }

    /** Lists a product, so that a lookup of its id finds it. */
    public static synchronized void addProduct(String productId) {
        products.add(productId);
    }

    /** Gives the user a purchase that is owned and not yet consumed. */
    public static synchronized Purchase giveOwnedPurchase(String productId) {
        Purchase purchase = new Purchase(productId, "token-" + (++lastToken));
        owned.put(purchase.getPurchaseToken(), purchase);
        return purchase;
    }

    /** Makes the next purchase flow complete, as if the user paid. */
    public static synchronized void completeNextPurchaseFlow() {
        completeNextFlow = true;
    }

    public static synchronized void reset() {
        products.clear();
        owned.clear();
        completeNextFlow = false;
    }

    static synchronized List<SkuDetails> details(List<String> skus) {
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : skus) {
            if (products.contains(sku)) list.add(new SkuDetails(sku));
        }
        return list;
    }

    static synchronized List<Purchase> ownedPurchases() {
        return new ArrayList<>(owned.values());
    }

    static synchronized Purchase finishFlow(String sku) {
        if (!completeNextFlow) return null;
        completeNextFlow = false;
        return giveOwnedPurchase(sku);
    }

    static synchronized boolean consume(String purchaseToken) {
        return owned.remove(purchaseToken) != null;
    }
}
