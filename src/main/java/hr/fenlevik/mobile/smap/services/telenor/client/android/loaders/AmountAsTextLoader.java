package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.b.c_2;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TextTN;

/**
 * Fragment for loading data (amount in words) from server.
 */
public final class AmountAsTextLoader extends TaskFragment {

	/**
	 * Held in a field, so it reaches a recreated loader only through the saved state.
	 */
	private Double amount;

	@Override
	public final c_2 onCreateLoader(final int id, final Bundle args) {
		return new AmountAsTextTask(getAppContext(), amount);
	}

	public final AmountAsTextLoader setArguments(final Double amount) {

		this.amount = amount;
		return this;
	}

	@Override
	public final void onRestoreState(final Bundle state) {
		super.onRestoreState(state);
		if (state != null) {
			// getDouble gives 0.0 when the key is absent.
			this.amount = state.getDouble("amount");
		}
	}

	@Override
	protected final void handleResult(final Object result) {
		TextTN r = (TextTN) result;
		AmountAsTextResultHandler resultHanlder = findInstance("resultHanlder",
				AmountAsTextResultHandler.class);
		if (resultHanlder != null) {
			resultHanlder.handleResult(r);
		}
	}

	@Override
	protected final boolean handleError(final ClientException e) {
		// the error handler is looked up but has nothing to handle the error with
		findInstance("errorHandler", AmountAsTextErrorHandler.class);
		// Errors from this loader are always reported as unhandled.
		return false;
	}

	@Override
	public final void onSaveState(final Bundle state) {
		super.onSaveState(state);
		// putDouble unboxes amount, so it must be set before state is saved.
		state.putDouble("amount", this.amount);
	}
}
