/*
 * Callback that receives the failure of a balance transfer validation.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface BalanceTransferErrorHandler {
    boolean onBalanceTransferValidationError(hr.telleza.android.stub.ClientException exception);
}
