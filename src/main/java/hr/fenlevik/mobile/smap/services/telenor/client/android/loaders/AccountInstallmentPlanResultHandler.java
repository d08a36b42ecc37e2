/*
 * Callback that InstallmentPlanLoader2 looks up to receive the loaded installment plan result.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;

public interface AccountInstallmentPlanResultHandler {
	void handleResult(ReducedResultHolderTN result);
}
