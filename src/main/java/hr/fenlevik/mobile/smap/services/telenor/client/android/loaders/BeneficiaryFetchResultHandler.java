package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BeneficiaryTN;

/**
 * Result callback for BeneficiaryLoader. It receives the fetched beneficiary.
 */
public interface BeneficiaryFetchResultHandler {
	
	 /**
     * Method that can process the result of a ClientLoader task execution.
     * Method body need to be implemented by consumer implementing this interface.
     * 
     * @param beneficiary the processed result of task
     */
	void handleResult(final BeneficiaryTN beneficiary);
}
