/*
 * Error callback whose handleProductApplicationError result the items loader returns.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface ProductApplicationItemsErrorHandler {

    boolean handleProductApplicationError(hr.telleza.android.stub.ClientException exception);
}
