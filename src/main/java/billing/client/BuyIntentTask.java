/*
 * Callable that makes one remote call through client.y.zzg and returns its result unchanged. The
 * call gets the API version, the package name from client.w, the sku, its type, a null argument
 * and the extras.
 */
package billing.client;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class BuyIntentTask implements Callable {
    public final com.android.billingclient.api.a_2 client;
    public final int apiVersion;
    public final String sku;
    public final String skuType;
    public final Bundle extras;

    public BuyIntentTask(com.android.billingclient.api.a_2 client, int apiVersion, String sku, String skuType, com.android.billingclient.api.b_2 listener, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.skuType = skuType;
        this.extras = extras;
    }

    @Override
    public final Object call() throws RemoteException {
        com.android.billingclient.api.a_2 client = this.client;
        int apiVersion = this.apiVersion;
        String sku = this.sku;
        String skuType = this.skuType;
        Bundle extras = this.extras;
        // A RemoteException from this call propagates out of call() to whoever runs the task.
        return client.y.zzg(apiVersion, client.w.getPackageName(), sku, skuType, null, extras);
    }
}
