/*
 * Callback that receives a failed personal beneficiaries load as a ClientException.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface PersonalBeneficiariesErrorHandler {

	boolean onPersonalBeneficiariesError(ClientException exception);
}
