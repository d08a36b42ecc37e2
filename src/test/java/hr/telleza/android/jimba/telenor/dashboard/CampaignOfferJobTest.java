package hr.telleza.android.jimba.telenor.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DeviceProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LocationProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.VisitorProfileTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.LinkDispacherActivity;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.productcatalogue.CampaignsProvisioningFormActivity;
import rs.brarilor.TelenorApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Campaign offers against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it), whose
 * campaign CMP2 (a cash loan) lies in the Dashboard zone: the dashboard's offers widget shows it alone
 * and a tap opens its provisioning form, where the offer is accepted. A link to campaign CMP1 (term
 * savings, of the welcome screen's PreLogin zone) opens its form while logged in, where it is
 * declined; each answer is held by the bank for the campaign, and the closing dialog leads to the
 * dashboard. A link to a campaign the bank does not have brings the dashboard with a message.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignOfferJobTest {

    /** The dialog with the tag shown by the screen or one of its fragments, once it shows. */
    private static DialogFragment dialog(FragmentActivity screen, String tag) throws Exception {
        final DialogFragment[] found = new DialogFragment[1];
        JobLogin.idleUntil(() -> (found[0] = find(screen.getSupportFragmentManager(), tag)) != null
                && found[0].getDialog() != null);
        return found[0];
    }

    private static DialogFragment find(FragmentManager manager, String tag) {
        for (Fragment fragment : manager.getFragments()) {
            DialogFragment found = fragment instanceof DialogFragment && tag.equals(fragment.getTag())
                    ? (DialogFragment) fragment : find(fragment.getChildFragmentManager(), tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static FragmentActivity open(Intent intent) throws Exception {
        return (FragmentActivity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
    }

    /** Opens the link as the browser does (logged in) and returns the screen it leads to. */
    private static FragmentActivity follow(String link) throws Exception {
        return open(JobLogin.nextScreen(Robolectric.buildActivity(LinkDispacherActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()));
    }

    /**
     * On the campaign's form (showing its title), presses the button, confirms, reads the bank's thanks
     * and closes it: the dashboard opens and the bank holds the answer for the campaign.
     */
    private static void answer(FragmentActivity form, String campaign, String title, int button, String message, String status)
            throws Exception {
        JobLogin.idleUntil(() -> form.findViewById(button) != null);
        assertTrue("the form does not show the campaign", JobLogin.showsText(form.getWindow().getDecorView(), title));
        form.findViewById(button).performClick();
        dialog(form, "MessageChoiceDialog").getDialog().findViewById(R.id.dialogAcceptButton).performClick();
        DialogFragment thanks = dialog(form, "MessageDialog");
        assertTrue("the bank's answer is not shown", JobLogin.holdsText(thanks.getDialog().getWindow().getDecorView(), message));
        thanks.getDialog().findViewById(R.id.messageDialogButton).performClick();
        assertEquals(DashboardActivity.class.getName(), JobLogin.nextScreen(form).getComponent().getClassName());

        TelenorClientService bank = (TelenorClientService) ((TelenorApp) RuntimeEnvironment.getApplication())
                .openStore(TelenorClientService.class, "getCampaignInfoTN");
        String party = UserSession.requireSession().getProfile().getPartyId();
        CampaignOfferInfoTN held = (CampaignOfferInfoTN) Executors.newSingleThreadExecutor().submit(() -> bank.fetchCampaignOfferAlternative(
                new DeviceProfileTN(), "", new LocationProfileTN(), new VisitorProfileTN(), "mobile", party, campaign, "", "en", "",
                16, 1, null, null).getItems().get(0)).get();
        assertEquals("the bank does not hold the answer", status, held.getCustomerCode());
    }

    @Test
    public void dashboardOfferIsAcceptedOnItsForm() throws Exception {
        JobLogin.logIn("campaign-dashboard-test");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        View offers = dashboard.getSupportFragmentManager().findFragmentByTag("offers").getView();
        // the offer's picture takes taps once it shows, on the loaded dashboard
        JobLogin.idleUntil(() -> UserSession.requireSession().isInitialized() && offers.findViewById(R.id.campaign_image) != null
                && offers.findViewById(R.id.campaign_image).hasOnClickListeners());
        assertEquals("the dashboard shows an offer of another zone", 1,
                ((ViewPager) offers.findViewById(R.id.offer_pager)).getAdapter().getCount());
        offers.findViewById(R.id.campaign_image).performClick();
        FragmentActivity form = open(JobLogin.nextScreen(dashboard));
        assertEquals(CampaignsProvisioningFormActivity.class, form.getClass());
        answer(form, "CMP2", "Cash loan", R.id.acceptCashOfferControl, "Your request has been received", "won");
    }

    @Test
    public void linkOpensTheCampaignsForm() throws Exception {
        JobLogin.logIn("campaign-link-test");
        FragmentActivity form = follow("https://rs.brarilor/app/Campaign/CMP1");
        assertEquals(CampaignsProvisioningFormActivity.class, form.getClass());
        answer(form, "CMP1", "Term savings", R.id.saveOfferControl, "The offer has been declined.", "customer-rejection");
    }

    @Test
    public void linkToAnUnknownCampaignSaysSoOnTheDashboard() throws Exception {
        JobLogin.logIn("campaign-unknown-test");
        FragmentActivity dashboard = open(JobLogin.nextScreen(follow("https://rs.brarilor/app/Campaign/CMP404")));
        assertEquals(DashboardActivity.class, dashboard.getClass());
        assertTrue("the dashboard does not say the offer can't be opened",
                JobLogin.holdsText(dialog(dashboard, "MessageDialog").getDialog().getWindow().getDecorView(), "This offer can't be opened"));
    }
}
