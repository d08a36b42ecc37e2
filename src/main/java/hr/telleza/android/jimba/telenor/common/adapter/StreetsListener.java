/*
 * Receives the street list that StreetFetchTask builds after a successful request.
 */
package hr.telleza.android.jimba.telenor.common.adapter;

import java.util.ArrayList;

public interface StreetsListener {
  
  void onStreetsLoaded(ArrayList list);
}
