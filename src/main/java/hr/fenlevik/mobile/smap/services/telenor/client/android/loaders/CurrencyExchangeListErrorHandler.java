/*
 * Error callback for the exchange list loader, whose handleError returns this boolean.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface CurrencyExchangeListErrorHandler {

    boolean handleError(hr.telleza.android.stub.ClientException exception);
}
