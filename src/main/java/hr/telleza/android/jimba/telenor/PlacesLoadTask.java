/*
 * Loads the list of places in the background and passes a de-duplicated copy to the user session.
 * doInBackground runs on a worker thread and fetches every place through the TelenorClientService
 * opened from the app's store. It keeps only the first place for each pair of name and postal
 * code. onPostExecute then runs on the main thread and replaces UserSession.places only when the
 * result is not empty.
 */
package hr.telleza.android.jimba.telenor;

import android.content.Context;
import android.os.AsyncTask;

import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PlaceTN;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Raw AsyncTask: the parameters are not used, and the result is the place list passed on as
 * Object.
 */
final class PlacesLoadTask extends AsyncTask {

    final UserSession session;

    private Context context;

    PlacesLoadTask(UserSession session, Context context) {
        this.session = session;
        this.context = context;
    }

    private ArrayList fetchPlaces(Void... params) {
        ArrayList places = new ArrayList();
        ArrayList list;
        TelenorClientService service = (TelenorClientService) TelenorUtils.getTelenorApp(this.context).openStore(TelenorClientService.class, "getPlacesTN");
        // Any exception, including a result that is not an ArrayList, leaves the list null, so an
        // empty list is returned.
        try {
            list = (ArrayList) service.fetchResultsByCategory("SRB", "", Integer.valueOf(Integer.MAX_VALUE), Integer.valueOf(1), "", "ASC").getItems();
        } catch (Exception e) {
            list = null;
        }

        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                PlaceTN placeTN = (PlaceTN) it.next();
                // The first place is added here; the loop below then finds it as its own match, so
                // it is not added twice.
                if (places.size() == 0) {
                    places.add(placeTN);
                }

                // skip places already collected with the same name and postal code
                boolean flag = false;
                // Compares each incoming place with every place kept so far, so the work grows
                // with the square of the list size.
                for (int i = 0; i < places.size(); i++) {
                    if (((PlaceTN) places.get(i)).getName().equals(placeTN.getName()) && ((PlaceTN) places.get(i)).getPostalCode().equals(placeTN.getPostalCode())) {
                        flag = true;
                        break;
                    }
                }

                if (!flag) {
                    places.add(placeTN);
                }
            }
        }
        return places;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchPlaces((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        ArrayList places = (ArrayList) result;
        // An empty result, which is also what a failed fetch produces, leaves the session's
        // earlier list in place.
        if (places != null && places.size() > 0) {
            this.session.places = places;
        }
    }
}
