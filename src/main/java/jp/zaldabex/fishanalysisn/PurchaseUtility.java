/*
 * Wraps Play Billing for consumable items through one shared instance. StartConnection must run
 * first: it builds the client, stores the consume listener and, once connected, consumes any
 * purchases still owned before calling OnConnect. GetSkuDetails looks up a product and opens the
 * purchase screen, parking its listener in a field that onPurchasesUpdated takes and clears. Every
 * successful consume, whether left over or new, reaches the stored OnConsumeListener.
 */
package jp.zaldabex.fishanalysisn;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Collections;
import java.util.List;

/**
 * Google Play課金(消費型アイテム)の処理
 */
public class PurchaseUtility implements PurchasesUpdatedListener {
    private static final String TAG = "PurchaseUtility";
    private static PurchaseUtility instance;

    public interface OnConnectListener {
        void OnConnect();
    }

    public interface OnConsumeListener {
        void OnConsume(Purchase purchase);
    }

    public interface OnPurchaseListener {
        void OnPurchase();

        void OnFailed();
    }

    private BillingClient billingClient;
    private OnConsumeListener onConsumeListener;
    private OnPurchaseListener onPurchaseListener;

    /**
     * Created on the first call; later calls return the same object, so its client and listeners
     * are shared by all callers.
     */
    public static PurchaseUtility Instance() {
        if (instance == null) {
            instance = new PurchaseUtility();
        }
        return instance;
    }

    /**
     * 接続し、未消費の購入を消費してOnConsumeで通知する
     */
    public void StartConnection(Activity activity, OnConnectListener onConnectListener, OnConsumeListener onConsumeListener) {
        this.onConsumeListener = onConsumeListener;
        // Each call builds a new client and replaces the previous one and its consume listener.
        billingClient = BillingClient.newBuilder(activity.getApplicationContext())
                .setListener(this)
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    Log.e(TAG, "接続失敗: " + billingResult.getResponseCode());
                    return;
                }
                // Purchases left from earlier sessions are consumed with no purchase listener, so
                // they only reach OnConsume.
                billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (result, purchases) -> {
                    for (Purchase purchase : purchases) {
                        Consume(purchase, null);
                    }
                });
                // Runs right after the query starts, without waiting for those consumes to finish.
                onConnectListener.OnConnect();
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "切断");
            }
        });
    }

    public boolean GetIsReady() {
        // False before StartConnection and while the client is not connected.
        return billingClient != null && billingClient.isReady();
    }

    /**
     * 商品を検索して購入画面を開く。完了すれば消費してOnConsume、OnPurchase。それ以外はOnFailed。
     */
    public void GetSkuDetails(Activity activity, String productId, OnPurchaseListener onPurchaseListener) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(productId))
                .setType(BillingClient.SkuType.INAPP)
                .build();
        // billingClient must already exist, so StartConnection has to be called first.
        billingClient.querySkuDetailsAsync(params, (result, skuDetailsList) -> {
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetailsList == null || skuDetailsList.isEmpty()) {
                Log.e(TAG, "商品が見つかりません: " + productId);
                onPurchaseListener.OnFailed();
                return;
            }
            // Stored only once the product is found, so onPurchasesUpdated can hand this flow's
            // result to it.
            this.onPurchaseListener = onPurchaseListener;
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
            if (billingClient.launchBillingFlow(activity, flowParams).getResponseCode() != BillingClient.BillingResponseCode.OK) {
                // Cleared when the purchase screen fails to open, so no later update reports to
                // this listener.
                this.onPurchaseListener = null;
                onPurchaseListener.OnFailed();
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // The listener is taken and cleared first, so a later update not started by GetSkuDetails
        // reaches none. A cancelled purchase, or an OK result with null purchases, goes to
        // OnFailed.
        OnPurchaseListener listener = onPurchaseListener;
        onPurchaseListener = null;
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                Consume(purchase, listener);
            }
        } else if (listener != null) {
            listener.OnFailed();
        }
    }

    private void Consume(Purchase purchase, OnPurchaseListener listener) {
        // Pending and other not-yet-purchased states are not consumed; with a listener they count
        // as a failure.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            if (listener != null) listener.OnFailed();
            return;
        }
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.consumeAsync(params, (result, purchaseToken) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // onConsumeListener is called without a null check, so StartConnection must have
                // been given one.
                onConsumeListener.OnConsume(purchase);
                if (listener != null) listener.OnPurchase();
            } else if (listener != null) {
                listener.OnFailed();
            }
        });
    }
}
