/*
 * Loader that passes a currency, term, product type, customer number, kind and campaign id to
 * calculateSavingExtended on the connected client service and returns the answer as a TaskResult.
 * SavingOfferTask creates it and supplies all six values.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SimpleTimePeriodTN;

public final class SavingOfferCalculationTask extends ClientLoader
{
    private CurrencyTN currency;
    private SimpleTimePeriodTN term;
    private String productType;
    private String customerNumber;
    private String kind;
    private String campaignId;

    public SavingOfferCalculationTask(Context context, CurrencyTN currency, SimpleTimePeriodTN term, String productType, String customerNumber, String kind, String campaignId)
    {
        super(context);
        this.currency = currency;
        this.term = term;
        this.productType = productType;
        this.customerNumber = customerNumber;
        this.kind = kind;
        this.campaignId = campaignId;
    }

    @Override
    public TaskResult fetchResult()
    {
        try
        {
            // calculateSavingExtended's return becomes the success value, which SavingOfferTask
            // casts to SavingCalculationExtendedTN.
            TelenorClientService service  = connect(TelenorClientService.class, "smap_pubCalculateSavingOfferTN");
            return new TaskResult(service.calculateSavingExtended(currency, term, productType, customerNumber, kind, campaignId));
        }
        catch (Exception error)
        {
            // Any exception is wrapped, not thrown, so a failed connect or call ends as an error
            // result.
            return new TaskResult(error);
        }
    }
}
