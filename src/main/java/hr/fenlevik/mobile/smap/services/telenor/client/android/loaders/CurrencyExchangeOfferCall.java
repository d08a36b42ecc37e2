/*
 * Background call that forwards the source and destination account numbers and currencies, plus a
 * CurrencyTN, to fetchCurrencyExchangeOffer. It returns the offer, or the caught exception, inside
 * a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;

public final class CurrencyExchangeOfferCall extends hr.telleza.android.stub.ClientLoader {

    /**
     * Values are kept as given, including nulls, and are used only when fetchResult runs.
     */
    public CurrencyExchangeOfferCall(android.content.Context context, String sourceAccountNumber, String sourceAccountCurrency, String destinationAccountNumber, String destinationAccountCurrency, CurrencyTN currency) {

        super(context);

        this.sourceAccountNumber = sourceAccountNumber;
        this.sourceAccountCurrency = sourceAccountCurrency;
        this.destinationAccountNumber = destinationAccountNumber;
        this.destinationAccountCurrency = destinationAccountCurrency;
        this.currency = currency;
    }

    @Override public final hr.telleza.android.stub.TaskResult fetchResult() {

        try {
            TelenorClientService proxy = connect(TelenorClientService.class, "currencyExchangeOfferTN");

            // The source pair comes before the destination pair, and the four String parameters
            // can be swapped without a compile error, so keep this order aligned with the service
            // signature.
            return new hr.telleza.android.stub.TaskResult(proxy.fetchCurrencyExchangeOffer(sourceAccountNumber, sourceAccountCurrency, destinationAccountNumber, destinationAccountCurrency, currency));
        } catch(Exception e) {
            return new hr.telleza.android.stub.TaskResult(e);
        }
    }

    private String sourceAccountNumber;
    private String sourceAccountCurrency;
    private String destinationAccountNumber;
    private String destinationAccountCurrency;
    private CurrencyTN currency;
}
