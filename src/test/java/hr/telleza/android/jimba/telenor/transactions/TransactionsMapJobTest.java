/*
 * Opens the transactions screen for the first account of a login, switches it to map mode and
 * waits until the map holds markers at both known coordinates. The map is found by walking the
 * fragments two levels deep to the map mode's fragment, then asking its SupportMapFragment for the
 * map asynchronously. It then checks that each place has exactly one marker, taps the supermarket
 * marker's info window, and follows the started intent into MiscTransactionsListActivity. That
 * screen must list both supermarket amounts and nothing from the petrol station.
 */
package hr.telleza.android.jimba.telenor.transactions;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsListActivity;
import hr.telleza.android.jimba.telenor.transactions.wrappers.ITransactionWrapper;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An account's transactions on a map, against the bank stand-in (stubs/bank/bank_server.py; .ci/run
 * starts it): on the transactions screen the Map choice shows the card payments as markers, one per
 * point of sale (the petrol station's, the supermarket's where the card paid twice), and the
 * supermarket marker's info window opens the list of the payments made there.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionsMapJobTest {

    /**
     * Markers are matched to these points by exact coordinate equality, so they must equal the
     * positions the screen places its markers at.
     */
    private static final LatLng SUPERMARKET = new LatLng(44.8263, 20.4617);
    private static final LatLng PETROL_STATION = new LatLng(44.8212, 20.4583);

    /** The markers at the place. */
    private static ArrayList<Marker> at(GoogleMap map, LatLng place) {
        // Returns every marker at the place, so a count above one shows that the payments there
        // were not merged into one marker.
        ArrayList<Marker> found = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            if (place.equals(marker.getPosition())) {
                found.add(marker);
            }
        }
        return found;
    }

    @Test
    public void cardPaymentsShowByPlace() throws Exception {
        LoginObjectTN login = JobLogin.logIn("transactions-map-test");
        // The intent names no target class; buildActivity supplies the activity class, and the
        // account is the only extra.
        Intent intent = new Intent().putExtra("rs.brarilor.ACCOUNT", (AccountTN) login.getAccount().get(0));
        TransactionsListActivity activity = Robolectric.buildActivity(TransactionsListActivity.class, intent).setup().get();
        // The map button exists only once the screen has laid out its modes, so the click waits
        // for it.
        JobLogin.idleUntil(() -> activity.findViewById(R.id.mode_map) != null);

        activity.findViewById(R.id.mode_map).performClick();
        // A one-element array receives the map from the async callback inside the lambda.
        GoogleMap[] map = new GoogleMap[1];
        JobLogin.idleUntil(() -> {
            for (Fragment container : activity.getSupportFragmentManager().getFragments()) {
                for (Fragment mode : container.getChildFragmentManager().getFragments()) {
                    // The null check stops the test from asking for the map again on every poll
                    // once a callback has already delivered it.
                    if (mode instanceof TransactionsMapFragment && map[0] == null) {
                        ((SupportMapFragment) mode.getChildFragmentManager().findFragmentByTag("SupportMapFragment"))
                                .getMapAsync(m -> map[0] = m);
                    }
                }
            }
            // Markers may appear after the map itself, so the wait also needs at least one marker
            // at each place.
            return map[0] != null && !at(map[0], SUPERMARKET).isEmpty() && !at(map[0], PETROL_STATION).isEmpty();
        });
        assertNotNull("the map does not show", map[0]);
        // Exactly one marker at the supermarket, though two payments were made there, as checked
        // on the list opened below.
        assertEquals("the supermarket's payments are not on one marker", 1, at(map[0], SUPERMARKET).size());
        assertEquals(1, at(map[0], PETROL_STATION).size());

        map[0].clickInfoWindow(at(map[0], SUPERMARKET).get(0));
        // getNextStartedActivity hands back the intent the info-window click started, or null if
        // the click started nothing.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the marker opens no list", opened);
        assertEquals(MiscTransactionsListActivity.class.getName(), opened.getComponent().getClassName());
        ArrayList<ITransactionWrapper> payments = opened.getParcelableArrayListExtra("rs.brarilor.TRANSACTIONS");
        // Two payments: both supermarket payments went with the one marker's intent.
        assertEquals(2, payments.size());
        MiscTransactionsListActivity list = Robolectric.buildActivity(MiscTransactionsListActivity.class, opened).setup().get();
        View shown = list.getWindow().getDecorView();
        // Amounts are matched as the screen formats them, with a dot between thousands and a comma
        // before the decimals, for example 2.350,00.
        JobLogin.idleUntil(() -> JobLogin.lists(shown, "980,00") && JobLogin.lists(shown, "2.350,00"));
        assertTrue("the list does not show the supermarket's payments",
                JobLogin.lists(shown, "980,00") && JobLogin.lists(shown, "2.350,00"));
        // The petrol station's payment must not be on the list, so the marker carries only the
        // payments made at its own place.
        assertFalse("the list shows a payment made elsewhere", JobLogin.lists(shown, "Petrol station"));
    }
}
