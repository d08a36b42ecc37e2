/*
 * Drives the notification settings screen through a save and a reopen, checking that the
 * incoming-transactions toggle keeps its state. Each test logs in and stores the customer id in
 * AppPreferences before open() builds a PreferencesActivity. open() waits for the settings
 * fragment's view and then for every TaskFragment to leave the fragment manager. Each click on the
 * save button is followed by idleUntilAnswered, so the save call ends before the next step. A new
 * activity then reads the saved state back.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.stub.TaskFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Notification settings against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it):
 * the settings tab loads the customer's preferences, a change is saved with the save button, and
 * the settings opened again show it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsJobTest {

    // The literal ids the fragment binds: the incoming-transactions toggle and the save button.
    private static final int INCOMING_TRANSACTIONS = 2131297749;
    private static final int SAVE = 2131296522;

    /** Opens the settings and waits until their preferences have loaded. */
    private static NotificationSettingsFragment open() throws Exception {
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        // settings() searches anew on each call and returns null until the fragment is added, so
        // both the fragment and its view are tested inside the wait.
        JobLogin.idleUntil(() -> settings(activity) != null && settings(activity).getView() != null);
        // A view can exist before its preferences arrive; waiting for the running calls to end
        // makes the returned toggle show the loaded state.
        idleUntilAnswered(activity);
        return settings(activity);
    }

    /** Waits until no call of the activity's screens is running. */
    private static void idleUntilAnswered(PreferencesActivity activity) throws Exception {
        // A TaskFragment in the manager counts as a call still running, so the condition holds
        // only once none is left; an empty manager also passes.
        JobLogin.idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof TaskFragment) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * Returns the first NotificationSettingsFragment among the activity's top-level fragments, or
     * null while none is attached; child fragments are not searched.
     */
    private static NotificationSettingsFragment settings(PreferencesActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NotificationSettingsFragment) {
                return (NotificationSettingsFragment) f;
            }
        }
        return null;
    }

    @Test
    public void changedPreferenceIsSavedAndLoadedAgain() throws Exception {
        // The customer id from the login profile is stored before open(), because the settings
        // fragment is created during the activity's setup.
        LoginObjectTN login = JobLogin.logIn("notification-settings-test");
        AppPreferences.setCustomerId(RuntimeEnvironment.getApplication(), login.getProfile().getPartyId());

        NotificationSettingsFragment first = open();
        ((CompoundButton) first.getView().findViewById(INCOMING_TRANSACTIONS)).setChecked(true);
        first.getView().findViewById(SAVE).performClick();
        // Without this wait, the second open() could load preferences before the save had been
        // answered.
        idleUntilAnswered((PreferencesActivity) first.getActivity());

        // A new activity instance, so the toggle's state comes from a fresh load and not from the
        // first screen's views.
        NotificationSettingsFragment second = open();
        CompoundButton incoming = second.getView().findViewById(INCOMING_TRANSACTIONS);
        assertTrue("the saved incoming-transactions notification is not shown again", incoming.isChecked());
    }

    @Test
    public void secondSaveOnTheSameScreenIsSaved() throws Exception {
        LoginObjectTN login = JobLogin.logIn("notification-settings-twice-test");
        AppPreferences.setCustomerId(RuntimeEnvironment.getApplication(), login.getProfile().getPartyId());

        NotificationSettingsFragment first = open();
        CompoundButton toggle = first.getView().findViewById(INCOMING_TRANSACTIONS);
        // Flipping whatever state was loaded makes the first save a real change, whatever the
        // account held before.
        boolean before = toggle.isChecked();
        toggle.setChecked(!before);
        first.getView().findViewById(SAVE).performClick();
        idleUntilAnswered((PreferencesActivity) first.getActivity());
        // Restoring the original value on the same fragment is the case under test; for example,
        // loaded false, saved true, then saved false means the reopened toggle must read false.
        toggle.setChecked(before);
        first.getView().findViewById(SAVE).performClick();
        idleUntilAnswered((PreferencesActivity) first.getActivity());

        NotificationSettingsFragment second = open();
        assertEquals("the second save on the same screen is not kept", before,
                ((CompoundButton) second.getView().findViewById(INCOMING_TRANSACTIONS)).isChecked());
    }
}
