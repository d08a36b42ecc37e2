package hr.telleza.android.jimba.telenor.productcatalogue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.prelogin.WelcomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The product catalogue from the welcome screen: a group lists its products from the bank
 * (stubs/bank/bank_server.py, started by .ci/run), a product shows its details and its row of
 * documents opens the bank's documents page. After login, a group's rows read which products the customer already uses.
 */
@RunWith(RobolectricTestRunner.class)
public class PreloginProductCatalogueJobTest {

	/** Taps the shown row with the text (TariffChangeJobTest uses it too). */
	static void tap(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (JobLogin.showsText(list.getChildAt(i), text)) {
				list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	private static PreloginProductCatalogueActivity open() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		welcome.findViewById(R.id.btn_tariffs).performClick();
		Intent opened = shadowOf(welcome).getNextStartedActivity();
		return Robolectric.buildActivity(PreloginProductCatalogueActivity.class, opened).setup().get();
	}

	/** The view of the level shown in the frame with the id, or null. */
	private static View level(PreloginProductCatalogueActivity catalogue, int frame) {
		Fragment shown = catalogue.getSupportFragmentManager().findFragmentById(frame);
		return shown == null ? null : shown.getView();
	}

	/** Each level (groups, a group's products, a product's details) covers the one before; back shows it again. */
	@Test
	public void eachLevelCoversTheOneBefore() throws Exception {
		PreloginProductCatalogueActivity catalogue = open();
		View screen = catalogue.getWindow().getDecorView();
		JobLogin.idleUntil(() -> JobLogin.showsText(screen, "Loans"));
		ListView groups = catalogue.findViewById(R.id.product_groups_list);

		tap(groups, "Loans");
		JobLogin.idleUntil(() -> JobLogin.showsText(screen, "Cash loan"));
		assertTrue("the products do not cover the groups", JobLogin.covers(level(catalogue, R.id.content_frame), groups));
		ListView loans = catalogue.findViewById(R.id.cards_list);
		tap(loans, "Cash loan");
		JobLogin.idleUntil(() -> level(catalogue, R.id.fragment_container) != null
				&& level(catalogue, R.id.fragment_container).getHeight() > 0);
		assertTrue("the details do not cover the products", JobLogin.covers(level(catalogue, R.id.fragment_container), loans));

		catalogue.onBackPressed();
		JobLogin.idleUntil(() -> level(catalogue, R.id.fragment_container) == null);
		assertTrue(loans.isShown() && JobLogin.covers(level(catalogue, R.id.content_frame), groups));
		catalogue.onBackPressed();
		JobLogin.idleUntil(() -> level(catalogue, R.id.content_frame) == null);
		assertTrue(groups.isShown() && JobLogin.showsText(groups, "Loans"));
	}

	/** demouser holds a cash loan and a credit card account, and no overdraft. */
	@Test
	public void rowsReadWhetherTheCustomerUsesTheProduct() throws Exception {
		JobLogin.logIn("catalogue-status-test");
		UserSession.requireSession().setInitialized(true);  // as the dashboard marks the session once it has loaded
		ProductCatalogueActivity catalogue = Robolectric.buildActivity(ProductCatalogueActivity.class).setup().get();
		View screen = catalogue.getWindow().getDecorView();
		JobLogin.idleUntil(() -> JobLogin.showsText(screen, "Loans"));
		tap(catalogue.findViewById(R.id.product_groups_list), "Loans");
		JobLogin.idleUntil(() -> JobLogin.lists(screen, "Overdraft"));
		ListView loans = catalogue.findViewById(R.id.cards_list);
		assertTrue("the cash loan does not read as in use", row(loans, "Cash loan", catalogue.getString(R.string.already_used_text)));
		assertTrue("the overdraft does not read as available", row(loans, "Overdraft", catalogue.getString(R.string.active_text)));
	}

	/** Whether a row of the list shows both texts (TariffChangeJobTest uses it too). */
	static boolean row(ListView list, String name, String status) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (JobLogin.holdsText(row, name) && JobLogin.holdsText(row, status)) {
				return true;
			}
		}
		return false;
	}

	/** A product opened by its link (its id and kind, as LinkDispacherActivity sends them) is shown once after the screen turns. */
	@Test
	public void productIsShownOnceAfterTheScreenTurns() throws Exception {
		JobLogin.logIn("catalogue-turn-test");
		Intent link = new Intent(RuntimeEnvironment.getApplication(), ProductCatalogueActivity.class)
				.putExtra("productId", "CASH").putExtra("EXTRA_PRODUCT_KIND", "term-loan");
		ActivityController<ProductCatalogueActivity> controller = Robolectric.buildActivity(ProductCatalogueActivity.class, link).setup();
		JobLogin.idleUntil(() -> JobLogin.showsText(controller.get().getWindow().getDecorView(), "1.000.000,00 RSD"));

		controller.recreate();
		ProductCatalogueActivity turned = controller.get();
		JobLogin.idleUntil(() -> JobLogin.showsText(turned.getWindow().getDecorView(), "1.000.000,00 RSD"));
		int details = 0;
		for (Fragment shown : turned.getSupportFragmentManager().getFragments()) {
			if ("ProductFragment".equals(shown.getTag())) {
				details++;
			}
		}
		assertEquals("the product's details are stacked", 1, details);
	}

	@Test
	public void showsALoanWithItsDocuments() throws Exception {
		PreloginProductCatalogueActivity catalogue = open();
		View screen = catalogue.getWindow().getDecorView();
		JobLogin.idleUntil(() -> JobLogin.showsText(screen, "Loans"));

		tap(catalogue.findViewById(R.id.product_groups_list), "Loans");
		JobLogin.idleUntil(() -> JobLogin.showsText(screen, "Cash loan"));
		tap(catalogue.findViewById(R.id.cards_list), "Cash loan");
		JobLogin.idleUntil(() -> JobLogin.showsText(screen, "1.000.000,00 RSD"));
		assertTrue(JobLogin.showsText(screen, "50.000,00 RSD"));
		assertTrue("no benefits", JobLogin.showsText(screen, "Cash loan in RSD: 9.5 % a year, no opening fee"));

		ListView details = catalogue.getSupportFragmentManager().findFragmentByTag("ProductFragment").getView()
				.findViewById(R.id.journal_recycler_view);
		for (int i = 0; i < details.getCount(); i++) {
			Object row = details.getItemAtPosition(i);
			if (row instanceof ResultListItem && ((ResultListItem) row).getCount() == 3) {
				details.performItemClick(null, i, i);
			}
		}
		Intent documents = shadowOf(catalogue).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, documents.getAction());
		assertTrue(documents.getDataString().endsWith("/products/CASH"));
	}
}
