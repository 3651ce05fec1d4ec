/*
 * Pairs a billing result with a separate int response code, both set once by the constructor.
 */
package billing.client;

public final class ResultAndCode {
    public final com.android.billingclient.api.c_2 billingResult;
    public final int responseCode;

    public ResultAndCode(com.android.billingclient.api.c_2 billingResult, int responseCode) {
        this.billingResult = billingResult;
        this.responseCode = responseCode;
    }
}
