/*
 * Receives the ServiceFeeCalculationTN that CalculateServiceFeeTask gets when its loader succeeds.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceFeeCalculationTN;

public abstract interface ServiceFeeResultHandler {
	public abstract void onResult(ServiceFeeCalculationTN result);
}
