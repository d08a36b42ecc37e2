/*
 * Takes a partner offer through its consent after a login. The product details fragment is added
 * by hand to a catalogue activity, the consent toggle is checked and the button pressed, and the
 * offer fragment that follows is found by its tag. row finds a view by id among the rows an
 * adapter builds; offer waits for the offer fragment and its button; pressAndExpect presses that
 * button and reads the message dialog. The later steps each build a new catalogue through
 * offerScreen, so every state is read from a freshly opened offer.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A partner offer's consent against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts
 * it): the product's details ask for the consent to share data; given, they lead to the offer, which
 * is accepted; the offer in use then recalls the consent, after which it is offered afresh.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerOfferConsentJobTest {

    /** A view of a fragment's list rows, as its adapter builds them. */
    private static View row(Fragment fragment, int id) {
        ListView list = fragment.getView().findViewById(R.id.listView);
        // When no adapter is set yet, the loop does not run and null is returned, which lets the
        // idleUntil calls keep polling until the list is filled.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Every row is built with a null convertView, so rows off screen are searched too; the
            // first row holding the id wins.
            View found = list.getAdapter().getView(i, null, list).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static OfferDetailsFragment offer(FragmentActivity activity) throws Exception {
        // The details step shows the offer under this tag, and offerScreen adds it under the same
        // tag, so both paths are found the same way.
        JobLogin.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("TelcoBankBundleFragmentStep2") != null);
        OfferDetailsFragment offer = (OfferDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag("TelcoBankBundleFragmentStep2");
        assertNotNull("the offer does not open", offer);
        // The fragment can exist before its list is filled; this waits until its button row is
        // built.
        JobLogin.idleUntil(() -> row(offer, R.id.layout_button) != null);
        return offer;
    }

    private static void pressAndExpect(FragmentActivity activity, Fragment offer, String message) throws Exception {
        row(offer, R.id.layout_button).performClick();
        JobLogin.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MessageDialog");
        assertTrue("the bank does not answer " + message, JobLogin.holdsText(dialog.getDialog().getWindow().getDecorView(), message));
    }

    private static FragmentActivity offerScreen() {
        FragmentActivity catalogue = Robolectric.buildActivity(ProductCatalogueActivity.class).setup().get();
        // commitNow adds the fragment at once, so offer finds it by tag without waiting for a
        // pending transaction.
        catalogue.getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, OfferDetailsFragment.newInstance("TP1"), "TelcoBankBundleFragmentStep2").commitNow();
        return catalogue;
    }

    @Test
    public void consentIsGivenAndRecalled() throws Exception {
        JobLogin.logIn("partner-offer-test");
        UserSession.requireSession().setInitialized(true);  // as the dashboard marks the session once it has loaded
        FragmentActivity catalogue = Robolectric.buildActivity(ProductCatalogueActivity.class).setup().get();
        ProductDetailsFragment details = ProductDetailsFragment.newInstance("TP1");
        catalogue.getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, details, "TelcoBankBundleFragmentStep1").commitNow();
        // The toggle row appears only once the details have loaded; it is checked before the
        // button is pressed, so the press goes on to the offer.
        JobLogin.idleUntil(() -> row(details, R.id.layout_toggle) != null);
        ((CompoundButton) row(details, R.id.layout_toggle)).setChecked(true);
        row(details, R.id.layout_button).performClick();
        pressAndExpect(catalogue, offer(catalogue), "Offer accepted");

        // On a new screen, the same button on the offer now in use answers with the consent's
        // withdrawal.
        FragmentActivity inUse = offerScreen();
        pressAndExpect(inUse, offer(inUse), "Consent withdrawn");

        FragmentActivity recalled = offerScreen();
        // After the withdrawal, a new screen reads the button as "Accept offer" again, which shows
        // the offer is offered afresh.
        assertTrue("the offer is still in use after the consent was recalled",
                JobLogin.holdsText(row(offer(recalled), R.id.layout_button), "Accept offer"));
    }
}
