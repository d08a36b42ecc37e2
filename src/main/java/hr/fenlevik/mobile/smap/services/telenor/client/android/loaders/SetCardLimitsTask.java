/*
 * Stores a card number and an item list in the argument bundle, and onCreateLoader builds a
 * SetCardLimitsCommand from them. The String reply or error goes to handlers found through
 * findInstance and cached after the first lookup.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

import java.util.ArrayList;

public final class SetCardLimitsTask extends TaskFragment {

	private SetCardLimitsResultHandler resultHandler;

	private SetCardLimitsErrorHandler errorHandler;

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {

		String cardNumber = this.getArguments().getString("card_number");
		// items must have been stored as a Parcelable list, which setCardLimitData does with
		// putParcelableArrayList.
		ArrayList items = this.getArguments().getParcelableArrayList("items");

		SetCardLimitsCommand reply = new SetCardLimitsCommand(this.getActivity(),
				cardNumber, items);

		return reply;
	}

	/**
	 * Call this before the loader starts. It needs an argument bundle already present and returns
	 * this for chaining.
	 */
	public final SetCardLimitsTask setCardLimitData(String cardNumber,
			ArrayList items) {
		this.getArguments().putString("card_number", cardNumber);
		this.getArguments().putParcelableArrayList("items", items);

		return this;
	}

	@Override
	protected final void handleResult(Object data) {

		String result = (String) data;
		if (this.resultHandler == null) {
			this.resultHandler = (SetCardLimitsResultHandler) findInstance(
					"resultHanlder", SetCardLimitsResultHandler.class);
		}

		if (this.resultHandler != null) {
			resultHandler.onResult(result);
		}
	}

	@Override
	protected final boolean handleError(ClientException error) {

		if (this.errorHandler == null) {
			this.errorHandler = (SetCardLimitsErrorHandler) findInstance(
					"errorHandler", SetCardLimitsErrorHandler.class);

		}
		// the error counts as handled whenever a handler exists
		if (this.errorHandler != null) {
			this.errorHandler.onError(error);
			return true;
		}
		return false;
	}

	/**
	 * Stores the name under resultHanlder, which handleResult reads through findInstance. It has
	 * no effect once a handler is already cached.
	 */
	public final SetCardLimitsTask setResultHandler(String name) {
		this.getArguments().putString("resultHanlder", name);

		return this;
	}
}
