/*
 * Loader that sends a card number and a list of limit items to TelenorClientService. It returns
 * the String reply or the caught exception as a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

import java.util.ArrayList;

public final class SetCardLimitsCommand extends ClientLoader {

	private String cardNumber;

	/**
	 * A raw ArrayList, so element types are not checked at compile time; it is forwarded as
	 * received.
	 */
	private ArrayList items;

	public SetCardLimitsCommand(Context context, String cardNumber,
			ArrayList items) {
		super(context);
		this.cardNumber = cardNumber;
		this.items = items;

	}

	@Override
	public final TaskResult fetchResult() {

		try {
			TelenorClientService service = connect(
					TelenorClientService.class, "setCardLimitsTN");

			String result = service.submitItems(this.cardNumber, this.items);

			return new TaskResult(result);
		} catch (Exception ex) {

			return new TaskResult(ex);
		}
	}
}
