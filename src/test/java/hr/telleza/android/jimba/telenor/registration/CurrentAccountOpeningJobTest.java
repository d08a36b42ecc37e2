package hr.telleza.android.jimba.telenor.registration;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyDataAddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.Postal_AddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductApplicationTN;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.PlayServicesPresent;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.dashboard.DashboardActivity;
import hr.telleza.android.jimba.telenor.prelogin.WelcomeActivity;
import hr.telleza.android.jimba.telenor.registration.data.ShipToOrderData;
import hr.telleza.android.jimba.telenor.registration.shiptoorder.ShipToOrderActivity;
import hr.telleza.android.jimba.telenor.registration.shiptoorder.TakeDocumentPhotosActivity;
import hr.telleza.android.widget.LabelEditText;
import rs.brarilor.TelenorApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opening an account from the welcome screen: a new user's name, phone number and e-mail go to
 * the bank (stubs/bank/bank_server.py, started by .ci/run), which sends a code to the number, and
 * the code step comes up; without a surname the form stays and marks the field. Through the code,
 * PIN, user name, device, package and account number steps the new user then signs the contract
 * in a shop (the shop finder shows the nearest one) or has it delivered (addresses, identity card
 * photos and personal id number). Back in the app, the new user logs in with the PIN to a dashboard of their own,
 * in the language chosen on the welcome screen before opening the account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesPresent.class)
public class CurrentAccountOpeningJobTest {

	private static void fill(CurrentAccountOpeningActivity screen, String name, String surname, String number) {
		((EditText) screen.findViewById(R.id.info_name)).setText(name);
		((EditText) screen.findViewById(R.id.info_surname)).setText(surname);
		((EditText) screen.findViewById(R.id.field_1)).setText("6");
		((EditText) screen.findViewById(R.id.field_2)).setText("4");
		((EditText) screen.findViewById(R.id.field_3)).setText(number);
		((EditText) screen.findViewById(R.id.email)).setText("ana@example.com");
		((CheckBox) screen.findViewById(R.id.consent_info)).setChecked(true);
		screen.findViewById(R.id.continue_button).performClick();
	}

	/** The screen that the welcome screen's "open account" opens on a fresh app (Srpski tapped first when serbian). */
	private static CurrentAccountOpeningActivity open(boolean serbian) {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		if (serbian) {  // the welcome screen restarts in Serbian
			welcome.findViewById(R.id.rb_sr).performClick();
			welcome = Robolectric.buildActivity(WelcomeActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
		}
		welcome.findViewById(R.id.btn_get_card).performClick();
		return Robolectric.buildActivity(CurrentAccountOpeningActivity.class,
				shadowOf(welcome).getNextStartedActivity()).setup().get();
	}

	@Test
	public void newUsersNumberGetsItsCodeStep() throws Exception {
		CurrentAccountOpeningActivity screen = open(false);

		fill(screen, "Ana", "", "1234567");
		JobLogin.idleUntil(() -> true);
		assertNotNull(((EditText) screen.findViewById(R.id.info_surname)).getError());
		assertNull(screen.getSupportFragmentManager().findFragmentByTag("ValidateMSISDNFragment"));

		fill(screen, "Ana", "Markovic", "1234567");
		JobLogin.idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("ValidateMSISDNFragment") != null);
		JobLogin.idleUntil(() -> JobLogin.showsText(screen.getWindow().getDecorView(), "641234567"));
		assertTrue(JobLogin.showsText(screen.getWindow().getDecorView(), "641234567"));
		assertNotNull(screen.findViewById(R.id.otp_code_field));
	}

	/**
	 * A new person (a name, number and user name of the test's own) on a fresh app goes from the form
	 * to the choice how to sign. The code the bank texts is read from the new person's inbox (the
	 * phone's SMS); the token activates with the code the bank gives the registration.
	 */
	private static CurrentAccountOpeningActivity register(String name, boolean serbian) throws Exception {
		String number = String.valueOf(1000000 + System.nanoTime() % 9000000);
		CurrentAccountOpeningActivity screen = open(serbian);
		fill(screen, name, "Markovic", number);
		JobLogin.idleUntil(() -> JobLogin.shown(screen, R.id.otp_code_field));
		JobLogin.type(screen, R.id.otp_code_field, JobLogin.smsCode());
		screen.findViewById(R.id.otp_confirm_button).performClick();
		JobLogin.idleUntil(() -> JobLogin.shown(screen, R.id.first_pin_view));
		JobLogin.typePin(screen.findViewById(R.id.first_pin_view), "1357");
		JobLogin.typePin(screen.findViewById(R.id.confirm_pin_view), "1357");
		screen.findViewById(R.id.next_button_2).performClick();
		JobLogin.idleUntil(() -> JobLogin.shown(screen, R.id.nickname_view));
		JobLogin.type(screen, R.id.nickname_view, name + number);
		JobLogin.type(screen, R.id.first_name_view, "secret123");
		JobLogin.type(screen, R.id.last_name_view, "secret123");
		screen.findViewById(R.id.next_button_2).performClick();
		JobLogin.idleUntil(() -> JobLogin.shown(screen, R.id.device_name_view));
		JobLogin.type(screen, R.id.device_name_view, "account opening " + number);
		screen.findViewById(R.id.next_button_2).performClick();

		// the package: the drop-down opens (its hint row goes) and the first package is picked
		JobLogin.idleUntil(() -> screen.<Spinner>findViewById(R.id.offer_spinner) != null
				&& screen.<Spinner>findViewById(R.id.offer_spinner).getAdapter() != null);
		Spinner offers = screen.findViewById(R.id.offer_spinner);
		offers.getAdapter().getDropDownView(0, null, offers);
		offers.setSelection(0);
		JobLogin.idleUntil(() -> JobLogin.showsText(screen.getWindow().getDecorView(), "RSD"));
		assertTrue("no card fee shown", JobLogin.showsText(screen.getWindow().getDecorView(), "50,00 RSD"));
		assertTrue("no benefits", JobLogin.showsText(screen.getWindow().getDecorView(),
				serbian ? "Bez naknade za vođenje računa prve godine" : "No maintenance fee for the first year"));
		screen.findViewById(R.id.next_button_2).performClick();
		JobLogin.idleUntil(() -> JobLogin.shown(screen, R.id.prefix_spinner));
		screen.findViewById(R.id.next_button_2).performClick();  // the account number from the phone number
		JobLogin.idleUntil(() -> JobLogin.shown(screen, R.id.shop_selection));
		assertTrue(JobLogin.showsText(screen.getWindow().getDecorView(), "64" + number));
		return screen;
	}

	/** The bank holds the person's application (the newest) under their registration and name; their profile. */
	private static IndividualProfileTN applied(String name) throws Exception {
		TelenorClientService bank = (TelenorClientService) ((TelenorApp) RuntimeEnvironment.getApplication())
				.openStore(TelenorClientService.class, "customerProductApplication");
		String customer = AppPreferences.getCustomerId(RuntimeEnvironment.getApplication());
		ProductApplicationTN application = (ProductApplicationTN) Executors.newSingleThreadExecutor().submit(() ->
				bank.fetchProductApplications(customer, null, null, null, null, null).getItems().get(0)).get();
		assertEquals(customer, application.getCustomerNumber());
		IndividualProfileTN profile = Executors.newSingleThreadExecutor().submit(() -> bank.fetchIndividualProfile(customer)).get();
		assertEquals(name + " Markovic", profile.getFullName());
		return profile;
	}

	/** The message a screen's step (or a child of it) shows, or null. */
	private static View dialog(FragmentActivity screen) {
		for (Fragment step : screen.getSupportFragmentManager().getFragments()) {
			for (Fragment shown : step.getChildFragmentManager().getFragments()) {
				if (shown instanceof MessageDialog && ((MessageDialog) shown).getDialog() != null) {
					return ((MessageDialog) shown).getDialog().getWindow().getDecorView();
				}
			}
			if (step instanceof MessageDialog && ((MessageDialog) step).getDialog() != null) {
				return ((MessageDialog) step).getDialog().getWindow().getDecorView();
			}
		}
		return null;
	}

	@Test
	public void newUserSignsInTheNearestShop() throws Exception {
		CurrentAccountOpeningActivity screen = register("Ana", false);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		screen.<RadioButton>findViewById(R.id.immediate_account_option).setChecked(true);
		screen.findViewById(R.id.registration_method_continue_button).performClick();
		JobLogin.idleUntil(() -> dialog(screen) != null);
		assertTrue("the application was not made", JobLogin.showsText(dialog(screen),
				screen.getString(R.string.registration_success_dialog_message)));
		applied("Ana");

		dialog(screen).findViewById(R.id.messageDialogButton).performClick();
		Intent next = JobLogin.nextScreen(screen);
		assertEquals(FindShopActivity.class.getName(), next.getComponent().getClassName());
		FindShopActivity finder = Robolectric.buildActivity(FindShopActivity.class, next).setup().get();
		JobLogin.idleUntil(() -> finder.branchList.getAdapters().size() == 1);  // the bank's shop
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(44.81);
		here.setLongitude(20.42);
		shadowOf(finder.getSystemService(LocationManager.class)).simulateLocation(here);  // then the phone finds where it is
		JobLogin.idleUntil(() -> finder.closestBranch != null && finder.map.getCameraPosition().target.latitude == 44.8125);
		boolean shop = false, user = false;  // the bank's shop and the phone's position are marked on the map
		for (Object marker : finder.branchList.getAdapters()) {
			shop |= marker instanceof ShopMarker && ((ShopMarker) marker).branch != null
					&& "Head office".equals(((ShopMarker) marker).branch.getBranchName());
			user |= marker instanceof EmptyShopMarker;
		}
		assertTrue("no shop on the map", shop);
		assertTrue("no position on the map", user);
		// the nearest shop is chosen, and the map shows it
		assertEquals("Head office", finder.closestBranch.getName());
		assertEquals(44.8125, finder.map.getCameraPosition().target.latitude, 1e-6);

		// the new person opens the app again and logs in with the PIN they chose, to a dashboard of their own
		DashboardActivity dashboard = logIn();
		assertEquals("Ana Markovic", UserSession.requireSession().getProfile().getFullName());
		String none = dashboard.getString(R.string.transaction_type_all_payments);
		JobLogin.idleUntil(() -> JobLogin.showsText(dashboard.getWindow().getDecorView(), none));
		assertTrue("the dashboard shows payments of another customer", JobLogin.showsText(dashboard.getWindow().getDecorView(), none));
	}

	/** The new person opens the app again and logs in with the PIN they chose: the dashboard that opens. */
	private static DashboardActivity logIn() throws Exception {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		JobLogin.typePin(welcome.findViewById(R.id.pin_layout), "1357");
		Intent home = JobLogin.nextScreen(welcome);
		assertEquals(DashboardActivity.class.getName(), home.getComponent().getClassName());
		return Robolectric.buildActivity(DashboardActivity.class, home).setup().get();
	}

	@After
	public void backToEnglish() {
		// The chosen language is process-wide; later tests read English.
		((TelenorApp) RuntimeEnvironment.getApplication()).setLanguage("en");
	}

	@Test
	public void newUserKeepsSrpskiChosenBeforeOpeningTheAccount() throws Exception {
		register("Mila", true);
		// the bank kept the language the app named when the person began: the login leaves the app in Serbian
		DashboardActivity dashboard = logIn();
		assertEquals("sr", ((TelenorApp) RuntimeEnvironment.getApplication()).getLang());
		JobLogin.idleUntil(() -> JobLogin.showsText(dashboard.getWindow().getDecorView(), "Nema plaćanja."));
		assertTrue("the dashboard is not in Serbian", JobLogin.showsText(dashboard.getWindow().getDecorView(), "Nema plaćanja."));
	}

	private static void pick(Activity screen, int id, String text) throws Exception {
		pick(screen.<AutoCompleteTextView>findViewById(id), text);
	}

	private static void pick(AutoCompleteTextView field, String text) throws Exception {
		field.requestFocus();
		field.setText(text);
		JobLogin.idleUntil(() -> field.getAdapter().getCount() > 0);
		field.getOnItemClickListener().onItemClick(null, null, 0, 0);  // the first suggestion
	}

	/** A new user who chose the current account, on the first shipping step. */
	private static ShipToOrderActivity openShipping(String name) throws Exception {
		CurrentAccountOpeningActivity screen = register(name, false);
		screen.<RadioButton>findViewById(R.id.current_account_option).setChecked(true);
		screen.findViewById(R.id.registration_method_continue_button).performClick();
		return Robolectric.buildActivity(ShipToOrderActivity.class,
				shadowOf(screen).getNextStartedActivity()).setup().get();
	}

	/** The residential address, then on to the contact address step. */
	private static void enterResidence(ShipToOrderActivity shipping) throws Exception {
		pick(shipping, R.id.residential_address_place_field, "11000");
		pick(shipping, R.id.residential_address_city_field, "BEOGRAD");
		pick(shipping, R.id.residential_address_street_field, "KNEZ MIHAILOVA");
		JobLogin.type(shipping, R.id.residential_address_house_number_field, "5");
		shipping.findViewById(R.id.next_step_button).performClick();
		JobLogin.idleUntil(() -> JobLogin.shown(shipping, R.id.submit));
	}

	@Test
	public void newUserHasTheContractDelivered() throws Exception {
		ShipToOrderActivity shipping = openShipping("Marko");

		shipping.findViewById(R.id.next_step_button).performClick();  // nothing typed yet
		assertNotNull(shipping.<EditText>findViewById(R.id.residential_address_place_field).getError());
		enterResidence(shipping);
		shipping.findViewById(R.id.submit).performClick();  // the contact address is the same
		JobLogin.idleUntil(() -> JobLogin.shown(shipping, R.id.delivery_options_address_type_spinner));
		shipping.<Spinner>findViewById(R.id.delivery_options_address_type_spinner).setSelection(2);
		JobLogin.idleUntil(() -> true);
		// the residential address, each part under its label
		assertEquals("11000", shipping.<LabelEditText>findViewById(R.id.delivery_options_place_field).getEditable().toString());
		assertEquals("BEOGRAD", shipping.<LabelEditText>findViewById(R.id.delivery_options_city_field).getEditable().toString());
		shipping.findViewById(R.id.next_step_button).performClick();  // delivered to the same address
		JobLogin.idleUntil(() -> JobLogin.shown(shipping, R.id.signerName));

		shipping.findViewById(R.id.submit).performClick();  // no photos yet
		assertEquals(shipping.getString(R.string.missing_id), ShadowToast.getTextOfLatestToast());

		// the identity card's photos: the camera writes each into the file the app names
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		shipping.findViewById(R.id.idTakePicture).performClick();
		ShadowActivity.IntentForResult take = shadowOf(shipping).getNextStartedActivityForResult();
		TakeDocumentPhotosActivity photos = Robolectric.buildActivity(TakeDocumentPhotosActivity.class, take.intent)
				.setup().get();
		for (int side = 0; side < 2; side++) {
			ShadowActivity.IntentForResult camera = shadowOf(photos).getNextStartedActivityForResult();
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
			Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			try (OutputStream out = new FileOutputStream(new File(photos.getFilesDir(), photo.getLastPathSegment()))) {
				Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			shadowOf(photos).receiveResult(camera.intent, Activity.RESULT_OK, null);
		}
		assertEquals(Activity.RESULT_OK, shadowOf(photos).getResultCode());
		shadowOf(shipping).receiveResult(take.intent, Activity.RESULT_OK, shadowOf(photos).getResultIntent());
		assertTrue(JobLogin.shown(shipping, R.id.frontImage));

		JobLogin.type(shipping, R.id.signerName, "0101990710000");
		shipping.findViewById(R.id.submit).performClick();
		JobLogin.idleUntil(() -> dialog(shipping) != null);
		assertTrue("the application was not sent", JobLogin.showsText(dialog(shipping),
				shipping.getString(R.string.transaction_done_genie)));
		// the bank holds the place's code and the city as typed
		Postal_AddressTN address = applied("Marko").getPostalLegalAddress();
		assertEquals("11000 BEOGRAD", address.getLocalityCode() + " " + address.getLocalityName());
	}

	@Test
	public void newUsersOwnContactAddressKeepsItsStreetAndHouseNumber() throws Exception {
		ShipToOrderActivity shipping = openShipping("Jana");
		enterResidence(shipping);
		shipping.<CompoundButton>findViewById(R.id.edit).setChecked(false);  // a contact address of its own
		int[] ids = {R.id.city, R.id.postalcode, R.id.address};
		String[] texts = {"21000", "NOVI SAD", "BULEVAR OSLOBODJENJA"};
		for (int i = 0; i < ids.length; i++) {
			pick((AutoCompleteTextView) shipping.<LabelEditText>findViewById(ids[i]).getChildAt(1), texts[i]);
		}
		shipping.<LabelEditText>findViewById(R.id.houseNumber).setText("9");
		shipping.<LabelEditText>findViewById(R.id.apartment).setText("2");  // the floor
		shipping.<LabelEditText>findViewById(R.id.country).setText("ring twice");  // the note
		shipping.findViewById(R.id.submit).performClick();
		JobLogin.idleUntil(() -> JobLogin.shown(shipping, R.id.delivery_options_address_type_spinner));
		// the contact address as the bank is sent it: the street's code, house number, floor and note
		Bundle state = new Bundle();
		shipping.getSupportFragmentManager().findFragmentById(R.id.registration_container).onSaveInstanceState(state);
		PartyDataAddressTN sent = state.<ShipToOrderData>getParcelable("shipToOrderData").getBillingAddress().toPartyData();
		assertEquals("S2 9 2 ring twice", sent.getStreetCode() + " " + sent.getBuilding() + " " + sent.getFloor() + " " + sent.getApartment());
	}
}
