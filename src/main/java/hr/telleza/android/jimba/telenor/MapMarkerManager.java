/*
 * Holds marker adapters, places one map marker per adapter, and serves info-window views from
 * them. attach must run first: it adds the markers, maps each marker id to its adapter's position
 * for getInfoWindow, and registers this object as the map's info window adapter. Rendered views
 * are cached per adapter class and passed back to render for reuse.
 */
package hr.telleza.android.jimba.telenor;

import android.content.Context;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import hr.telleza.android.map.marker.AbstractMarker;

public final class MapMarkerManager implements GoogleMap.InfoWindowAdapter {
  protected Context context;
  
  private List markerOptions = new ArrayList(256);
  
  protected List markers = new ArrayList(256);
  
  /**
   * Keyed by marker id; getInfoWindow resolves a tapped marker to its adapter through this.
   */
  private Map markerIndex = new HashMap(256);
  
  private Map viewCache = new HashMap(8);
  
  protected List pendingOptions = null;

  public MapMarkerManager(Context context) {
    this.context = context;
  }
  
  @Override
  public final View getInfoWindow(Marker marker) {
    // A marker missing from the index unboxes a null position and throws.
    AbstractMarker abstractMarker = (AbstractMarker)this.markerOptions.get((Integer)this.markerIndex.get(marker.getId()));
    View view = abstractMarker.render(this.context, (View)this.viewCache.get(abstractMarker.getClass()));
    this.viewCache.put(abstractMarker.getClass(), view);
    return view;
  }
  
  public final Marker findMarker(LatLng latLng) {
    Marker marker = null;
    for (Iterator i = this.markers.iterator(); i.hasNext();) {
      marker = (Marker)i.next();
      LatLng curLatLng = marker.getPosition();
      // Exact double comparison; returns null when no marker matches, or before attach.
      if (latLng.latitude == curLatLng.latitude && latLng.longitude == curLatLng.longitude)
        return marker; 
    } 
    return null;
  }
  
  public final MapMarkerManager addAdapter(AbstractMarker adapter) {
    this.markerOptions.add(adapter);
    return this;
  }
  
  public final List getAdapters() {
    return this.markerOptions;
  }
  
  /**
   * Pending options, when set, are taken by position, so they must be at least as long as the
   * adapter list. They are used once. Attaching again replaces the markers of the earlier
   * attach.
   */
  public final void attach(GoogleMap map) {
    // map.clear removes everything on the map, not only the markers placed here.
    map.clear();
    this.markers.clear();
    boolean hasPending = (this.pendingOptions != null);
    for (int i = 0; i < this.markerOptions.size(); i++) {
      MarkerOptions currentOptions;
      if (hasPending) {
        currentOptions = (MarkerOptions)this.pendingOptions.get(i);
      } else {
        currentOptions = ((AbstractMarker)this.markerOptions.get(i)).getMarkerOptions();
      } 
      Marker marker = map.addMarker(currentOptions);
      this.markers.add(marker);
      this.markerIndex.put(marker.getId(), i);
    } 
    // Reset so that the next attach falls back to each adapter's own options.
    this.pendingOptions = null;
    map.setInfoWindowAdapter(this);
  }
}
