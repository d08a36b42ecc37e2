package hr.telleza.android.jimba.telenor.selfcare.myprofile.closeaccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.telleza.android.adapter.FragmentTabAdapter;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.productcatalogue.ProductCatalogueActivity;
import hr.telleza.android.jimba.telenor.productcatalogue.savings.NewSavingCalculatorActivity;
import hr.telleza.android.jimba.telenor.productcatalogue.savings.NewSavingConfirmOfferActivity;
import hr.telleza.android.jimba.telenor.savings.SavingsActivity;
import hr.telleza.android.jimba.telenor.selfcare.SelfcareActivity;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.MyProfileActivity;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.io.ImageLoader;
import hr.telleza.android.widget.CoolAmountEdit;
import hr.telleza.android.widget.LabelEditText;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Closing a term deposit, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it):
 * 730 EUR are put on a term account from the term savings calculator; Selfcare -> My profile -> Close
 * account lists it, its row opens the closure, which names the account the money goes to and shows as its
 * Interest what is paid (a day's interest, 2.5 % a year of 730 EUR: 0,05, less its 15 % tax 0,0075 rounded
 * half up to 0,01) and as its Total the balance and that Interest less the Fee; the closure pays that Total
 * to the account, and the savings screen no longer lists the deposit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, so the lists have room for their rows
public class TermAccountCloseJobTest {

    /** The euros the login's account with the number holds (its EUR sub-account). */
    static double euros(String number) throws Exception {
        for (Object item : JobLogin.logIn("term-close-test").getAccount()) {
            AccountTN account = (AccountTN) item;
            for (Object balance : account.getBalances().getBalances()) {
                CurrencyTN amount = ((BalanceTN) balance).getCurrency();
                if (account.getAccountNumber().replace("-", "").equals(number.replace("-", ""))
                        && "ledger-balance".equals(((BalanceTN) balance).getKind()) && "EUR".equals(amount.getCode())) {
                    return amount.getAmount();
                }
            }
        }
        throw new AssertionError("no euros on " + number);
    }

    /** An amount in euros as the closing screen shows it. */
    static String eur(double amount) {
        return FormatHelper.formatCurrency(new CurrencyTN("EUR", amount), true).toString();
    }

    static void accept(FragmentManager manager, String tag, int button) throws Exception {
        JobLogin.idleUntil(() -> manager.findFragmentByTag(tag) != null);
        assertNotNull("no " + tag + " opened", manager.findFragmentByTag(tag));
        ((DialogFragment) manager.findFragmentByTag(tag)).getDialog().findViewById(button).performClick();
    }

    /** Selfcare -> My profile -> Close account: the profile screen, once its list holds the row with the text (put in row[0]). */
    static MyProfileActivity closeAccountList(String text, View[] row) throws Exception {
        SelfcareActivity selfcare = Robolectric.buildActivity(SelfcareActivity.class).setup().get();
        ListView menu = selfcare.findViewById(R.id.menu);
        int item = 0;
        while (!JobLogin.holdsText(menu.getAdapter().getView(item, null, menu), selfcare.getString(R.string.profile))) {
            item++;
        }
        menu.performItemClick(menu.getAdapter().getView(item, null, menu), item, item);
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class, JobLogin.nextScreen(selfcare)).setup().get();
        profile.viewPager.setCurrentItem(1);
        ListView list = profile.findViewById(R.id.close_account_list);
        JobLogin.idleUntil(() -> {
            for (int i = 0; text != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View view = list.getAdapter().getView(i, null, list);
                row[0] = JobLogin.holdsText(view, text) ? view : row[0];
            }
            return row[0] != null;
        });
        return profile;
    }

    /** The Close account row of the account with the number, confirmed, opens its closure. */
    static CloseEnvelopeAccountActivity closure(String opened) throws Exception {
        View[] deposit = new View[1];
        MyProfileActivity profile = closeAccountList(opened, deposit);
        deposit[0].findViewById(R.id.account_mobile_transfer).performClick();
        Fragment tab = profile.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof hr.telleza.android.jimba.telenor.selfcare.myprofile.CloseAccountFragment)
                .findFirst().get();
        accept(tab.getChildFragmentManager(), "MessageChoiceDialog", R.id.dialogAcceptButton);
        return Robolectric.buildActivity(CloseEnvelopeAccountActivity.class, JobLogin.nextScreen(profile)).setup().get();
    }

    /** The closure's second step confirmed: the request is sent, and the closing screen ends with its result. */
    static void payOut(CloseEnvelopeAccountActivity close) throws Exception {
        close.findViewById(R.id.resultButton).performClick();
        accept(close.getSupportFragmentManager(), "MessageChoiceDialog", R.id.dialogAcceptButton);
        accept(close.getSupportFragmentManager(), "MessageDialog", R.id.messageDialogButton);
        JobLogin.idleUntil(close::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(close).getResultCode());
    }

    /**
     * The catalogue's product of the kind, opened from its calculator: the amount (for the period's row, where
     * one is given) under the name, its terms agreed and confirmed.
     */
    static NewSavingConfirmOfferActivity open(String kind, String product, Integer period, String amount, String name) throws Exception {
        Intent start = new Intent().putExtra("EXTRA_PRODUCT_KIND", kind).putExtra("productId", product);
        ProductCatalogueActivity catalogue = Robolectric.buildActivity(ProductCatalogueActivity.class, start).setup().get();
        JobLogin.idleUntil(() -> JobLogin.shown(catalogue, R.id.acceptCashOfferControl));
        catalogue.findViewById(R.id.acceptCashOfferControl).performClick();
        NewSavingCalculatorActivity calculator = Robolectric.buildActivity(NewSavingCalculatorActivity.class,
                JobLogin.nextScreen(catalogue)).setup().get();
        JobLogin.idleUntil(() -> calculator.findViewById(R.id.prod_calc_amount) != null && (period == null
                || calculator.findViewById(R.id.prod_period) != null && ((Spinner) calculator.findViewById(R.id.prod_period)).getAdapter() != null));
        if (period != null) {
            ((Spinner) calculator.findViewById(R.id.prod_period)).setSelection(period);
        }
        ((CoolAmountEdit) calculator.findViewById(R.id.prod_calc_amount)).setText(amount);
        calculator.findViewById(R.id.prod_quick_offer).performClick();
        JobLogin.idleUntil(() -> JobLogin.shown(calculator, R.id.prod_tap_calc));
        calculator.findViewById(R.id.prod_tap_calc).performClick();
        NewSavingConfirmOfferActivity offer = Robolectric.buildActivity(NewSavingConfirmOfferActivity.class,
                JobLogin.nextScreen(calculator)).setup().get();
        ((LabelEditText) offer.findViewById(R.id.label)).setText(name);
        ((CompoundButton) offer.findViewById(R.id.agreement_checkbox)).setChecked(true);
        offer.findViewById(R.id.confirm_button).performClick();
        return offer;
    }

    @Test
    public void termAccountIsPaidOutAndClosed() throws Exception {
        JobLogin.logIn("term-close-test");
        UserSession.requireSession().setInitialized(true);  // as the dashboard marks it once loaded
        // the term savings' calculator: 730 EUR for 7 months, opened as "Closing test"
        NewSavingConfirmOfferActivity offer = open("term-deposit", "SAVE", 4, "730", "Closing test");
        JobLogin.idleUntil(() -> offer.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null);  // opened
        String number = null;
        for (Object account : UserSession.requireSession().getAccounts()) {  // as the offer reloaded them
            number = "Closing test".equals(((AccountTN) account).getDescription()) ? ((AccountTN) account).getAccountNumber() : number;
        }
        final String opened = number;
        final String payout = UserSession.requireSession().getPrimaryAccount().getAccountNumber();
        final double before = euros(payout);

        // the closure names the account the balance and interest go to
        CloseEnvelopeAccountActivity close = closure(opened);
        TextView message = close.findViewById(R.id.dialog_message);
        JobLogin.idleUntil(() -> message.getText().length() > 0);
        assertEquals(close.getString(R.string.closing_account_dialog_message_t1, payout), message.getText().toString());
        close.findViewById(R.id.btnBalance).performClick();
        JobLogin.idleUntil(() -> JobLogin.shown(close, R.id.resultButton));
        assertEquals(eur(0.04), ((TextView) close.findViewById(R.id.adjustedInterestTextView)).getText().toString());
        assertEquals(eur(0.0), ((TextView) close.findViewById(R.id.feeTextView)).getText().toString());
        assertEquals(eur(730 + 0.04 - 0.0), ((TextView) close.findViewById(R.id.totalAmountTextView)).getText().toString());
        assertEquals(payout, ((TextView) close.findViewById(R.id.ibanTextView)).getText().toString());
        payOut(close);
        assertEquals(before + 730.04, euros(payout), 0.001);

        // the savings screen's accounts no longer hold the deposit
        SavingsActivity savings = Robolectric.buildActivity(SavingsActivity.class).setup().get();
        ViewPager pages = savings.findViewById(R.id.view_pager_my_savings);
        JobLogin.idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            AccountTN page = ((FragmentTabAdapter) pages.getAdapter()).getItem(i).getArguments().getParcelable(".ARGUMENT_ACCOUNT");
            assertTrue("the closed deposit is still listed", !opened.equals(page.getAccountNumber()));
        }
    }

    /** A Close account row reused for another account while the first account's icon still loads. */
    @Test
    public void recycledRowKeepsTheNewerAccountsIcon() {
        List<Runnable> loads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);  // each load ends when the test runs it
        Context context = RuntimeEnvironment.getApplication();
        View row = LayoutInflater.from(context).inflate(R.layout.item_select_account, null);
        ImageView image = row.findViewById(R.id.image);
        ImageLoader.load("older", null, row, context);
        ImageLoader.load("newer", null, row, context);  // the row recycled for another account
        loads.get(1).run();
        shadowOf(Looper.getMainLooper()).idle();
        Drawable newer = image.getDrawable();
        loads.get(0).run();  // the older account's load ends last
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(newer, image.getDrawable());
    }
}
