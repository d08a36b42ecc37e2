package hr.telleza.android.jimba.telenor.productcatalogue.savings;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.productcatalogue.ProductCatalogueActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The term savings product's terms in words, against the bank stand-in (stubs/bank/bank_server.py;
 * .ci/run starts it): the product catalogue's details of term savings show its term range in months,
 * and the calculator its apply button opens offers each term in months.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, so the lists have room for their rows
public class SavingTermJobTest {

    @Test
    public void termsReadInMonths() throws Exception {
        JobLogin.logIn("saving-term-test");
        // As the dashboard marks the session once it has loaded after login.
        UserSession.requireSession().setInitialized(true);
        Intent start = new Intent().putExtra("EXTRA_PRODUCT_KIND", "term-deposit").putExtra("productId", "SAVE");
        ProductCatalogueActivity catalogue = Robolectric.buildActivity(ProductCatalogueActivity.class, start).setup().get();
        final View root = catalogue.getWindow().getDecorView();
        String months = catalogue.getString(R.string.common_unit_of_time_m);
        JobLogin.idleUntil(() -> JobLogin.lists(root, "3 " + months + " - 36 " + months));
        assertTrue("the term does not read in months", JobLogin.lists(root, "3 " + months + " - 36 " + months));

        root.findViewById(R.id.acceptCashOfferControl).performClick();
        Intent calcIntent = JobLogin.nextScreen(catalogue);
        assertEquals(NewSavingCalculatorActivity.class.getName(), calcIntent.getComponent().getClassName());
        NewSavingCalculatorActivity calculator = Robolectric.buildActivity(NewSavingCalculatorActivity.class, calcIntent).setup().get();
        final View calc = calculator.getWindow().getDecorView();
        JobLogin.idleUntil(() -> calc.findViewById(R.id.prod_period) != null
                && ((Spinner) calc.findViewById(R.id.prod_period)).getAdapter() != null);
        Spinner periods = calc.findViewById(R.id.prod_period);
        assertEquals(34, periods.getAdapter().getCount());
        assertTrue("a period does not read in months",
                JobLogin.holdsText(periods.getAdapter().getView(1, null, periods), "4 " + months));
    }
}
