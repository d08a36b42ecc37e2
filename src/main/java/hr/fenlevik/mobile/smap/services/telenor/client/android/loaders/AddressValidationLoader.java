/*
 * Builds a ValidateAddressCommand from five strings kept in the arguments bundle, then routes the
 * command's outcome to one of two callbacks. Callers chain setParameters before the loader starts,
 * so that onCreateLoader can read the same keys back. Success arrives in handleResult as an
 * AddressPacTN, and failure arrives in handleError as a ClientException. Each callback is looked
 * up through findInstance on first use and kept in a field for later calls.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

/**
 * Validates a place and street address and passes the AddressPacTN result or the error to handlers
 * obtained from findInstance. Inputs live in getArguments().
 */
public final class AddressValidationLoader extends hr.telleza.android.stub.TaskFragment {

    /**
     * Cached after the first non-null lookup; while findInstance yields null, the lookup is
     * repeated on the next result.
     */
    private hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AddressValidationResultHandler resultHandler;
    private hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AddressValidationErrorHandler errorHandler;

    @Override
    public androidx.loader.content.Loader onCreateLoader(int s, Bundle arguments) {
        // The loader id and the passed bundle are ignored; every input comes from getArguments(),
        // and any key never set reads back as null.
        String placeCode = getArguments().getString("place_code");
        String placeName = getArguments().getString("place_name");
        String streetCode = getArguments().getString("street_code");
        String streetName = getArguments().getString("street_name");
        String streetNumber = getArguments().getString("street_number");
        return new hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ValidateAddressCommand(getContext(), placeCode, placeName, streetCode, streetName, streetNumber);
    }


    /**
     * Writes into the existing arguments bundle and returns this for chaining; each key must match
     * one read in onCreateLoader.
     */
    public AddressValidationLoader setParameters(String placeCode, String placeName, String streetCode, String streetName, String streetNumber) {
        getArguments().putString("place_code", placeCode);
        getArguments().putString("place_name", placeName);
        getArguments().putString("street_code", streetCode);
        getArguments().putString("street_name", streetName);
        getArguments().putString("street_number", streetNumber);
        return this;
    }


    @Override
    protected final void handleResult(Object result) {
        // The cast assumes the command's result is an AddressPacTN; any other non-null type throws
        // ClassCastException here.
        hr.fenlevik.mobile.smap.services.telenor.client.android.data.AddressPacTN typedResult = (hr.fenlevik.mobile.smap.services.telenor.client.android.data.AddressPacTN) result;
        if (resultHandler == null) {
            resultHandler = (hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AddressValidationResultHandler) findInstance("resultHanlder", hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AddressValidationResultHandler.class);
        }
        hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AddressValidationResultHandler handler = resultHandler;
        if (handler != null) {
            handler.handleResult(typedResult);
        }
    }


    @Override
    protected final boolean handleError(hr.telleza.android.stub.ClientException exception) {
        if (errorHandler == null) {
            errorHandler = (hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AddressValidationErrorHandler) findInstance("errorHandler", hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AddressValidationErrorHandler.class);
        }
        hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AddressValidationErrorHandler handler = errorHandler;
        if (handler != null) {
            // The handler's boolean is ignored: finding a handler alone reports the error as
            // handled, while no handler returns false.
            handler.onAddressValidationError(exception);
            return true;
        }
        return false;
    }
}
