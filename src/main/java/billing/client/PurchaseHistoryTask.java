/*
 * Callable that runs one remote query through client.y.zzf and returns its result. The query gets
 * the fixed version 3, the package name from client.w, the sku type, the continuation token and a
 * null final argument. A RemoteException propagates out of call().
 */
package billing.client;

import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class PurchaseHistoryTask implements Callable {
    public final com.android.billingclient.api.a_2 client;
    public final String skuType;
    public final String continuationToken;

    public PurchaseHistoryTask(com.android.billingclient.api.a_2 client, String skuType, String continuationToken) {
        this.client = client;
        this.skuType = skuType;
        this.continuationToken = continuationToken;
    }

    @Override
    public final Object call() throws RemoteException {
        com.android.billingclient.api.a_2 client = this.client;
        String skuType = this.skuType;
        String continuationToken = this.continuationToken;
        return client.y.zzf(3, client.w.getPackageName(), skuType, continuationToken, null);
    }
}
