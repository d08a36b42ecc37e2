/*
 * Opens the authorized persons screen after a login and checks the mandate rows, first as loaded
 * and then after a details page is opened and left with back. Both tests wait for the person's
 * name to appear in the view tree before asserting, since the rows appear only after the bank
 * answers. The second test looks the list fragment up by tag after back and waits until its view
 * shows the rows again.
 */
package hr.telleza.android.jimba.telenor.selfcare.authorized;

import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;

import static org.junit.Assert.assertTrue;

/**
 * The authorized persons list, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts
 * it): the screen lists the bank's mandates on the customer's accounts, here the one the stand-in
 * holds for Marko Markovic on the current account, whose number it shows as the app writes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorizedPersonsJobTest {

    @Test
    public void listShowsTheBanksMandates() throws Exception {
        JobLogin.logIn("authorized-persons-test");
        AuthorizedPersonsActivity persons = Robolectric.buildActivity(AuthorizedPersonsActivity.class).setup().get();
        final View root = persons.getWindow().getDecorView();
        JobLogin.idleUntil(() -> JobLogin.showsText(root, "Marko Markovic"));
        assertTrue("the list lacks the mandate's person", JobLogin.showsText(root, "Marko Markovic"));
        // The account number is expected in the app's dashed form: three, thirteen and two digits.
        assertTrue("the mandate lacks its account", JobLogin.showsText(root, "160-0000000000001-01"));
    }

    @Test
    public void listShowsTheMandatesAgainAfterBackFromDetails() throws Exception {
        JobLogin.logIn("authorized-persons-back-test");
        AuthorizedPersonsActivity persons = Robolectric.buildActivity(AuthorizedPersonsActivity.class).setup().get();
        final View root = persons.getWindow().getDecorView();
        JobLogin.idleUntil(() -> JobLogin.showsText(root, "Marko Markovic"));
        ListView list = persons.findViewById(R.id.listView);
        // The row view comes from the adapter and not from the list's children, so the click does
        // not depend on the row having been laid out.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        JobLogin.idleUntil(() -> persons.getSupportFragmentManager().findFragmentByTag("AuthorizedPersonDetailsFragment") != null);
        // Back leaves the details; the list fragment is looked up by tag afterwards and its view
        // checked again, since it may be a new view.
        persons.onBackPressed();
        final Fragment listFragment = persons.getSupportFragmentManager().findFragmentByTag("AuthorizedPersonsFragment");
        // getView() can be null until the fragment is back, so it is checked before its text is
        // searched.
        JobLogin.idleUntil(() -> listFragment.getView() != null && JobLogin.showsText(listFragment.getView(), "Marko Markovic"));
        assertTrue("the list comes back without the mandate", JobLogin.showsText(listFragment.getView(), "Marko Markovic"));
    }
}
