/*
 * Queries details for every product in the request through the remote service in batches of up to
 * 20, parses each returned JSON string and collects the results in one list. The loop stops at the
 * first batch that throws, returns a null bundle or an error bundle, lacks a list or contains JSON
 * that cannot be parsed; the list then holds whatever was parsed before that point. Each failure
 * path logs a billing event through the client's event logger. The listener is called once at the
 * end, and call() returns null.
 */
package billing.client;

import android.os.Bundle;
import android.text.TextUtils;

import com.applovin.exoplayer2.a.m0_2;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.internal.play_billing.zzm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

public final class ProductDetailsQueryTask implements Callable {
    public final com.android.billingclient.api.a_2 client;
    public final com.android.billingclient.api.e request;
    public final m0_2 listener;

    public ProductDetailsQueryTask(com.android.billingclient.api.a_2 client, com.android.billingclient.api.e request, m0_2 listener) {
        this.client = client;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        com.android.billingclient.api.a_2 client = this.client;
        com.android.billingclient.api.e request = this.request;
        m0_2 listener = this.listener;
        client.getClass();
        ArrayList list = new ArrayList();
        // Field b of the first entry is the type argument for every batch. An empty product list
        // makes get(0) throw before the listener is called.
        String productType = ((com.android.billingclient.api.e.b_2) request.a.get(0)).b;
        List productList = request.a;
        int size = productList.size();
        int index = 0;
        String errorMessage;
        int responseCode;
        // Products are queried in batches of at most 20
        loop: while (true) {
            // This message is reset on each pass, so a JSON failure in this batch reports it;
            // later branches overwrite it.
            errorMessage = "Error trying to decode SkuDetails.";
            // Reaching the end of the list is the only path that reports code 0 with an empty
            // message.
            if (index >= size) {
                errorMessage = "";
                responseCode = 0;
                break;
            }
            // end may pass size; batchEnd clamps the sublist. Example: 45 products give the
            // batches 0 to 20, 20 to 40 and 40 to 45.
            int end = index + 20;
            int batchEnd = end > size ? size : end;
            // The sublist is copied so the batch does not depend on a view of the request list.
            ArrayList batch = new ArrayList(productList.subList(index, batchEnd));
            ArrayList skuIds = new ArrayList();
            int batchSize = batch.size();
            for (int j = 0; j < batchSize; j++) {
                skuIds.add(((com.android.billingclient.api.e.b_2) batch.get(j)).a);
            }
            Bundle queryBundle = new Bundle();
            queryBundle.putStringArrayList("ITEM_ID_LIST", skuIds);
            queryBundle.putString("playBillingLibraryVersion", client.t);
            // Code 6 stays in place for every failure path below that does not set its own code.
            responseCode = 6;
            Bundle detailsBundle;
            try {
                zze service = client.y;
                // The service is called with API version 20 when client.J is true, and with 17
                // otherwise.
                int apiVersion = true != client.J ? 17 : 20;
                String packageName = client.w.getPackageName();
                String libraryVersion = client.t;
                if (TextUtils.isEmpty(null)) {
                    client.w.getPackageName();
                }
                Bundle extras = new Bundle();
                extras.putString("playBillingLibraryVersion", libraryVersion);
                extras.putBoolean("enablePendingPurchases", true);
                extras.putString("SKU_DETAILS_RESPONSE_FORMAT", "PRODUCT_DETAILS");
                ArrayList offerIdTokens = new ArrayList();
                ArrayList docIds = new ArrayList();
                int hasFirstParty = 0;
                boolean hasOfferIds = false;
                int count = batch.size();
                for (int idx = 0; idx < count; idx++) {
                    com.android.billingclient.api.e.b_2 detail = (com.android.billingclient.api.e.b_2) batch.get(idx);
                    // One entry is added per product, so the token list matches skuIds position by
                    // position.
                    offerIdTokens.add(null);
                    hasOfferIds |= !TextUtils.isEmpty(null);
                    if (detail.b.equals("first_party")) {
                        zzm.zzc(null, "Serialized DocId is required for constructing ExtraParams to query ProductDetails for all first party products.");
                        docIds.add(null);
                        hasFirstParty = 1;
                    }
                }
                // The token list is added only if some token was non-empty, and the doc id list
                // only if some product was first_party.
                if (hasOfferIds) {
                    extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                }
                if (!docIds.isEmpty()) {
                    extras.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docIds);
                }
                if (hasFirstParty != 0 && !TextUtils.isEmpty(null)) {
                    extras.putString("accountName", null);
                }
                responseCode = 6;
                detailsBundle = service.zzl(apiVersion, packageName, productType, queryBundle, extras);
            } catch (Exception e) {
                zzb.zzk("BillingClient", "queryProductDetailsAsync got a remote exception (try to reconnect).", e);
                client.x.logBillingEvent(com.facebook.appevents.l_2.x(43, 7, com.android.billingclient.api.f_2.f));
                errorMessage = "An internal error occurred.";
                break;
            }
            // A null bundle is logged with code 4 and then falls through to the shared exit below,
            // which also reports code 4.
            if (detailsBundle == null) {
                zzb.zzj("BillingClient", "queryProductDetailsAsync got empty product details response.");
                BillingEventLogger eventLogger = client.x;
                com.android.billingclient.api.c_2 billingResult = new com.android.billingclient.api.c_2();
                billingResult.a = 4;
                billingResult.b = "Item is unavailable for purchase.";
                eventLogger.logBillingEvent(com.facebook.appevents.l_2.x(44, 7, billingResult));
            } else {
                // Without DETAILS_LIST, the bundle's own response code decides the outcome. A
                // non-zero code is reported as it is, with the bundle's message; zero is reported
                // as code 6 with that message.
                if (!detailsBundle.containsKey("DETAILS_LIST")) {
                    int errorCode = zzb.zzb(detailsBundle, "BillingClient");
                    errorMessage = zzb.zzf(detailsBundle, "BillingClient");
                    if (errorCode != 0) {
                        zzb.zzj("BillingClient", "getSkuDetails() failed for queryProductDetailsAsync. Response code: " + errorCode);
                        BillingEventLogger eventLogger = client.x;
                        com.android.billingclient.api.c_2 unused = com.android.billingclient.api.f_2.a;
                        com.android.billingclient.api.c_2 billingResult = new com.android.billingclient.api.c_2();
                        billingResult.a = errorCode;
                        billingResult.b = errorMessage;
                        eventLogger.logBillingEvent(com.facebook.appevents.l_2.x(23, 7, billingResult));
                        responseCode = errorCode;
                        break;
                    }
                    zzb.zzj("BillingClient", "getSkuDetails() returned a bundle with neither an error nor a product detail list for queryProductDetailsAsync.");
                    BillingEventLogger eventLogger = client.x;
                    com.android.billingclient.api.c_2 billingResult = new com.android.billingclient.api.c_2();
                    billingResult.a = 6;
                    billingResult.b = errorMessage;
                    eventLogger.logBillingEvent(com.facebook.appevents.l_2.x(45, 7, billingResult));
                    break;
                }
                ArrayList stringArrayList = detailsBundle.getStringArrayList("DETAILS_LIST");
                // A null list goes to the code-4 exit. A non-null list, even an empty one, lets
                // the loop move on to the next batch.
                if (stringArrayList != null) {
                    for (int k = 0; k < stringArrayList.size(); k++) {
                        String detailsJson = (String) stringArrayList.get(k);
                        com.android.billingclient.api.d productDetails;
                        try {
                            productDetails = new com.android.billingclient.api.d(detailsJson);
                        } catch (JSONException jsonException) {
                            zzb.zzk("BillingClient", "Got a JSON exception trying to decode ProductDetails. \n Exception: ", jsonException);
                            BillingEventLogger eventLogger = client.x;
                            com.android.billingclient.api.c_2 billingResult = new com.android.billingclient.api.c_2();
                            billingResult.a = 6;
                            billingResult.b = errorMessage;
                            eventLogger.logBillingEvent(com.facebook.appevents.l_2.x(47, 7, billingResult));
                            // One entry that cannot be parsed abandons this batch and all later
                            // ones. Entries parsed before it, in this batch and in earlier ones,
                            // stay in the list.
                            break loop;
                        }
                        zzb.zzi("BillingClient", "Got product details: ".concat(productDetails.toString()));
                        list.add(productDetails);
                    }
                    // Advancing to end instead of batchEnd is harmless on the last batch, because
                    // any index of size or more ends the loop.
                    index = end;
                    continue;
                }
                zzb.zzj("BillingClient", "queryProductDetailsAsync got null response list");
                client.x.logBillingEvent(com.facebook.appevents.l_2.x(46, 7, com.android.billingclient.api.f_2.n));
            }
            // Shared exit for the null-bundle and null-list cases.
            errorMessage = "Item is unavailable for purchase.";
            responseCode = 4;
            break;
        }
        // The code and message come from whichever path ended the loop.
        com.android.billingclient.api.c_2 billingResult = new com.android.billingclient.api.c_2();
        billingResult.a = responseCode;
        billingResult.b = errorMessage;
        listener.a(billingResult, list);
        return null;
    }
}
