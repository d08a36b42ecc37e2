package hr.telleza.android.jimba.telenor.selfcare.authorized;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.JobLogin;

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
        assertTrue("the mandate lacks its account", JobLogin.showsText(root, "160-0000000000001-01"));
    }
}
