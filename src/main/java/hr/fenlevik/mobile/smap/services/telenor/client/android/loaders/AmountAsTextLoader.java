/*
 * Fragment that asks a TelenorClientService for a text form of one amount and passes the TextTN
 * reply to a handler it looks up. setArguments stores the amount, and onCreateLoader builds an
 * AmountAsTextTask from it. The amount is carried across recreation under the "amount" key.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TextTN;

/**
 * Fragment for loading data (amount in words) from server.
 */
public final class AmountAsTextLoader extends TaskFragment {

	private Double amount;

	@Override
	public final Loader onCreateLoader(final int id, final Bundle args) {
		// Reads the field at creation time; a null amount goes to the task unchanged.
		return new AmountAsTextTask(getContext(), amount);
	}

	public final AmountAsTextLoader setArguments(final Double amount) {

		this.amount = amount;
		return this;
	}

	@Override
	public final void onCreate(final Bundle state) {
		super.onCreate(state);
		if (state != null) {
			// A null amount is not written, so a missing key restores null.
			this.amount = state.containsKey("amount") ? state.getDouble("amount") : null;
		}
	}

	@Override
	protected final void handleResult(final Object result) {
		TextTN r = (TextTN) result;
		AmountAsTextResultHandler resultHanlder = (AmountAsTextResultHandler) findInstance("resultHanlder",
				AmountAsTextResultHandler.class);
		if (resultHanlder != null) {
			resultHanlder.handleResult(r);
		}
	}

	@Override
	protected final boolean handleError(final ClientException e) {
		final AmountAsTextErrorHandler errorHandler = (AmountAsTextErrorHandler) findInstance("errorHandler", AmountAsTextErrorHandler.class);
		// Unhandled when no handler is found; otherwise the handler decides.
		return errorHandler != null && errorHandler.onAmountAsTextError(e);
	}

	@Override
	public final void onSaveInstanceState(final Bundle state) {
		super.onSaveInstanceState(state);
		// Skipped for null because putDouble takes a primitive and unboxing null would throw;
		// onCreate then reads the missing key back as null.
		if (this.amount != null) {
			state.putDouble("amount", this.amount);
		}
	}
}
