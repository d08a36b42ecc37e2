/*
 * Receives a failed installment plan calculation; InstallmentPlanLoader ignores the return value.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface InstallmentPlanErrorHandler {
    boolean onInstallmentPlanError(ClientException error);
}
