package hr.telleza.android.map;

import android.content.Context;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public final class MarkerInfoAdapter implements GoogleMap.InfoWindowAdapter {

    private List markers;

    private Map markerIndex;

    protected Context context;
    private Map views;

    /**
     * markers holds the renderers by position; markerIndex maps each marker id to its renderer's
     * position in markers.
     */
    public MarkerInfoAdapter(Context context, List markers, Map markerIndex) {
        this.context = context;
        this.markers = markers;
        this.markerIndex = markerIndex;
        views = new HashMap();
    }

    /**
     * One view is cached per renderer class, so markers of the same class share it and render must
     * overwrite all of its content.
     */
    @Override
    public final View getInfoWindow(Marker marker) {
        // Every marker passed in needs an entry in markerIndex; a missing key unboxes null and
        // throws NullPointerException.
        InfoWindowRenderer renderer = (InfoWindowRenderer) markers.get((Integer) markerIndex.get(marker.getId()));

        // We instruct render to use the cached view if it exists..
        View view = renderer.render(context, (View) views.get(renderer.getClass()));

        // ..and we update it in the map
        views.put(renderer.getClass(), view);

        return view;
    }

}
