/*
 * Receives the RequestAndProposalTN that RequestAndProposalLoader passes on after a successful
 * call.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.RequestAndProposalTN;

public interface RequestAndProposalResultHandler {
	public void onResult( RequestAndProposalTN result );
}
