/*
 * Fetches the arrangement summary for one party id through the client service.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CustomerArrangementsRequest extends ClientLoader {
	
	private String partyId;

	public CustomerArrangementsRequest(Context context, String partyId) {
		super(context);
		this.partyId = partyId;
	}

	@Override
	public final TaskResult fetchResult() {
		try {
			TelenorClientService clientService = connect(TelenorClientService.class, "getCustomerArrangementsTN");
			// Both the fetched summary and any exception from connect or the fetch are returned
			// inside a TaskResult.
			return new TaskResult(clientService.fetchArrangementSummary(partyId));
		} catch (Exception e) {
			return new TaskResult(e);
		}
	}
}
