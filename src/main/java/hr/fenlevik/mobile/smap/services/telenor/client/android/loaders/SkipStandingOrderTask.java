/*
 * Loader that connects a TelenorClientService under skipStandingOrderTN and calls fetchValueForKey
 * with the standing order id and the reference date. The returned value becomes the TaskResult
 * payload.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class SkipStandingOrderTask extends ClientLoader {

	private String standingOrderId;

	private String referenceDate;

	public SkipStandingOrderTask(Context context, String standingOrderId,
			String referenceDate) {
		super(context);
		this.standingOrderId = standingOrderId;
		this.referenceDate = referenceDate;
	}

	@Override
	public final TaskResult fetchResult() {
		try {
			TelenorClientService client = connect(
					TelenorClientService.class,
					"skipStandingOrderTN");
			return new TaskResult(client.fetchValueForKey(standingOrderId,
					referenceDate));
		} catch (Exception e) {
			// Every exception from connecting or from the call is carried in the TaskResult
			// instead of being thrown.
			return new TaskResult(e);
		}
	}
}
