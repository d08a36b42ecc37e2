/*
 * Robolectric tests that drive the product catalogue to the tariff change screen and then check
 * the result at the bank itself. Both tests share applyForPremium, which taps through Accounts to
 * the premium package's Apply control and returns the rebuilt tariff activity. The logged-in test
 * uses requests() before and after submitting, so the refused submit and the accepted one can each
 * be checked against what the bank holds. The demo test reaches the same helper from the welcome
 * screen with no login and skips the in-use label checks.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DepositAmendmentRequestListTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DepositAmendmentRequestTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.dashboard.DashboardActivity;
import hr.telleza.android.jimba.telenor.prelogin.WelcomeActivity;
import rs.brarilor.TelenorApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Changing the current account's package from the catalogue, against the bank stand-in
 * (stubs/bank/bank_server.py; .ci/run starts it): Accounts lists the customer's own package as in use
 * and the premium package as available; the premium package's Apply opens the tariff screen (in Demo
 * too), which refuses a submit without the terms accepted and, with them, sends the request, which the
 * bank then holds for that package and the current account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, so the lists have room for their rows
public class TariffChangeJobTest {

    /** The catalogue's Accounts -> Premium package -> Apply: the tariff screen it opens. */
    private static ChangeTariffPlanActivity applyForPremium(boolean inUseShown) throws Exception {
        // setup() runs the activity through create, start and resume. The catalogue fills its
        // lists later, so each step waits with idleUntil before tapping.
        ProductCatalogueActivity catalogue = Robolectric.buildActivity(ProductCatalogueActivity.class).setup().get();
        View screen = catalogue.getWindow().getDecorView();
        JobLogin.idleUntil(() -> JobLogin.showsText(screen, "Accounts"));
        PreloginProductCatalogueJobTest.tap(catalogue.findViewById(R.id.product_groups_list), "Accounts");
        JobLogin.idleUntil(() -> JobLogin.showsText(screen, "Premium package"));
        ListView packages = catalogue.findViewById(R.id.cards_list);
        // When false, as in the demo test, the rows' labels are not checked, but the premium row
        // must still be there to tap.
        if (inUseShown) {
            assertTrue("the customer's package does not read as in use",
                    PreloginProductCatalogueJobTest.row(packages, "Current account", catalogue.getString(R.string.already_used_text)));
            assertTrue("the premium package does not read as available",
                    PreloginProductCatalogueJobTest.row(packages, "Premium package", catalogue.getString(R.string.active_text)));
        }
        PreloginProductCatalogueJobTest.tap(packages, "Premium package");
        // The Apply control appears only after a package row has been tapped, so the click waits
        // for it to be shown.
        JobLogin.idleUntil(() -> JobLogin.shown(catalogue, R.id.acceptCashOfferControl));
        catalogue.findViewById(R.id.acceptCashOfferControl).performClick();
        // Robolectric records the intent the catalogue started but does not launch it, so the
        // tariff screen is built from that intent.
        Intent next = JobLogin.nextScreen(catalogue);
        assertEquals(ChangeTariffPlanActivity.class.getName(), next.getComponent().getClassName());
        ChangeTariffPlanActivity tariff = Robolectric.buildActivity(ChangeTariffPlanActivity.class, next).setup().get();
        assertEquals("Premium package", ((TextView) tariff.findViewById(R.id.text_product_title)).getText().toString());
        assertEquals("Accounts", ((TextView) tariff.findViewById(R.id.text_product_subtitle)).getText().toString());
        return tariff;
    }

    @Test
    public void packageChangeIsRequestedOnceTheTermsAreAccepted() throws Exception {
        JobLogin.logIn("tariff-change-test");
        UserSession.requireSession().setInitialized(true);  // as the dashboard marks the session once it has loaded
        ChangeTariffPlanActivity tariff = applyForPremium(true);

        // The first submit is made with the terms switch still off.
        tariff.findViewById(R.id.button_submit_agreement).performClick();
        JobLogin.idleUntil(() -> JobLogin.shown(tariff, R.id.image_qualification));
        assertTrue("a submit without the terms is not refused", JobLogin.shown(tariff, R.id.image_qualification)
                && ((TextView) tariff.findViewById(R.id.text_terms)).getError() != null);
        // requests() asks the bank directly, so an empty list shows that the refused submit sent
        // nothing.
        assertTrue("the bank holds a request sent without the terms", requests().isEmpty());

        tariff.findViewById(R.id.terms).performClick();
        Intent terms = JobLogin.nextScreen(tariff);
        OpenPDFDocumentActivity document = Robolectric.buildActivity(OpenPDFDocumentActivity.class, terms).setup().get();
        // The PDF is read only after the loading dialog closes; before that, pdfFile may not hold
        // the downloaded terms.
        JobLogin.idleUntil(() -> !document.loadingDialog.isShowing());
        // the viewer is given the bank's terms of the package for the customer (Robolectric renders no PDF page)
        String pdf = new String(Files.readAllBytes(document.pdfFile.toPath()), StandardCharsets.US_ASCII);
        // Decoding as US-ASCII is enough here because only ASCII markers are searched for. Any
        // other bytes become replacement characters and do not affect startsWith or contains.
        assertTrue("the terms are not a PDF", pdf.startsWith("%PDF"));
        assertTrue("the terms do not name the customer and the package",
                pdf.contains("Customer: Demo Customer") && pdf.contains("Product: Premium package"));

        ((CompoundButton) tariff.findViewById(R.id.switch_terms)).setChecked(true);
        // The second submit runs with the switch checked, which is the only change from the
        // refused attempt.
        tariff.findViewById(R.id.button_submit_agreement).performClick();
        JobLogin.idleUntil(() -> tariff.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null);
        DialogFragment dialog = (DialogFragment) tariff.getSupportFragmentManager().findFragmentByTag("MessageDialog");
        assertTrue("no success", JobLogin.holdsText(dialog.getDialog().getWindow().getDecorView(),
                tariff.getString(R.string.change_product_success_description)));
        List<DepositAmendmentRequestTN> held = requests();
        // Exactly one request means the refused submit added none and the accepted one added a
        // single request.
        assertEquals(1, held.size());
        // Dashes are stripped so the check does not depend on how the arrangement number is
        // grouped.
        assertEquals("160000000000000101", held.get(0).getArrangementNumber().replace("-", ""));
    }

    @Test
    public void demoReachesTheTariffScreen() throws Exception {
        // The grant is made before the welcome screen is built, so it is already in place while
        // setup() runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_demo).performClick();
        assertEquals(DashboardActivity.class.getName(), JobLogin.nextScreen(welcome).getComponent().getClassName());
        // With no login, the helper still checks that the tariff screen's title and subtitle name
        // the premium package and Accounts.
        applyForPremium(false);
    }

    /** The package change requests the bank holds for the premium package. */
    private static List<DepositAmendmentRequestTN> requests() throws Exception {
        TelenorApp app = (TelenorApp) RuntimeEnvironment.getApplication();
        // The service handle comes from the application's store.
        TelenorClientService bank = (TelenorClientService) app.openStore(TelenorClientService.class, "getAmendmentRequestsTN");
        // The fetch runs on its own single-thread executor, and get() blocks the test until the
        // bank answers. A failure in the call is rethrown as an ExecutionException, which fails
        // the test.
        DepositAmendmentRequestListTN list = Executors.newSingleThreadExecutor().submit(() -> bank.fetchDepositAmendmentRequests(
                UserSession.requireSession().getProfile().getId(), "CAP", 50, 1, null, null)).get();
        return list.getItems();
    }
}
