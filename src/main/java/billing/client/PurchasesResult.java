/*
 * Pairs a billing result with a purchase list in final fields. The list may be null, so readers
 * must check it before use.
 */
package billing.client;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class PurchasesResult {
    public final com.android.billingclient.api.c_2 billingResult;
    @Nullable
    public final List purchases;

    public PurchasesResult(com.android.billingclient.api.c_2 billingResult, @Nullable ArrayList purchases) {
        this.purchases = purchases;
        this.billingResult = billingResult;
    }
}
