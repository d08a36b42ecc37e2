/*
 * Callback that receives the CommandResultTN from a ship-to-order flag update.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface ShipToOrderResultHandler {
    void onShipToOrderUpdated(hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN result);
}
