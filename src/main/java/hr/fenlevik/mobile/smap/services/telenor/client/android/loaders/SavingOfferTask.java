/*
 * Fragment task that keeps six calculation inputs, two of them parcelable objects, builds a
 * SavingOfferCalculationTask from them when its loader is created, and reports the outcome to
 * handlers found through findInstance on each call. setParameters fills the fields before the
 * first run; onSaveInstanceState writes them to the saved-state bundle and onCreate reads them
 * back, so a re-created fragment rebuilds the same calculation.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SavingCalculationExtendedTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SimpleTimePeriodTN;
import androidx.loader.content.Loader;

public final class SavingOfferTask extends TaskFragment
{
    private CurrencyTN currency;
    private SimpleTimePeriodTN term;
    private String productType;
    private String customerNumber;
    private String kind;
    private String campaignId;
    
    @Override
    public Loader onCreateLoader(int id, Bundle args)
    {
        // Fields are read at loader creation, so setParameters or a restore in onCreate must come
        // first.
        return new SavingOfferCalculationTask(getContext(), currency, term, productType, customerNumber, kind, campaignId);
    }
    
    /**
     * Returns this for chaining; currency and term are kept by reference.
     */
    public SavingOfferTask setParameters(CurrencyTN currency, SimpleTimePeriodTN term, String productType, String customerNumber, String kind, String campaignId)
    {
        this.currency = currency;
        this.term = term;
        this.productType = productType;
        this.customerNumber = customerNumber;
        this.kind = kind;
        this.campaignId = campaignId;
        return this;
    }

    @Override
    public void onCreate(Bundle state)
    {
        super.onCreate(state);
        if (state != null)
        {
            // These keys must match onSaveInstanceState, where the currency is stored under "amount". A
            // null state leaves the current fields as they are.
            currency = state.getParcelable("amount");
            term = state.getParcelable("term");
            productType = state.getString("product_type");
            customerNumber = state.getString("customer_number");
            kind = state.getString("kind");
            campaignId = state.getString("campaign_id");
        }
    }

    @Override
    protected void handleResult(Object value)
    {
        SavingCalculationExtendedTN handleResult = (SavingCalculationExtendedTN) value;
        // The handler is looked up anew on each result, not cached.
        SavingOfferResultHandler resultHanlder = (SavingOfferResultHandler) findInstance("resultHanlder", SavingOfferResultHandler.class);
        if (resultHanlder != null)
            resultHanlder.onResult(handleResult);
    }

    @Override
    protected boolean handleError(ClientException error)
    {
        SavingOfferErrorHandler errorHandler = (SavingOfferErrorHandler) findInstance("errorHandler", SavingOfferErrorHandler.class);
        // Example: a handler answering true gives true; no handler, or an answer of false, gives
        // false.
        return errorHandler != null && errorHandler.onError(error);
    }

    @Override
    public void onSaveInstanceState(Bundle state)
    {
        super.onSaveInstanceState(state);
        // Currency and term go in as Parcelable values and must be read back with getParcelable;
        // the four strings use putString.
        state.putParcelable("amount", currency);
        state.putParcelable("term", term);
        state.putString("product_type", productType);
        state.putString("customer_number", customerNumber);
        state.putString("kind", kind);
        state.putString("campaign_id", campaignId);
    }
}
