/*
 * Runs the address form of a card replacement as a user would, from login to the profile. The
 * login's party id is stored as the customer id before the form is built. Next is then pressed
 * three times to step through the form's validation, and accepting the confirmation dialog
 * finishes the form. A separately built profile activity then reads the saved address.
 */
package hr.telleza.android.jimba.telenor.cards.management;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.MyProfileActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The address change of a card replacement, against the bank stand-in (stubs/bank/bank_server.py;
 * .ci/run starts it): postal code, place and street are typed and picked from the bank's lists, the
 * house number typed (each field left empty shows its error), the checked address confirmed, and the
 * profile shows the new address.
 */
@RunWith(RobolectricTestRunner.class)
public class CardAddressChangeJobTest {

    @Test
    public void newAddressReachesTheProfile() throws Exception {
        LoginObjectTN login = JobLogin.logIn("card-address-test");
        AppPreferences.setCustomerId(RuntimeEnvironment.getApplication(), login.getProfile().getPartyId());
        // windowFocusChanged(true) gives the built form a focused window, which setup() alone does
        // not report.
        ChangeAddressActivity form = Robolectric.buildActivity(ChangeAddressActivity.class).setup().windowFocusChanged(true).get();
        form.findViewById(R.id.btn_next).performClick();  // nothing typed: the first field tells
        // The postal code is typed into input_city, so the error for an empty first field is read
        // from that view.
        assertNotNull("an empty postal code shows no error", ((TextView) form.findViewById(R.id.input_city)).getError());
        // Each pick types a prefix and takes the list's entry: "Novi" and "Bulevar", with house
        // number 7, yield the "BULEVAR OSLOBODJENJA 7, NOVI SAD" that the profile is expected to
        // show.
        JobLogin.pick(form, R.id.input_city, "21000");
        JobLogin.pick(form, R.id.input_address, "Novi");
        JobLogin.pick(form, R.id.input_street, "Bulevar");
        form.findViewById(R.id.btn_next).performClick();
        // With the three picked fields filled, the error is expected on the house number, the only
        // field still empty.
        assertNotNull("an empty house number shows no error", ((TextView) form.findViewById(R.id.input_number)).getError());
        JobLogin.type(form, R.id.input_number, "7");
        form.findViewById(R.id.btn_next).performClick();

        // The confirmation is a dialog fragment tagged MessageChoiceDialog in the form's own
        // fragment manager, and it shows only after the address check, so it is awaited.
        JobLogin.idleUntil(() -> form.getSupportFragmentManager().findFragmentByTag("MessageChoiceDialog") != null);
        Fragment confirm = form.getSupportFragmentManager().findFragmentByTag("MessageChoiceDialog");
        ((DialogFragment) confirm).getDialog().findViewById(R.id.dialogAcceptButton).performClick();
        // Accepting ends the form, and its result code is read back from the Robolectric shadow
        // once it is finishing.
        JobLogin.idleUntil(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        // The profile is a new activity, so its text is awaited before the assert, which carries
        // the failure message.
        JobLogin.idleUntil(() -> JobLogin.showsText(profile.getWindow().getDecorView(), "BULEVAR OSLOBODJENJA 7, NOVI SAD"));
        assertTrue("the profile does not show the new address",
                JobLogin.showsText(profile.getWindow().getDecorView(), "BULEVAR OSLOBODJENJA 7, NOVI SAD"));
    }
}
