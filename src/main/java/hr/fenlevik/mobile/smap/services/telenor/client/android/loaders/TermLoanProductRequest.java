/*
 * Fragment that keeps five term loan lookup parameters in fields, builds a TermLoanProductTask
 * loader from them, and passes the loaded TermLoanProductTN to a TermLoanResultHandler.
 * setParameters must be called before the loader is created, and onSaveInstanceState and onCreate
 * copy the fields to and from the state Bundle. Errors go to a TermLoanErrorHandler, whose answer
 * decides whether the error counts as handled.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TermLoanProductTN;

public final class TermLoanProductRequest extends TaskFragment {
	private String productNumber;
	private String customerNumber;
	private String preferredClientCulture;
	private String channelCode;
	private String campaignId;

    @Override
	public final Loader onCreateLoader(int id, Bundle args) {
		// The loader gets the field values held at this call, so a later setParameters call only
		// affects loaders built after it.
		return new TermLoanProductTask(getActivity(), productNumber, customerNumber, preferredClientCulture, channelCode, campaignId);
	}


    /**
     * Overwrites all five parameters and returns this for chaining; a null argument clears that
     * parameter.
     */
    public final TermLoanProductRequest setParameters(String productNumber, String customerNumber, String preferredClientCulture, String channelCode, String campaignId) {
        this.productNumber = productNumber;
		this.customerNumber = customerNumber;
		this.preferredClientCulture = preferredClientCulture;
		this.channelCode = channelCode;
		this.campaignId = campaignId;
        return this;
    }

    /**
     * Restores only when state is non-null. The keys must match those written in onSaveInstanceState.
     */
    @Override
     public final void onCreate(final Bundle state) {
        super.onCreate(state);
        if (state != null) {
            this.productNumber = state.getString("product_number");
			this.customerNumber = state.getString("customer_number");
			this.preferredClientCulture = state.getString("preferred_client_culture");
			this.channelCode = state.getString("channel_code");
			this.campaignId = state.getString("campaign_id");
        }
    }

    @Override
    protected final void handleResult(final Object result) {
        // A result that is not a TermLoanProductTN fails this cast with ClassCastException.
        TermLoanProductTN product = (TermLoanProductTN) result;
		TermLoanResultHandler resultHandlerImpl = (TermLoanResultHandler) findInstance("resultHanlder", TermLoanResultHandler.class);
		if (resultHandlerImpl != null) {
			resultHandlerImpl.onResult(product);
		}
		
    }

	@Override
    protected final boolean handleError(final ClientException error) {
        TermLoanErrorHandler errorHandlerImpl = (TermLoanErrorHandler) findInstance("errorHandler", TermLoanErrorHandler.class);
		if (errorHandlerImpl != null) {
			// The handler's own return value is passed back, so the handler can decline the error
			// by returning false.
			return errorHandlerImpl.onError(error);
		} else {
			return false;
		}
    }

    /**
     * Key names here and in onCreate must stay identical, or values are lost on restore.
     */
    @Override
     public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("product_number", this.productNumber);
		outState.putString("customer_number", this.customerNumber);
		outState.putString("preferred_client_culture", this.preferredClientCulture);
		outState.putString("channel_code", this.channelCode);
		outState.putString("campaign_id", this.campaignId);
    }

}
