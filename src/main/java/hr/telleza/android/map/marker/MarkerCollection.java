package hr.telleza.android.map.marker;

import android.content.Context;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Caches items and their markers for display on Google Maps
 */
@SuppressWarnings("unchecked")
public final class MarkerCollection implements GoogleMap.InfoWindowAdapter {

    private List items;

    protected List markers;

    private Map indexById;

    protected Context context;

    private Map viewCache;

    /**
     * Can be pre-filled before the map is loaded and will be used in a call to
     * {@link GoogleMap#addMarker(MarkerOptions)}
     */
    protected List pendingOptions = null;

    /**
     * The capacities are only initial sizes; viewCache holds one view per item class, so it stays
     * small.
     */
    public MarkerCollection(Context context) {
        items = new ArrayList(256);
        markers = new ArrayList(256);
        indexById = new HashMap(256);
        viewCache = new HashMap(8);
        this.context = context;
    }

    @Override
    public final View getInfoWindow(Marker marker) {
        AbstractMarker item = getItem(marker);
        if (item == null) {
            return null;
        }

        // We instruct render to use the cached view if it exists..
        View view = item.render(context, (View) viewCache.get(item.getClass()));

        // ..and we update it in the map
        viewCache.put(item.getClass(), view);

        return view;
    }

    /**
     * Adds the item to the internal cache
     *
     * @param item to cache and add to a map
     * @return self
     */
    public final MarkerCollection addItem(AbstractMarker item) {
        // Items added after addToMap get no marker until addToMap runs again.
        items.add(item);
        return this;
    }

    /**
     * @return all items that have markers on the active Google map
     */
    public final List getItems() {
        // The live list is returned, so changes made by the caller affect this collection.
        return items;
    }

    /**
     * Adds all items as markers to the provided map
     *
     * @param map to add to
     */
    public final void addToMap(GoogleMap map) {
        map.clear();
        markers.clear();
        indexById.clear();

        boolean hasPreConstructedOptions = pendingOptions != null;

        // We instruct the method to use prior cached options
        // if the options are there and add all items to the map
        for (int i = 0; i < items.size(); i++) {
            // When set, pendingOptions must hold at least items.size() entries in item order,
            // otherwise get(i) throws IndexOutOfBoundsException.
            Marker marker = map.addMarker(hasPreConstructedOptions ? (MarkerOptions) pendingOptions.get(i)
                    : ((AbstractMarker) items.get(i)).getMarkerOptions());

            // We add the marker to the active markers..
            markers.add(marker);

            // ..and cache the marker index
            indexById.put(marker.getId(), i);
        }

        // Pending options are used once; the next addToMap builds options from the items again.
        pendingOptions = null;

        // Passed only after indexById covers every item, so each lookup in getInfoWindow finds its index.
        map.setInfoWindowAdapter(this);
    }

    /**
     * Maps a single marker and its item if it exists
     *
     * @param item to find a marker for
     * @return the marker if the item exists in the collection. Else null.
     */
    public final Marker getMarker(AbstractMarker item) {
        // markers is read by item position, which lines up only while markers was filled by one
        // addToMap over the same items.
        int index = items.indexOf(item);

        return (index >= 0) ? (Marker) markers.get(index) : null;
    }

    /**
     * Returns a single item if the marker exists in this collection
     *
     * @param marker to find the item for
     * @return item if it exists in the collection. Else null.
     */
    public final AbstractMarker getItem(Marker marker) {
        Integer i = (Integer) indexById.get(marker.getId());

        return (i != null && i >= 0) ? (AbstractMarker) items.get(i) : null;
    }

    /**
     * Clears the items query cache
     */
    public final void clear() {
        items.clear();
        markers.clear();
        indexById.clear();
    }
}
