package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SavingCalculationExtendedTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SimpleTimePeriodTN;

/**
 * Runs CalculateSavingOfferTask. Its inputs live in fields rather than the arguments, so they
 * survive recreation only through onSaveInstanceState and onCreate.
 */
public final class CalculateSavingOfferFragment extends TaskFragment {

	/**
	 * Call this before the loader is created. onCreateLoader reads these fields as they are at that
	 * moment. It returns this for chaining.
	 */
	public final CalculateSavingOfferFragment setParameters(
			CurrencyTN amount,
			SimpleTimePeriodTN term, String productType,
			String customerNumber, String kind, String campaignId) {
		this.amount = amount;
		this.term = term;
		this.productType = productType;
		this.customerNumber = customerNumber;
		this.kind = kind;
		this.campaignId = campaignId;
		return this;
	}

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		return new CalculateSavingOfferTask(getContext(), amount,
				term, productType, customerNumber, kind, campaignId);
	}

	private CurrencyTN amount;

	private SimpleTimePeriodTN term;

	private String productType;

	private String customerNumber;

	private String kind;

	private String campaignId;

	@Override
	protected final void handleResult(Object result) {
		SavingCalculationExtendedTN r = (SavingCalculationExtendedTN) result;
		// The handler is looked up again on every result instead of being cached.
		CalculateSavingOfferResultHandler resultHandler = (CalculateSavingOfferResultHandler) findInstance(
				"resultHanlder", CalculateSavingOfferResultHandler.class);
		if (resultHandler != null) {
			resultHandler.handleResult(r);
		}
	}

	@Override
	protected final boolean handleError(ClientException ce) {
		// The handler's return value decides whether the error counts as handled. With no handler,
		// the error is reported as unhandled.
		CalculateSavingOfferErrorHandler errorHandler = (CalculateSavingOfferErrorHandler) findInstance(
				"errorHandler", CalculateSavingOfferErrorHandler.class);
		if (errorHandler != null)
			return errorHandler.handleError(ce);
		else
			return false;
	}

	@Override
	public final void onCreate(Bundle state) {
		super.onCreate(state);
		if (state != null) {
			// These keys must match the ones written in onSaveInstanceState. A null state leaves the current
			// fields as they are.
			amount = state.getParcelable("amount");
			term = state.getParcelable("term");
			productType = state.getString("product_type");
			customerNumber = state.getString("customer_number");
			kind = state.getString("kind");
			campaignId = state.getString("campaign_id");
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		// putParcelable requires CurrencyTN and SimpleTimePeriodTN to be Parcelable. Changing
		// either type breaks saving state.
		state.putParcelable("amount", amount);
		state.putParcelable("term", term);
		state.putString("product_type", productType);
		state.putString("customer_number", customerNumber);
		state.putString("kind", kind);
		state.putString("campaign_id", campaignId);
	}
}
