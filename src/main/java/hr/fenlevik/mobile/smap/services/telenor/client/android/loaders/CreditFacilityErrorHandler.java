/*
 * Callback whose boolean answer becomes CreditFacilityLoader's own handled flag.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface CreditFacilityErrorHandler {

	boolean handleError(ClientException ex);
}
