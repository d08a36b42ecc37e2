/*
 * Walks from the welcome screen's ATM button to a branch's details under Robolectric. Each step
 * reads the intent the previous activity started from its shadow and builds the next activity from
 * that intent, so the screens have to be visited in this order. Waits go through
 * JobLogin.idleUntil until the bank's answers are drawn, and the last row of the finder's list is
 * taken to be the branch.
 */
package hr.telleza.android.jimba.telenor.prelogin;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.PlayServicesPresent;
import hr.telleza.android.jimba.telenor.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ATMs and shops from the welcome screen, on a device with Play services and location allowed: the
 * finder lists the bank's ATMs and branches (stubs/bank/bank_server.py, started by .ci/run) and a
 * branch's row opens its details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesPresent.class)
public class AtmShopFinderJobTest {

	@Test
	public void listsAtmsAndBranchesAndShowsABranch() throws Exception {
		// The permissions are granted on the application's shadow before any activity is built, so
		// every screen set up after this already sees them as allowed.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.READ_PHONE_STATE);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		welcome.findViewById(R.id.btn_atm_shops).performClick();
		// getNextStartedActivity returns the intent that the click recorded; a click that started
		// nothing gives null here.
		Intent opened = shadowOf(welcome).getNextStartedActivity();
		assertEquals(AtmShopFinderActivity.class.getName(), opened.getComponent().getClassName());

		AtmShopFinderActivity finder = Robolectric.buildActivity(AtmShopFinderActivity.class, opened).setup().get();
		finder.findViewById(R.id.atm_finder_list_tab).performClick();
		// Branches and ATMs come in separate answers: both are waited for.
		JobLogin.idleUntil(() -> JobLogin.showsText(finder.getWindow().getDecorView(), "Head office")
				&& JobLogin.showsText(finder.getWindow().getDecorView(), "ATM Knez Mihailova"));
		assertTrue(JobLogin.showsText(finder.getWindow().getDecorView(), "ATM Knez Mihailova"));

		ListView list = finder.findViewById(R.id.atm_list);
		// The last adapter position is taken as the branch. With five rows, for example, branch is
		// 4, and that same value is passed below as both the position and the id.
		int branch = list.getCount() - 1;
		// getView is called with a null convertView, so it builds a fresh row for the position and
		// does not depend on that row being laid out on screen.
		list.performItemClick(list.getAdapter().getView(branch, null, list), branch, branch);
		AtmListDetailsActivity details = Robolectric.buildActivity(AtmListDetailsActivity.class,
				shadowOf(finder).getNextStartedActivity()).setup().get();
		// The phone number is waited for first; after that, the address and the hours are read
		// from the same view tree.
		JobLogin.idleUntil(() -> JobLogin.showsText(details.getWindow().getDecorView(), "+381110000000"));
		assertTrue(JobLogin.showsText(details.getWindow().getDecorView(), "Head office | Omladinskih brigada 90"));
		assertTrue(JobLogin.showsText(details.getWindow().getDecorView(), "Mon-Fri 08:00-20:00"));
	}
}
