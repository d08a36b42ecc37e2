/*
 * Loads the streets of one place off the main thread and hands them to a StreetsListener.
 * doInBackground asks the getStreetsTN service for page 1 with up to 2000 entries, filtered by the
 * place code. onPostExecute, which AsyncTask runs on the main thread, copies the items into a new
 * list and calls the listener.
 */
package hr.telleza.android.jimba.telenor.common.adapter;

import android.os.AsyncTask;

import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PlaceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.StreetTN;

import java.util.ArrayList;

import rs.brarilor.TelenorApp;

public final class StreetFetchTask extends AsyncTask<Void, Void, ReducedResultHolderTN> {
  
  private final TelenorApp app;
  
  private final PlaceTN place;
  
  /**
   * May be null, in which case the loaded streets are dropped.
   */
  private StreetsListener listener;
  
  public StreetFetchTask(TelenorApp app, PlaceTN place, StreetsListener listener) {
    this.app = app;
    this.listener = listener;
    this.place = place;
  }
  
  @Override
  protected ReducedResultHolderTN doInBackground(Void... params) {
    try {
      TelenorClientService service = (TelenorClientService)app.openStore(TelenorClientService.class, "getStreetsTN");
      // A null place sends an empty code.
      return service.fetchReducedByFilter(
        place != null ? place.getCode() : "", 
          "", 
          "", 
          Integer.valueOf(2000), 
          Integer.valueOf(1), 
          null, 
          null);
    } catch (Exception e) {}
    // A failed call yields null, and then onPostExecute does not call the listener at all.
    return null;
  }
  
  @Override
  protected void onPostExecute(ReducedResultHolderTN object) {
    ReducedResultHolderTN results = (ReducedResultHolderTN)object;
    if (results != null) {
      ArrayList streets = new ArrayList();
      ArrayList rawItems = results.getItems();
      // A result without items still reaches the listener, as an empty list.
      if (rawItems != null) {
        int i = 0;
        while (i < rawItems.size()) {
          StreetTN street = (StreetTN)rawItems.get(i);
          streets.add(street);
          i++;
        }
      }
      if (listener != null) {
        listener.onStreetsLoaded(streets);
      }
    }
  }
}
