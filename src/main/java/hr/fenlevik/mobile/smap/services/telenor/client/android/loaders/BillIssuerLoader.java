/*
 * Loads a single bill issuer by id in the background and delivers it to a BillIssuerListener.
 * onCreateLoader builds a BillIssuerTask from the id in the argument bundle. handleResult and
 * handleError find their callbacks through findInstance and cache them in fields for later calls.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillIssuerTN;

/**
 * Loads one bill issuer. The id must already be in the getArguments() bundle under "bill_issuer_id".
 */
public final class BillIssuerLoader extends TaskFragment {

    private BillIssuerListener resultListener;
    private BillIssuerErrorHandler errorListener;

    public BillIssuerLoader() {

    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {

        // A missing key yields null, and that null is passed to the task as the id.
        String billIssuerId = getArguments().getString("bill_issuer_id");

        return new BillIssuerTask(getActivity(), billIssuerId);
    }

    @Override
    protected void handleResult(Object result) {

        // The cast assumes the task produced a BillIssuerTN; any other type throws
        // ClassCastException here.
        BillIssuerTN resultForUI = (BillIssuerTN) result;

        if (resultListener == null) {
            resultListener = (BillIssuerListener) findInstance("resultHanlder", BillIssuerListener.class);
        }

        if (resultListener != null) {
            resultListener.onResult(resultForUI);
        }
    }

    @Override
    protected boolean handleError(ClientException exception) {

        if (errorListener == null) {
            errorListener = (BillIssuerErrorHandler) findInstance("errorHandler", BillIssuerErrorHandler.class);
        }

        // Any handler that is found counts as consuming the error, so true is returned whatever
        // the handler's own boolean says.
        if (errorListener != null) {
            errorListener.handleError(exception);
            return true;
        } else {
            return false;
        }
    }
}
