// Stand-in for Google Play Billing, which no registry serves: a billing client that answers
// UNPAID. It connects at once, returns the products the app asks for, owns no purchases, and every
// billing flow ends USER_CANCELED - unless a test's own call to setTestPurchase(token) says the
// flows are paid, in which case the flow's product is bought under that token and stays owned
// until consumed. Results are delivered on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    /**
     * Only some of Play Billing's response codes are defined here; the values shown match the
     * library's.
     */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    /** Test hook: a non-null token makes every billing flow paid under that token; null = unpaid. */
    private static volatile String testPurchaseToken;
    /** Purchases made and not yet consumed, shared by all clients as the Play account would be. */
    private static final List<Purchase> owned = new ArrayList<>();

    public static void setTestPurchase(String purchaseToken) {
        testPurchaseToken = purchaseToken;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Has no effect in this stub, which never delivers pending purchases.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds even with a null listener, unlike Play Billing, which throws; purchase results
         * are then dropped.
         */
        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final PurchasesUpdatedListener purchasesListener;
    private volatile boolean connected;

    private BillingClient(Context context, PurchasesUpdatedListener purchasesListener) {
        this.context = context;
        this.purchasesListener = purchasesListener;
    }

    public boolean isReady() {
        return connected;
    }

    /**
     * Connects at once and always reports OK, unlike Play Billing, which binds to the Play Store
     * service and can report a setup failure.
     */
    public void startConnection(BillingClientStateListener listener) {
        connected = true;
        main.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    /** Every asked-for product exists; its details carry only its id and type. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!connected) {
            main.post(() -> listener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        // Every id gets details here, with no price; Play Billing leaves unknown products out.
        for (String sku : params.getSkusList()) {
            JSONObject json = new JSONObject();
            try {
                json.put("productId", sku);
                json.put("type", params.getSkuType());
                json.put("title", sku);
            } catch (Exception ignored) {
                // put only throws for non-finite numbers
            }
            details.add(new SkuDetails(json.toString()));
        }
        main.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    /**
     * Shows no purchase screen, unlike Play Billing.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) {
            return disconnected();
        }
        String token = testPurchaseToken;
        if (token == null) {
            main.post(() -> notifyPurchases(new BillingResult(BillingResponseCode.USER_CANCELED, "not paid"), null));
            return new BillingResult(BillingResponseCode.OK, "");
        }
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", "GPA.stand-in-" + System.currentTimeMillis());
            json.put("packageName", context != null ? context.getPackageName() : "");
            json.put("productId", params.getSkuDetails().getSku());
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", token);
            json.put("obfuscatedAccountId", params.getObfuscatedAccountId());
            json.put("obfuscatedProfileId", params.getObfuscatedProfileId());
            json.put("acknowledged", false);
        } catch (Exception ignored) {
            // put only throws for non-finite numbers
        }
        Purchase purchase = new Purchase(json.toString(), "");
        synchronized (owned) {
            owned.add(purchase);
        }
        List<Purchase> bought = new ArrayList<>();
        bought.add(purchase);
        main.post(() -> notifyPurchases(new BillingResult(BillingResponseCode.OK, ""), bought));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        if (!connected) {
            main.post(() -> listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<Purchase> result;
        synchronized (owned) {
            result = new ArrayList<>(owned);
        }
        main.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), result));
    }

    /**
     * Does not check the connection, unlike Play Billing, which answers SERVICE_DISCONNECTED when
     * not connected.
     */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        boolean removed;
        synchronized (owned) {
            removed = owned.removeIf(p -> p.getPurchaseToken().equals(params.getPurchaseToken()));
        }
        BillingResult result = removed
                ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "not owned");
        main.post(() -> listener.onConsumeResponse(result, params.getPurchaseToken()));
    }

    private void notifyPurchases(BillingResult result, List<Purchase> purchases) {
        if (purchasesListener != null) {
            purchasesListener.onPurchasesUpdated(result, purchases);
        }
    }

    private static BillingResult disconnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
    }
}
