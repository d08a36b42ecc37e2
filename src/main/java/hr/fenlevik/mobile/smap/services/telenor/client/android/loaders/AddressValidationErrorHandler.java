/*
 * Callback that receives the failure of an address validation request.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface AddressValidationErrorHandler {
    boolean onAddressValidationError(hr.telleza.android.stub.ClientException exception);
}
