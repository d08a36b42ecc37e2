/*
 * onCreateLoader reads eight registration values from the argument bundle and builds a
 * RegisterTelecomNumberCommand. The CommandResultTN goes to a RegisterTelecomNumberResultHandler,
 * and failures go to a PostalAddressErrorHandler. Both handlers are found through findInstance on
 * first use and then cached.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

import java.util.Calendar;

public final class RegisterTelecomNumberTask extends TaskFragment {

	private RegisterTelecomNumberResultHandler resultHandler;

	private PostalAddressErrorHandler errorHandler;

	@Override
	public final Loader onCreateLoader(int arg0, Bundle args) {

		String id = this.getArguments().getString("id");
		// The value from getNumber is cast to Integer, so contact_id must hold an Integer or
		// nothing; any other type throws ClassCastException here.
		Integer contactId = (Integer) getNumber(this.getArguments(), "contact_id");
		String partyId = this.getArguments().getString("party_id");
		String usage = this.getArguments().getString("usage");
		// Bundle.getBoolean gives false when is_primary is absent, so primary is never null here.
		Boolean primary = this.getArguments().getBoolean("is_primary");
		String kind = this.getArguments().getString("kind");
		String number = this.getArguments().getString("number");
		// end_date must hold a Calendar stored as a Serializable; if the key is absent, the value
		// is null.
		Calendar endDate = (Calendar) this.getArguments().getSerializable("end_date");

		RegisterTelecomNumberCommand reply = new RegisterTelecomNumberCommand(
				this.getActivity(), id, contactId, partyId, usage, primary, kind, number,
				endDate);

		return reply;
	}

	@Override
	protected final void handleResult(Object data) {

		CommandResultTN result = (CommandResultTN) data;

		if (this.resultHandler == null) {
			this.resultHandler = (RegisterTelecomNumberResultHandler) findInstance(
					"resultHanlder", RegisterTelecomNumberResultHandler.class);
		}

		if (this.resultHandler != null) {
			resultHandler.onCommandResult(result);
		}
	}

	@Override
	protected final boolean handleError(ClientException error) {

		if (this.errorHandler == null) {
			this.errorHandler = (PostalAddressErrorHandler) findInstance(
					"errorHandler", PostalAddressErrorHandler.class);

		}

		return (this.errorHandler != null && this.errorHandler.onError(error));
	}
}
