/*
 * Fetches one beneficiary by id as a task fragment. setBeneficiaryId puts the id in the fragment
 * arguments, and onCreateLoader reads it back into a BeneficiaryFetchCall. The BeneficiaryTN or
 * error is then passed to consumers found through findInstance and cached in fields.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BeneficiaryTN;

/**
 * Task fragment running {@link BeneficiaryFetchCall} for the id set through
 * {@link #setBeneficiaryId(String)}.
 */
public final class BeneficiaryLoader extends TaskFragment {

	private BeneficiaryFetchResultHandler resultHandler;
	private BeneficiaryFetchErrorHandler errorHandler;

	@Override
	public Loader onCreateLoader(final int id, final Bundle args) {
		final String beneficiaryId = getArguments().getString("beneficiary_id");
		return new BeneficiaryFetchCall(getContext(), beneficiaryId);
	}

	@Override
	protected void handleResult(final Object result) {
		final BeneficiaryTN data = (BeneficiaryTN) result;
		
		if (resultHandler == null) {
			resultHandler = (BeneficiaryFetchResultHandler) findInstance(
					"resultHanlder", BeneficiaryFetchResultHandler.class);
		}

		if (resultHandler != null) {
			resultHandler.handleResult(data);
		}
	}

	@Override
	protected boolean handleError(final ClientException e) {
		// The boolean returned by onBeneficiaryLoadError is not used. The error counts as handled
		// whenever a consumer was found, and as unhandled otherwise.
		boolean isHandled = false;
		
		if (errorHandler == null) {
			errorHandler = (BeneficiaryFetchErrorHandler) findInstance(
					"errorHandler", BeneficiaryFetchErrorHandler.class);
		}

		if (errorHandler != null) {
			errorHandler.onBeneficiaryLoadError(e);
			isHandled = true;
		}
		
		return isHandled;
	}
	
	/**
	 * Writes under the same key onCreateLoader reads, and returns this for chaining.
	 */
	public BeneficiaryLoader setBeneficiaryId(final String beneficiaryId) {
		getArguments().putString("beneficiary_id", beneficiaryId);
		return this;
	}
}
