/*
 * Changes the profile's mobile number through two dialogs and checks the result on screen and
 * after a reopen. personalData finds the attached PersonalDataFragment, mobile waits until its
 * mobile field holds text and returns it, and dialog waits for a child dialog by tag and returns
 * its window root. The change dialog and the validation dialog both live in the fragment's child
 * fragment manager, so that manager is read once and reused. A time-based seven-digit number makes
 * each run's new number differ from the one already held.
 */
package hr.telleza.android.jimba.telenor.selfcare.myprofile;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.widget.LabelEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The profile's mobile number change, against the bank stand-in (stubs/bank/bank_server.py; .ci/run
 * starts it): a new number typed in the change dialog is confirmed with the code the bank texts,
 * the profile shows it, the change ends without an error, and the reopened profile shows it too.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileNumberJobTest {

    /**
     * Only a fragment with a view counts, so callers never get one without views; the result is
     * null while none is ready.
     */
    private static PersonalDataFragment personalData(MyProfileActivity profile) {
        for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalDataFragment && f.getView() != null) {
                return (PersonalDataFragment) f;
            }
        }
        return null;
    }

    private static LabelEditText mobile(MyProfileActivity profile) throws Exception {
        // A non-empty mobile field shows the customer has loaded; read earlier, the field would
        // still be empty.
        JobLogin.idleUntil(() -> personalData(profile) != null && ((LabelEditText) personalData(profile).getView()
                .findViewById(R.id.res_0x7f1103bc_field_phone_number_mobile)).getTextString().length() > 0);
        return personalData(profile).getView().findViewById(R.id.res_0x7f1103bc_field_phone_number_mobile);
    }

    private static View dialog(FragmentManager fragments, String tag) throws Exception {
        JobLogin.idleUntil(() -> fragments.findFragmentByTag(tag) != null);
        return ((DialogFragment) fragments.findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    @Test
    public void newNumberIsConfirmedAndShown() throws Exception {
        LoginObjectTN login = JobLogin.logIn("mobile-number-test");
        AppPreferences.setCustomerId(RuntimeEnvironment.getApplication(), login.getProfile().getPartyId());
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        mobile(profile).performClick();
        FragmentManager fragments = personalData(profile).getChildFragmentManager();
        View change = dialog(fragments, "ChangeMobilePhoneDialog");
        // For a non-negative nanoTime the remainder is 0 to 8999999, so the number has seven
        // digits; for example, 12345678 gives 3345678 + 1000000 = 4345678.
        String number = String.valueOf(1000000 + System.nanoTime() % 9000000);
        ((EditText) change.findViewById(R.id.mobile_number_area_code)).setText("+381");
        ((EditText) change.findViewById(R.id.mobile_number_number)).setText("65");
        ((EditText) change.findViewById(R.id.mobile_number_code)).setText(number);
        // The number goes in as area code, operator part and subscriber part; the reopened profile
        // is expected to show them joined.
        change.findViewById(R.id.nextButton).performClick();

        View validate = dialog(fragments, "ValidateNewNumberDialogOldNumber");
        ((EditText) validate.findViewById(R.id.validate_number_input)).setText(JobLogin.smsCode());
        validate.findViewById(R.id.ok_btn).performClick();
        // endsWith is used because the field shows the new digits after a prefix and separators.
        JobLogin.idleUntil(() -> mobile(profile).getTextString().endsWith(number));
        assertTrue("the profile does not show the new number", mobile(profile).getTextString().endsWith(number));
        long end = System.currentTimeMillis() + 3000;  // the alias change that follows answers by then
        // The wait ends on the first toast or after three seconds; if no toast came, the latest
        // toast is null and the assertion passes.
        JobLogin.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null || System.currentTimeMillis() > end);
        assertNull("the change ends with an error", ShadowToast.getTextOfLatestToast());

        MyProfileActivity reopened = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        // Dropping every character but + and digits turns the shown number into one string, e.g.
        // +38165 followed by 4345678.
        assertEquals("+38165" + number, mobile(reopened).getTextString().replaceAll("[^+0-9]", ""));
    }
}
