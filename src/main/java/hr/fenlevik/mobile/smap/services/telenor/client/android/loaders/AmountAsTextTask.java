/*
 * Background loader that sends one amount to fetchText on a TelenorClientService obtained through
 * connect. It returns the reply, or any exception raised while connecting or calling, wrapped in a
 * TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class AmountAsTextTask extends ClientLoader {

	private Double amount;

	public AmountAsTextTask(final Context context, final Double amount) {
		super(context);
		this.amount = amount;
	}

	@Override
	public TaskResult fetchResult() {
		try {
			TelenorClientService service = this.connect(
					TelenorClientService.class, "getAmmountAsTextTN");
			return new TaskResult(service.fetchText(amount));
		} catch (final Exception e) {
			return new TaskResult(e);
		}
	}
}
