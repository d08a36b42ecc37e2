/*
 * Loads one subscription's details in the background and hands the BillPresentmentSubscriptionTN
 * to a BillSubscriptionListener. onCreateLoader builds a BillSubscriptionDetailsTask from the
 * value in the bundle. The result and error callbacks are resolved by findInstance and cached in
 * fields for later calls.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillPresentmentSubscriptionTN;

/**
 * Loads one subscription's details. The id must already be in the getArguments() bundle under
 * "subscription_id".
 */
public final class BillSubscriptionLoader extends TaskFragment {

    private BillSubscriptionListener resultListener;
    private BillSubscriptionErrorHandler errorListener;

    public BillSubscriptionLoader() {

    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {

        // An absent key reads as null and reaches the task as the id.
        String subscriptionId = getArguments().getString("subscription_id");

        return new BillSubscriptionDetailsTask(getActivity(), subscriptionId);
    }

    @Override
    protected void handleResult(Object result) {

        // The cast assumes the task produced a BillPresentmentSubscriptionTN; any other type
        // throws ClassCastException.
        BillPresentmentSubscriptionTN resultForUI = (BillPresentmentSubscriptionTN) result;

        if (resultListener == null) {
            resultListener = (BillSubscriptionListener) findInstance("resultHanlder", BillSubscriptionListener.class);
        }

        if (resultListener != null) {
            resultListener.onResult(resultForUI);
        }
    }

    @Override
    protected boolean handleError(ClientException exception) {

        if (errorListener == null) {
            errorListener = (BillSubscriptionErrorHandler) findInstance("errorHandler", BillSubscriptionErrorHandler.class);
        }

        // Returns true only when a handler is found and that handler itself returns true;
        // otherwise it returns false.
        if (errorListener == null || !errorListener.handleError(exception)) {
            return false;
        } else {
            return true;
        }
    }
}
