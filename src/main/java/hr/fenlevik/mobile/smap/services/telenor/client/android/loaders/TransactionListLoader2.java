/*
 * Fetches the bank's current server time through a BankTimeTask and delivers it as a Calendar to a
 * BankTimeListener. Errors go to a TransactionListErrorHandler through its handleBankTimeError
 * method. Both callbacks are looked up with findInstance on each call, not cached.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

import java.util.Calendar;

public final class TransactionListLoader2 extends TaskFragment {

    public TransactionListLoader2() {

    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // The args bundle is not read; the task is built from getActivity() alone.
        return new BankTimeTask(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle state) {

        super.onCreate(state);
    }

    @Override
    protected void handleResult(Object result) {

        // The cast assumes the task's result is a Calendar; any other type throws
        // ClassCastException.
        Calendar resultForUI = (Calendar) result;
        BankTimeListener delegate = (BankTimeListener) findInstance("resultHanlder", BankTimeListener.class);
        if (delegate != null) {
            delegate.onTimeReceived(resultForUI);
        }
    }

    @Override
    protected boolean handleError(ClientException exception) {
        TransactionListErrorHandler handler = (TransactionListErrorHandler) findInstance("errorHandler", TransactionListErrorHandler.class);
        // Returns false when no handler exists or the handler declines the error. Returns true
        // only when the handler reports the error as handled.
        if (handler == null
            || !handler.handleBankTimeError(exception)) {
            return false;
        } else {
            return true;
        }
    }
}
