package hr.telleza.android.jimba.telenor.productcatalogue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.prelogin.WelcomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The product catalogue from the welcome screen: a group lists its products from the bank
 * (stubs/bank/bank_server.py, started by .ci/run), a product shows its details and its row of
 * documents opens the bank's documents page.
 */
@RunWith(RobolectricTestRunner.class)
public class PreloginProductCatalogueJobTest {

	private static void tap(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (JobLogin.showsText(list.getChildAt(i), text)) {
				list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	@Test
	public void showsALoanWithItsDocuments() throws Exception {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		welcome.findViewById(R.id.btn_tariffs).performClick();
		Intent opened = shadowOf(welcome).getNextStartedActivity();
		PreloginProductCatalogueActivity catalogue = Robolectric.buildActivity(PreloginProductCatalogueActivity.class,
				opened).setup().get();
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
