/*
 * Callback that receives the AddressPacTN produced by a successful address validation.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface AddressValidationResultHandler {
    void handleResult(hr.fenlevik.mobile.smap.services.telenor.client.android.data.AddressPacTN result);
}
