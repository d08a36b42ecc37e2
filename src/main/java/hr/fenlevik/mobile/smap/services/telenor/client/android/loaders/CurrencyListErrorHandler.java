/*
 * Marker type with no methods; CurrencyListLoader only looks it up.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface CurrencyListErrorHandler {
}
