/*
 * Error callback for beneficiary deletion, whose boolean is the loader's answer.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface DeletePersonalBeneficiariesErrorHandler {

    boolean handleError(hr.telleza.android.stub.ClientException exception);
}
