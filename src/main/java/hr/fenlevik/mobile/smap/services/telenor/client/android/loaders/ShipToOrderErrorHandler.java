/*
 * Callback that receives the failure of a ship-to-order flag update.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface ShipToOrderErrorHandler {
    boolean onShipToOrderError(hr.telleza.android.stub.ClientException exception);
}
