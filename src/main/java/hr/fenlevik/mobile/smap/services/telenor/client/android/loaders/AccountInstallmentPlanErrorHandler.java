/*
 * Callback for installment plan load errors; InstallmentPlanLoader2 returns its boolean.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface AccountInstallmentPlanErrorHandler {
	boolean onAccountInstallmentPlanError(ClientException e);
}
