/*
 * Loads the customer's accounts off the main thread and stores them in the session. doInBackground
 * calls fetchResultsByFilters on the "getCustomerAccountTN" store with two empty lists, the values
 * 50 and 1, and two empty strings. onPostExecute then runs on the main thread, converts the
 * returned items with TelenorUtils.toArrayList and passes them to
 * UserSession.requireSession().setAccounts. After that it calls the listener, if one is set. A
 * failed call gives null, which leaves the session unchanged.
 */
package hr.telleza.android.jimba.telenor.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.payments.internal.Refreshable;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

import java.util.ArrayList;

import rs.brarilor.TelenorApp;

final class CustomerAccountsTask extends AsyncTask<Void, Void, ResultHolderTN> {
    private final Context context;
    /**
     * Starts as null, and refresh is called only once a listener has been set.
     */
    private Refreshable listener;

    public CustomerAccountsTask(Context context) {
        listener = null;
        this.context = context;
    }

    private ResultHolderTN loadCustomerAccounts(Void avoid[]) {
        TelenorApp app = TelenorUtils.getTelenorApp(context);
        try {
            // Opening the store and fetching both sit in the try block, so a failure at either
            // step is logged and returned as null; onPostExecute never sees an exception.
            TelenorClientService clientService = (TelenorClientService)app.openStore(TelenorClientService.class, "getCustomerAccountTN");
            Integer integer = Integer.valueOf(50);
            return clientService.fetchResultsByFilters(new ArrayList(), new ArrayList(), integer, Integer.valueOf(1), "", "");
        }
        catch(Exception clientexception) {
            Log.w("CustomerAccountsTask", "Loading customer accounts failed", clientexception);
            return null;
        }
    }

    @Override
    protected final ResultHolderTN doInBackground(Void avoid[]) {
        return loadCustomerAccounts(avoid);
    }

    @Override
    protected final void onPostExecute(ResultHolderTN resultholdertn) {
        if(resultholdertn != null) {
            ArrayList arraylist = TelenorUtils.toArrayList(resultholdertn.getItems());
            UserSession.requireSession().setAccounts(arraylist);
            if(listener != null)
                listener.refresh();
        }
    }
}
