/*
 * Receives the LoanRequestsAndProposalsTN result from LoanRequestsLoader.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoanRequestsAndProposalsTN;

public interface LoanRequestsResultListener {
	void onResult(LoanRequestsAndProposalsTN result);
}
