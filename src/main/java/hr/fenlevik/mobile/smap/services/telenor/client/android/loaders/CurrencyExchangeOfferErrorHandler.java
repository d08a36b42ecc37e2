/*
 * Error callback for the offer loader, whose boolean becomes the result of handleError.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface CurrencyExchangeOfferErrorHandler {

    boolean handleError(hr.telleza.android.stub.ClientException exception);
}
