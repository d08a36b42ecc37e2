/*
 * Receives the InstallmentCalculationTN computed from InstallmentPlanLoader's parameters.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.InstallmentCalculationTN;

public interface InstallmentPlanResultHandler {
    void onResult(InstallmentCalculationTN calculation);
}
