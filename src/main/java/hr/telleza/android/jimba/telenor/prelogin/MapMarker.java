package hr.telleza.android.jimba.telenor.prelogin;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.lbs.TelenorPOI;
import hr.telleza.android.jimba.telenor.util.PoiGeoUtil;
import hr.telleza.android.map.marker.AbstractMarker;

/**
 * A single POI on the map with a custom label.
 */
final class MapMarker extends AbstractMarker{

    /**
     * Reference to the fragment that uses this marker.
     */
    final AtmMapFragment owner;

    LatLng position;
    int iconRes;
    /**
     * Empty for the user's own marker. Null for POI markers until getTitle fills it in.
     */
    String title;
    /*package*/ TelenorPOI poi;

    /**
     * Constructs a new instances for the given location.
     *
     * @param owner  the fragment using this marker
     * @param location includes the coordinates of the marker
     * @param iconRes  the icon to display for this marker
     */
    MapMarker(final AtmMapFragment owner, final Location location, final int iconRes) {
        // Marker for the user's own location. It has no POI, so render returns null and the search
        // matches it only on empty text.
        super();
        this.owner = owner;
        this.position = new LatLng(location.getLatitude(), location.getLongitude());
        this.iconRes = R.drawable.tn_me_marker;
        this.title = "";
    }

    /**
     * Constructs a new instances for the given POI.
     *
     * @param owner  the fragment using this marker
     * @param poi    the ATM or branch to render on the map
     * @param iconRes the icon to display for this marker
     */
    MapMarker(final AtmMapFragment owner, final TelenorPOI poi, final int iconRes) {
        super();
        this.owner = owner;
        this.poi = poi;
        this.iconRes = iconRes;
        // The POI must have a location; refreshMarkers checks PoiGeoUtil.hasLocation first.
        this.position = PoiGeoUtil.toLatLng(poi.getLocation());
    }

    @Override
    public View render(Context context, View convertView) {
        // The user's location marker has no POI and gets no custom view.
        if (poi == null) {
            return null;
        }
        // A given convertView is reused; otherwise a new view is inflated without a parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.map_console, null);
        }
        ((TextView) convertView.findViewById(R.id.more_info)).setText(poi.isAtmSelected() ? owner.getString(R.string.info_atm) : owner.getString(R.string.info_branch));
        ((TextView) convertView.findViewById(R.id.txt_name)).setText(poi.getName());
        ((TextView) convertView.findViewById(R.id.txt_address)).setText(getTitle());
        ((TextView) convertView.findViewById(R.id.txt_city)).setText(poi.getAddress().getCity());

        return convertView;
    }

    @Override
    public LatLng getPosition() {
        return this.position;
    }

    @Override
    public int getIconType() {
        return this.iconRes;
    }

    /**
     * Returns the formatted address of this marker, computed on first use.
     *
     * @return the title of this geo point
     */
    /*package*/ String getTitle() {
        // The address is formatted once and cached. The user's marker keeps its empty title.
        if (title == null) {
            this.title = PoiGeoUtil.formatAddress(poi.getAddress());
        }
        return this.title;
    }

}
