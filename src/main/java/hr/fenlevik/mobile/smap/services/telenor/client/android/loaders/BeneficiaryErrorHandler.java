/*
 * Callback that receives the failure of a beneficiary update request.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface BeneficiaryErrorHandler {
    boolean onUpdateBeneficiaryError(hr.telleza.android.stub.ClientException exception);
}
