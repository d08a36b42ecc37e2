package hr.telleza.android.jimba.telenor.payments.transactions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.PlayServicesPresent;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.cards.CardActivity;
import hr.telleza.android.jimba.telenor.cards.CardTransactionJobTest;
import hr.telleza.android.jimba.telenor.cards.CardsListActivity;
import hr.telleza.android.jimba.telenor.cards.transactions.CardTransactionDetailsActivity;
import hr.telleza.android.jimba.telenor.transactions.wrappers.ITransactionWrapper;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A card payment's place on the map, against the bank stand-in (stubs/bank/bank_server.py; .ci/run
 * starts it), on a device with Play services and location allowed: the petrol station payment's
 * "Location on map" opens the map on its point of sale, with its marker; the bakery payment, whose
 * terminal sent no place, opens the map at the device's place with "Select location": its marker
 * dragged to where the customer paid and selected, the details show that place's address and the
 * bank keeps the place with the payment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlayServicesPresent.class, PaymentPlaceJobTest.DeviceGeocoder.class})
public class PaymentPlaceJobTest {

    /** The device's geocoder (a service Robolectric does not have): the address of the place picked below. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setThoroughfare("Nemanjina");
            address.setSubThoroughfare("4");
            address.setLocality("Beograd");
            address.setPostalCode("11000");
            address.setCountryCode("RS");
            address.setAddressLine(0, "Nemanjina 4, 11000 Beograd");
            return Collections.singletonList(address);
        }
    }

    private static final LatLng PICKED = new LatLng(44.8080, 20.4590);

    /** Taps the card's payment with the text, once listed: its details open. */
    private static android.content.Intent tap(CardActivity card, String text) throws Exception {
        JobLogin.idleUntil(() -> CardTransactionJobTest.row(card, text) >= 0);
        ListView list = CardTransactionJobTest.transactions(card);
        int row = CardTransactionJobTest.row(card, text);
        assertTrue("the card's payment " + text + " is not listed", row >= 0);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return JobLogin.nextScreen(card);
    }

    /** My cards, the first debit card, its transactions tab. */
    private static CardActivity openCard() throws Exception {
        Activity cards = Robolectric.buildActivity(CardsListActivity.class).setup().get();
        ListView cardList = cards.findViewById(R.id.list);
        JobLogin.idleUntil(() -> cardList.getAdapter().getCount() > 1);
        for (int i = 0; i < cardList.getAdapter().getCount(); i++) {
            if (JobLogin.holdsText(cardList.getAdapter().getView(i, null, cardList), "0001")) {
                cardList.performItemClick(null, i, i);
            }
        }
        CardActivity card = Robolectric.buildActivity(CardActivity.class, JobLogin.nextScreen(cards)).setup().get();
        ((ViewPager) card.findViewById(R.id.pager)).setCurrentItem(3);
        return card;
    }

    /** The payment's details (the card's payment with the text tapped), once shown. */
    private static CardTransactionDetailsActivity details(String text) throws Exception {
        CardTransactionDetailsActivity details = Robolectric.buildActivity(CardTransactionDetailsActivity.class,
                tap(openCard(), text)).setup().get();
        JobLogin.idleUntil(() -> ((ListView) details.findViewById(R.id.list_view_2)).getAdapter() != null);
        return details;
    }

    /** Taps the details' "Location on map": the map screen opens for the result. */
    private static ShadowActivity.IntentForResult openMap(CardTransactionDetailsActivity details) {
        ListView list = details.findViewById(R.id.list_view_2);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof TransactionListItem
                    && ((TransactionListItem) list.getAdapter().getItem(i)).getValue() == 10) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        ShadowActivity.IntentForResult opened = shadowOf(details).getNextStartedActivityForResult();
        shadowOf(details).getNextStartedActivity();  // the same start, taken off the list of started screens
        assertNotNull("Location on map opens nothing", opened);
        assertEquals(GeolocationActivity.class.getName(), opened.intent.getComponent().getClassName());
        return opened;
    }

    /** The map the screen shows, once its camera is set (and it holds a marker, if asked). */
    private static GoogleMap map(GeolocationActivity screen, boolean marked) throws Exception {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        JobLogin.idleUntil(() -> map[0] != null && map[0].getCameraPosition().target != null
                && (!marked || !map[0].getMarkers().isEmpty()));
        assertNotNull("the map does not show", map[0]);
        return map[0];
    }

    @Test
    public void mapShowsThePointOfSale() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        JobLogin.logIn("payment-place-test");
        CardTransactionDetailsActivity details = details("Petrol station");
        assertTrue("the details do not name the place",
                JobLogin.lists(details.getWindow().getDecorView(), "Bulevar despota Stefana 12, Beograd"));

        GeolocationActivity screen = Robolectric.buildActivity(GeolocationActivity.class, openMap(details).intent).setup().get();
        GoogleMap map = map(screen, true);
        LatLng pointOfSale = new LatLng(44.8212, 20.4583);
        assertEquals(1, map.getMarkers().size());
        assertEquals(pointOfSale, map.getMarkers().get(0).getPosition());
        assertEquals(pointOfSale, map.getCameraPosition().target);
        assertFalse("a place that is known can be picked again", JobLogin.shown(screen, R.id.btn_select_location));
        assertTrue("the map has no room on the screen", screen.findViewById(R.id.map).getHeight() > 0);
    }

    @Test
    public void placePickedForAPaymentWithoutOne() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        JobLogin.logIn("payment-pick-test");
        CardTransactionDetailsActivity details = details("Bakery");
        assertFalse("the bakery payment has a place already",
                JobLogin.lists(details.getWindow().getDecorView(), "Nemanjina"));

        // the device is in Belgrade's centre, as its last fix tells: the map opens there, and the device's
        // next fix puts its marker there
        ShadowActivity.IntentForResult opened = openMap(details);
        ActivityController<GeolocationActivity> started = Robolectric.buildActivity(GeolocationActivity.class, opened.intent).create();
        GeolocationActivity screen = started.get();
        LocationManager locations = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        Location device = new Location(LocationManager.GPS_PROVIDER);
        device.setLatitude(44.8176);
        device.setLongitude(20.4569);
        device.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(device);
        started.start().resume().visible();
        assertTrue("Select location is not offered", JobLogin.shown(screen, R.id.btn_select_location));
        GoogleMap map = map(screen, false);
        assertEquals(new LatLng(44.8176, 20.4569), map.getCameraPosition().target);
        shadowOf(locations).simulateLocation(device);
        JobLogin.idleUntil(() -> !map.getMarkers().isEmpty());
        assertEquals(new LatLng(44.8176, 20.4569), map.getMarkers().get(0).getPosition());

        // the customer drags the marker to where they paid and selects it
        Marker marker = map.getMarkers().get(0);
        map.dragMarker(marker, PICKED);
        screen.findViewById(R.id.btn_select_location).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(details).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());

        JobLogin.idleUntil(() -> JobLogin.lists(details.getWindow().getDecorView(), "Nemanjina"));
        assertTrue("the details do not show the picked place",
                JobLogin.lists(details.getWindow().getDecorView(), "4, Nemanjina, Beograd, 11000, RS"));
        // the bank keeps it with the payment: the card's list brings it back
        ITransactionWrapper kept = (ITransactionWrapper) tap(openCard(), "Bakery").getParcelableExtra("rs.brarilor.TRANSACTION");
        assertEquals(String.valueOf(PICKED.latitude), kept.getGeolocation().getLatitude());
        assertEquals(String.valueOf(PICKED.longitude), kept.getGeolocation().getLongitude());
    }
}
