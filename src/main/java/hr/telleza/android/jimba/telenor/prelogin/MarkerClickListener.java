package hr.telleza.android.jimba.telenor.prelogin;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.TrackingCategory;

/**
 * Listener to be notified when a marker has been clicked.
 *
 */
final class MarkerClickListener implements GoogleMap.OnMarkerClickListener {

    /**
     * Reference to the fragment that uses this listener.
     */
    final AtmMapFragment owner;

    /**
     * Constructs a new instance for the given Fragment.
     * @param owner the owning Fragment
     */
    MarkerClickListener(AtmMapFragment owner) {
        super();
        this.owner = owner;
    }

    /**
     * Tracks the "DetailsName" event of the ATM_BRANCH category only when the tracker knows it.
     * Returning true consumes the click, so the map's default marker behaviour does not run.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        owner.piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.ATM_BRANCH.toString(), "DetailsName");
        if(owner.piwikEvent != null) {
            PiwikTracker.getInstance().trackEvent(owner.getActivity().getApplication(),
                    owner.piwikEvent.getLevel1(),
                    owner.piwikEvent.getLevel2());
        }
        marker.showInfoWindow();
        return true;
    }
}
