/*
 * Callback that receives the Boolean outcome of a balance transfer validation.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface BalanceTransferResultHandler {
    void onBalanceTransferValidated(Boolean result);
}
