/*
 * Runs a BasicCardAccessTask for a customer number and arrangement number, then passes its
 * CommandResultTN or its error to callbacks found through findInstance. The two numbers live in
 * fields that setParameters sets before the loader starts, and onSaveInstanceState and onCreate
 * carry them across recreation. onCreateLoader reads the fields at the moment it runs, so
 * setParameters must come first or the task receives nulls. An error counts as handled only when a
 * GenericErrorHandler2 is found and its onError returns true.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

public final class ArrangementLoader extends hr.telleza.android.stub.TaskFragment {

    private String customerNumber;
    private String arrangementNumber;

    @Override
    public androidx.loader.content.Loader onCreateLoader(int id, Bundle arguments) {
        // The loader id and the passed bundle are ignored; only the two fields feed the task.
        return new hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BasicCardAccessTask(getContext(), customerNumber, arrangementNumber);
    }


    public ArrangementLoader setParameters(String customerNumber, String arrangementNumber) {
        this.customerNumber = customerNumber;
        this.arrangementNumber = arrangementNumber;
        return this;
    }


    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // A null state means a fresh start; the fields then keep whatever setParameters stored.
        if (savedState != null) {
            customerNumber = savedState.getString("customer_number");
            arrangementNumber = savedState.getString("arrangement_number");
        }
    }


    @Override
    protected final void handleResult(Object result) {
        hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN typedResult = (hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN) result;
        // CommandResultHandler and GenericErrorHandler2 are looked up on every call.
        hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommandResultHandler handler = (hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommandResultHandler) findInstance("resultHanlder", hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommandResultHandler.class);
        if (handler != null) {
            handler.onCommandResult(typedResult);
        }
    }


    @Override
    protected final boolean handleError(hr.telleza.android.stub.ClientException exception) {
        hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.GenericErrorHandler2 handler = (hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.GenericErrorHandler2) findInstance("errorHandler", hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.GenericErrorHandler2.class);
        if (handler != null) {
            // The handler's own answer is passed back as the handled flag.
            return handler.onError(exception);
        }
        return false;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate.
        outState.putString("customer_number", customerNumber);
        outState.putString("arrangement_number", arrangementNumber);
    }
}
