/*
 * Each test logs in with its own name and takes one workitem's delivery action from the status
 * screen through chooseDelivery, which clicks the action and returns the intent it starts. Each
 * test first checks that the intent names the expected screen, then drives that screen. The
 * pick-up, ship and annex tests then expect the status screen opened from the returned intent to
 * offer no delivery for the workitem. The signing test expects the opposite, because the shop
 * choice still follows. Every test except the annex one grants fine location before any screen is
 * built.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.Manifest;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.selfcare.productapp.acceptContractConditions.ProductAppAcceptContractConditionsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Product applications against the bank stand-in, from the status screen's delivery action: a cash
 * loan's contract is accepted and signed online, which leads to the choice of a shop (and the bank then
 * asks for a delivery method); a signed loan's documents are picked up in a shop, or shipped to an
 * address typed and picked from the bank's lists; a loan's annex is accepted. The status screen then
 * no longer offers the action.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductApplicationDeliveryJobTest {

    /** Taps the application's delivery action on the status screen and returns the screen it opens. */
    private static Intent chooseDelivery(ProductApplicationStatusActivity status, String workitem) throws Exception {
        // No wait comes before the lookup, so the screen passed in must already list the workitem.
        // Otherwise the assertion fails and names it.
        long action = StatusScreen.action(status, workitem, StatusScreen.DELIVERY);
        assertTrue(workitem + " offers no delivery", action != StatusScreen.NONE);
        ExpandableListView list = status.findViewById(R.id.productAppStatusList);
        // The group is expanded so that getFlatListPosition can map the packed child position to a
        // row that can be clicked.
        list.expandGroup(ExpandableListView.getPackedPositionGroup(action));
        list.performItemClick(null, list.getFlatListPosition(action), 0);
        // The returned intent is the screen the action starts. Each caller checks its class before
        // building the screen.
        return JobLogin.nextScreen(status);
    }

    @Test
    public void signedLoanIsPickedUpInShop() throws Exception {
        JobLogin.logIn("product-delivery-test");
        // The permission is granted before the status and shop screens are built. annexIsAccepted
        // opens neither a shop nor an address screen and does without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Opened with a null intent, the status screen starts as it would without extras.
        Intent next = chooseDelivery(StatusScreen.open(null), "WI5");
        assertEquals(ProductAppStoFindShopActivity.class.getName(), next.getComponent().getClassName());
        ProductAppStoFindShopActivity shop = Robolectric.buildActivity(ProductAppStoFindShopActivity.class, next).setup().get();
        shop.findViewById(R.id.productapp_btn_submit).performClick();
        JobLogin.idleUntil(shop::isFinishing);
        // back is read only after the shop screen finishes, so it is the intent started at the end
        // of the pick-up.
        Intent back = shadowOf(shop).getNextStartedActivity();
        assertNotNull("the shop screen does not return", back);
        assertEquals(ProductApplicationStatusActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("the loan still offers a delivery", StatusScreen.NONE, StatusScreen.action(StatusScreen.open(back), "WI5", StatusScreen.DELIVERY));
    }

    /** With the customer's id card expiring the shop screen has no buttons: back sends the pick-up. */
    @Test
    public void backSendsThePickUpWhenTheIdCardExpires() throws Exception {
        JobLogin.logIn("product-idcard-test");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent next = chooseDelivery(StatusScreen.open(null), "WI8");
        ProductAppStoFindShopActivity shop = Robolectric.buildActivity(ProductAppStoFindShopActivity.class, next).setup().get();
        // Back alone must not finish the screen: the assertion right after requires it to stay
        // open, and it may finish only during the wait below.
        shop.onBackPressed();
        assertFalse("the shop screen closes before the pick-up is answered", shop.isFinishing());
        JobLogin.idleUntil(shop::isFinishing);
        Intent back = shadowOf(shop).getNextStartedActivity();
        assertNotNull("the shop screen does not return", back);
        assertEquals(ProductApplicationStatusActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("the loan still offers a delivery", StatusScreen.NONE, StatusScreen.action(StatusScreen.open(back), "WI8", StatusScreen.DELIVERY));
    }

    @Test
    public void contractIsSignedOnline() throws Exception {
        JobLogin.logIn("product-signing-test");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent next = chooseDelivery(StatusScreen.open(null), "WI4");
        assertEquals(ProductAppAcceptContractConditionsActivity.class.getName(), next.getComponent().getClassName());
        ProductAppAcceptContractConditionsActivity contract = Robolectric.buildActivity(ProductAppAcceptContractConditionsActivity.class, next).setup().get();
        ImageView product = contract.findViewById(R.id.productImage);
        JobLogin.idleUntil(() -> product.getDrawable() != null);  // the offer's product, loaded last
        ((CompoundButton) contract.findViewById(R.id.choiceSwitch)).setChecked(true);
        // With the switch checked, the next button has to start the shop screen, which is the only
        // result checked here.
        contract.findViewById(R.id.button_next).performClick();
        Intent shop = JobLogin.nextScreen(contract);
        assertEquals(ProductAppStoFindShopActivity.class.getName(), shop.getComponent().getClassName());
        // WI4 must still offer a delivery after signing, since the shop is not yet chosen. The
        // status screen is opened afresh with no intent.
        assertTrue("the signed loan offers no delivery", StatusScreen.action(StatusScreen.open(null), "WI4", StatusScreen.DELIVERY) != StatusScreen.NONE);
    }

    @Test
    public void signedLoanIsShippedToAddress() throws Exception {
        LoginObjectTN login = JobLogin.logIn("product-shipping-test");
        // Only this test saves the login's party id as the customer id, and it does so before the
        // address screens are built.
        AppPreferences.setCustomerId(RuntimeEnvironment.getApplication(), login.getProfile().getPartyId());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent next = chooseDelivery(StatusScreen.open(null), "WI6");
        assertEquals(ProductAppShipToOrderActivity.class.getName(), next.getComponent().getClassName());
        ProductAppShipToOrderActivity ship = Robolectric.buildActivity(ProductAppShipToOrderActivity.class, next).setup().get();
        ((RadioButton) ship.findViewById(R.id.to_apos_radio_address)).setChecked(true);
        // With the address option checked, the next button has to start the address form. That is
        // read at once from the started intents.
        ship.findViewById(R.id.to_apos_btn_next).performClick();
        Intent address = shadowOf(ship).getNextStartedActivity();
        assertEquals(ProductAppStoFormActivity.class.getName(), address.getComponent().getClassName());
        // Beyond setup, the form is also given window focus before its fields are used.
        ProductAppStoFormActivity form = Robolectric.buildActivity(ProductAppStoFormActivity.class, address).setup().windowFocusChanged(true).get();
        Spinner methods = form.findViewById(R.id.delivery_method_spinner);
        // The wait is on the delivery method spinner's adapter; the fields are filled only once it
        // is set.
        JobLogin.idleUntil(() -> methods.getAdapter() != null);  // the customer's addresses are checked
        // The three list-backed fields are filled with pick and the house number with type. They
        // are done in this order before confirming.
        JobLogin.pick(form, R.id.details_city_et, "21000");
        JobLogin.pick(form, R.id.details_zipcode_atv, "NOVI");
        JobLogin.pick(form, R.id.details_street_atv, "BULEVAR");
        JobLogin.type(form, R.id.details_number_atv, "7");
        form.findViewById(R.id.btnConfirm).performClick();
        // The dialog's button is found in its own window, and only after it is clicked is the next
        // screen read.
        JobLogin.idleUntil(() -> form.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null);
        ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("MessageDialog")).getDialog().getWindow()
                .getDecorView().findViewById(R.id.messageDialogButton).performClick();
        // The intent the form starts must lead back to the status screen, where WI6 offers no
        // delivery.
        Intent back = JobLogin.nextScreen(form);
        assertEquals(ProductApplicationStatusActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("the shipped loan still offers a delivery", StatusScreen.NONE, StatusScreen.action(StatusScreen.open(back), "WI6", StatusScreen.DELIVERY));
    }

    @Test
    public void annexIsAccepted() throws Exception {
        JobLogin.logIn("product-annex-test");
        Intent next = chooseDelivery(StatusScreen.open(null), "WI7");
        assertEquals(ProductAppAnnexAcceptanceActivity.class.getName(), next.getComponent().getClassName());
        ProductAppAnnexAcceptanceActivity annex = Robolectric.buildActivity(ProductAppAnnexAcceptanceActivity.class, next).setup().get();
        // The annex shows the loan's amount as the screen formats it: 450.000,00 RSD.
        assertTrue("the annex does not show the loan's amount", JobLogin.showsText(annex.getWindow().getDecorView(), "450.000,00 RSD"));
        annex.findViewById(R.id.confirm_button_2).performClick();
        JobLogin.idleUntil(() -> annex.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null);
        ((DialogFragment) annex.getSupportFragmentManager().findFragmentByTag("MessageDialog")).getDialog().getWindow()
                .getDecorView().findViewById(R.id.messageDialogButton).performClick();
        // As with the form, the next screen is read after the message dialog's button is clicked,
        // and WI7 must then be gone from the delivery actions.
        Intent back = JobLogin.nextScreen(annex);
        assertEquals(ProductApplicationStatusActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("the accepted annex is still offered", StatusScreen.NONE, StatusScreen.action(StatusScreen.open(back), "WI7", StatusScreen.DELIVERY));
    }
}
