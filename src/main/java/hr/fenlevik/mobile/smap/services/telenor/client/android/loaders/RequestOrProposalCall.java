/*
 * Runs one TelenorClientService request, connected under the name "getRequestOrProposalTN", that
 * fetches a RequestAndProposalTN for the stored product type and work item number. fetchResult
 * wraps either the result or any caught Exception in a TaskResult, so no Exception leaves it.
 * RequestAndProposalLoader builds it from its two fields.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.RequestAndProposalTN;

public final class RequestOrProposalCall extends ClientLoader {
	public RequestOrProposalCall( Context context$, String productType, String workitemNumber ) {
		super( context$ );
		this.productType = productType;
		this.workitemNumber = workitemNumber;
	}

	@Override
	public TaskResult fetchResult() {
		try {
			Class<TelenorClientService> svc$ = TelenorClientService.class;
			String stx$ = "getRequestOrProposalTN";
			TelenorClientService service$ = (TelenorClientService) connect( svc$, stx$ );
			RequestAndProposalTN result$ = service$.fetchRequestAndProposal( productType, workitemNumber );
			return new TaskResult( result$ );
		} catch( Exception exception$ ) {
			return new TaskResult( exception$ );
		}
	}

	private String productType;
	private String workitemNumber;
}
