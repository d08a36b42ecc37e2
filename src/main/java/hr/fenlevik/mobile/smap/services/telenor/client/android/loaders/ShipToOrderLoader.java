/*
 * Runs UpdateShipToOrderCommand with a product type, a work item number, a flag and a contact
 * point id, then routes the CommandResultTN or the error to callbacks found through findInstance.
 * setParameters must run before onCreateLoader, which reads the fields as they stand. Handlers are
 * looked up again on each result or error.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

/**
 * Updates the ship-to-order flag of a work item. Unlike the bundle-based loaders, it keeps its
 * inputs in fields that are carried across recreation by onSaveInstanceState and onCreate.
 */
public final class ShipToOrderLoader extends hr.telleza.android.stub.TaskFragment {

    private String productType;
    private String workitemNumber;
    /**
     * Boxed so it can hold null; onSaveInstanceState writes it only when it is non-null.
     */
    private Boolean shipToOrder;
    /**
     * Boxed; saved only when non-null, because putInt takes a primitive int and unboxing null
     * would throw.
     */
    private Integer contactPointId;

    @Override
    public androidx.loader.content.Loader onCreateLoader(int id, Bundle arguments) {
        // Passes the boxed values straight through, so a null flag or id reaches the command
        // unchanged.
        return new hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UpdateShipToOrderCommand(getContext(), productType, workitemNumber, shipToOrder, contactPointId);
    }


    public ShipToOrderLoader setParameters(String productType, String workitemNumber, Boolean shipToOrder, Integer contactPointId) {
        this.productType = productType;
        this.workitemNumber = workitemNumber;
        this.shipToOrder = shipToOrder;
        this.contactPointId = contactPointId;
        return this;
    }


    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // With no saved state the fields keep what setParameters stored.
        if (savedState != null) {
            productType = savedState.getString("product_type");
            workitemNumber = savedState.getString("workitem_number");
            shipToOrder = savedState.getBoolean("ship_to_order");
            contactPointId = savedState.getInt("contact_point_id");
        }
    }


    @Override
    protected final void handleResult(Object result) {
        hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN typedResult = (hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN) result;
        // Looked up on every call; if no handler is found, the result is dropped.
        hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ShipToOrderResultHandler handler = (hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ShipToOrderResultHandler) findInstance("resultHanlder", hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ShipToOrderResultHandler.class);
        if (handler != null) {
            handler.onShipToOrderUpdated(typedResult);
        }
    }


    @Override
    protected final boolean handleError(hr.telleza.android.stub.ClientException exception) {
        hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ShipToOrderErrorHandler handler = (hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ShipToOrderErrorHandler) findInstance("errorHandler", hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ShipToOrderErrorHandler.class);
        if (handler != null) {
            // The handler's boolean is ignored; finding a handler alone marks the error as
            // handled.
            handler.onShipToOrderError(exception);
            return true;
        }
        return false;
    }


    /**
     * These keys must match the ones read in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("product_type", productType);
        outState.putString("workitem_number", workitemNumber);
        // The guards keep a null field from being unboxed, which would throw NullPointerException
        // inside putBoolean or putInt.
        if (shipToOrder != null) outState.putBoolean("ship_to_order", shipToOrder);
        if (contactPointId != null) outState.putInt("contact_point_id", contactPointId);
    }
}
