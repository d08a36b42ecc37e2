/*
 * Checks the profile's personal-data fields and an e-mail change through its dialog. field waits
 * until the requested LabelEditText in the attached PersonalDataFragment holds text, which marks
 * the customer as loaded; the mobile field is then checked for a +381 prefix. Clicking the e-mail
 * field opens an EmailAddressFragment tagged ChangeEmailDialog among that fragment's children.
 * After Next, messageShown polls those children until one dialog shows the formatted confirmation.
 * A new activity then reads the stored address back.
 */
package hr.telleza.android.jimba.telenor.selfcare.myprofile;

import android.view.View;
import android.widget.EditText;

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
import hr.telleza.android.widget.LabelEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The profile's e-mail and mobile against the bank stand-in (stubs/bank/bank_server.py; .ci/run
 * starts it): the personal-data tab shows the customer's mobile; a new e-mail address typed in the
 * change dialog is confirmed, and the reopened profile shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEmailJobTest {

    /**
     * Only a fragment with a view counts, so the view lookups that follow have a tree to search;
     * the result is null while none is ready.
     */
    private static PersonalDataFragment personalData(MyProfileActivity profile) {
        for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalDataFragment && f.getView() != null) {
                return (PersonalDataFragment) f;
            }
        }
        return null;
    }

    /**
     * Waiting for non-empty text covers both the fragment appearing and its data arriving, since
     * either alone would leave the field empty.
     */
    private static LabelEditText field(MyProfileActivity profile, int id) throws Exception {
        JobLogin.idleUntil(() -> personalData(profile) != null
                && ((LabelEditText) personalData(profile).getView().findViewById(id)).getTextString().length() > 0);
        return personalData(profile).getView().findViewById(id);
    }

    @Test
    public void newEmailIsShownInTheProfile() throws Exception {
        LoginObjectTN login = JobLogin.logIn("profile-email-test");
        AppPreferences.setCustomerId(RuntimeEnvironment.getApplication(), login.getProfile().getPartyId());
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        assertTrue("the profile shows no mobile phone number",
                field(profile, R.id.res_0x7f1103bc_field_phone_number_mobile).getTextString().startsWith("+381"));

        LabelEditText email = field(profile, R.id.res_0x7f110388_field_email_address);
        email.performClick();
        // The fragment is kept so the later lambdas can search its child manager, where the
        // dialogs are added.
        PersonalDataFragment data = personalData(profile);
        JobLogin.idleUntil(() -> data.getChildFragmentManager().findFragmentByTag("ChangeEmailDialog") != null);
        EmailAddressFragment dialog = (EmailAddressFragment) data.getChildFragmentManager().findFragmentByTag("ChangeEmailDialog");
        View dialogView = dialog.getDialog().getWindow().getDecorView();
        ((EditText) dialogView.findViewById(R.id.my_profile_email_field)).setText("job.test@example.com");
        dialogView.findViewById(R.id.nextButton).performClick();
        // The expected text is the app's own confirmation string formatted with the new address,
        // so the check follows its wording.
        String confirmed = profile.getString(R.string.len_lbl_email_change_message, "job.test@example.com");
        JobLogin.idleUntil(() -> messageShown(data, confirmed));
        assertTrue("the new address is not confirmed", messageShown(data, confirmed));

        // A new activity loads the profile again, so the address has to come from the bank and not
        // from the dialog's field.
        MyProfileActivity reopened = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        assertEquals("job.test@example.com", field(reopened, R.id.res_0x7f110388_field_email_address).getTextString());
    }

    /**
     * Searches every child dialog instead of one tag, so the confirmation counts whichever dialog
     * shows it; a dialog fragment whose Dialog is not yet created is skipped before its window is
     * read.
     */
    private static boolean messageShown(PersonalDataFragment data, String text) {
        for (Fragment f : data.getChildFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null
                    && JobLogin.showsText(((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView(), text)) {
                return true;
            }
        }
        return false;
    }
}
