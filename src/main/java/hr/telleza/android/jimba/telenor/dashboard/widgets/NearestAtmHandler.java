/*
 * Carries out the next steps after each NearestAtmWidget loader finishes, reading and writing the
 * widget's package-level fields directly. Message 1 follows the ATM or branch list load. If
 * branches are still missing it chains the branch load; otherwise it adds a marker for each
 * located ATM and branch, frames the camera and starts the nearest-POI search when none is known.
 * Message 2 follows that search: it shows the nearest POI and frames it together with the user's
 * position.
 */
package hr.telleza.android.jimba.telenor.dashboard.widgets;

import android.os.Handler;
import android.os.Message;

import androidx.loader.app.LoaderManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.lbs.TelenorPOI;
import hr.telleza.android.jimba.telenor.util.PoiGeoUtil;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ATMTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BranchTN;

/* package */ final class NearestAtmHandler extends Handler {
    /* package */ final NearestAtmWidget widget;

    /* package */ NearestAtmHandler(NearestAtmWidget nearestAtmWidget) {
        widget = nearestAtmWidget;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            // Sent after loader 1 (ATMs) and again after loader 2 (branches). A null branches list
            // signals that the second load has not run yet.
            case 1:
                if (widget.branches == null) {
                    LoaderManager.getInstance(widget).initLoader(2, null, widget);
                } else {
                    PoiMarker marker;
                    for (ATMTN atm : widget.atms) {
                        if (PoiGeoUtil.hasLocation(atm)) {
                            marker = new PoiMarker(widget, new TelenorPOI(atm), R.drawable.ic_map_pin_teal_atm);
                            widget.clusterManager.addItem(marker);
                        }
                    }
                    for (BranchTN branch : widget.branches) {
                        if (PoiGeoUtil.hasLocation(branch)) {
                            marker = new PoiMarker(widget, new TelenorPOI(branch), R.drawable.ic_map_pin_orange_shop);
                            widget.clusterManager.addItem(marker);
                        }
                    }
                    widget.clusterManager.addToMap(widget.map);

                    // When there are no ATMs, no branches and no location, the camera stays where
                    // it is.
                    if (widget.atms.size() > 0 || widget.branches.size() > 0 || widget.lastLocation != null) {
                        final LatLngBounds.Builder bounds = LatLngBounds.builder();
                        // Anchor point priority: the nearest POI, then the first branch, then the
                        // first ATM.
                        if (widget.nearestPoi != null) {
                            bounds.include(PoiGeoUtil.toLatLng(widget.nearestPoi.getAddress().getLocation()));
                        } else if (widget.branches.size() > 0) {
                            bounds.include(PoiGeoUtil.toLatLng(widget.branches.get(0).getAddress().getLocation()));
                        } else if (widget.atms.size() > 0) {
                            bounds.include(PoiGeoUtil.toLatLng(widget.atms.get(0).getAddress().getLocation()));
                        }
                        // A second point, either the user's location or the fallback, always joins
                        // the bounds, so build() never sees an empty builder.
                        if (widget.lastLocation != null) {
                            bounds.include(new LatLng(widget.lastLocation.getLatitude(), widget.lastLocation.getLongitude()));
                        } else {
                            bounds.include(new LatLng(44.8167, 20.4667)); // Fixed fallback position when there is no user location
                        }
                        // Any failure to move the camera is swallowed, and the camera keeps its
                        // place.
                        try {
                            final int cameraZoomPadding = widget.getResources().getDimensionPixelSize(R.dimen.map_camera_zoom_padding);
                            widget.map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), cameraZoomPadding));
                        } catch (Exception e) {
                            // Ignored
                        }
                    }

                    // With both lists complete, the nearest-POI load (loader 3) starts only if no
                    // POI is known yet.
                    if (widget.nearestPoi == null) {
                        LoaderManager.getInstance(widget).initLoader(3, null, widget);
                    }
                }
                break;
            case 2:
                widget.updateNearestPoiView();
                // The labels are updated in any case, but the camera moves only when both a map
                // and a nearest POI exist.
                if (widget.map != null && widget.nearestPoi != null) {
                    final LatLngBounds.Builder bounds = LatLngBounds.builder();
                    if (widget.lastLocation != null) {
                        bounds.include(new LatLng(widget.lastLocation.getLatitude(), widget.lastLocation.getLongitude()));
                    } else {
                        bounds.include(new LatLng(44.8167, 20.4667)); // Fixed fallback position when there is no user location
                    }
                    // The bounds span the user (or fallback) point and the nearest POI, so both
                    // are in view.
                    bounds.include(new LatLng(
                        widget.nearestPoi.getLocation().getLatitude(),
                        widget.nearestPoi.getLocation().getLongitude()
                    ));
                    try {
                        final int cameraZoomPadding = widget.getResources().getDimensionPixelSize(R.dimen.map_camera_zoom_padding);
                        widget.map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), cameraZoomPadding));
                    } catch (Exception ignored) {
                    }
                }
                break;
            default:
                break;
        }
    }
}
