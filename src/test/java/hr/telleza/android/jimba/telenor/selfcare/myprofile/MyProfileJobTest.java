package hr.telleza.android.jimba.telenor.selfcare.myprofile;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The profile screen against the bank stand-in (stubs/bank/bank_server.py, started by .ci/run):
 * after login, My profile opens on its personal-data tab, which loads the customer from the bank
 * and shows the customer's name on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyProfileJobTest {

    @Test
    public void personalDataShowsTheCustomersNameFromTheBank() throws Exception {
        LoginObjectTN login = JobLogin.logIn("profile-test");
        // The personal-data tab asks the bank for the customer stored as the logged-in one.
        AppPreferences.setCustomerId(RuntimeEnvironment.getApplication(), login.getProfile().getPartyId());

        final MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        final String expected = login.getProfile().getFullName();
        JobLogin.idleUntil(() -> {
            TextView name = profile.findViewById(R.id.res_0x7f11037e_label_name);
            return name != null && expected.equals(name.getText().toString());
        });
        TextView name = profile.findViewById(R.id.res_0x7f11037e_label_name);
        assertNotNull("the personal-data tab shows no name field", name);
        assertEquals(expected, name.getText().toString());
        assertTrue("the name is not on screen", name.isShown() && name.getHeight() > 0);
    }
}
