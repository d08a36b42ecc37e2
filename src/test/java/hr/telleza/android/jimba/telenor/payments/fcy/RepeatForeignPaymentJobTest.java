/*
 * Checks that each of two payment forms, opened the way a transaction details screen's repeat
 * opens it, comes up filled and continues to the FCY confirmation. For the FCY form, a
 * cross-border transfer is built with a creditor, destination and source accounts, an amount, a
 * creditor bank and one statistics entry. For the non-resident form, a debit transaction is built
 * and wrapped. In both tests the shown fields are checked first, then the continue button is
 * tapped, and the order sent to the confirmation must carry the same payee, settlement account,
 * amount and own account.
 */
package hr.telleza.android.jimba.telenor.payments.fcy;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerAccountCreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentAccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderBankInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderCrossborderTransferTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderStatisticsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TransactionTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.payments.DomesticPaymentNonResidentsActivity;
import hr.telleza.android.jimba.telenor.payments.model.FCYPaymentOrder;
import hr.telleza.android.jimba.telenor.transactions.wrappers.AccountTransactionWrapper;
import hr.telleza.android.widget.LabelEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Repeating a payment as a user does it, against the bank stand-in: the FCY form gets the transfer
 * the cross-border details screen hands over, the non-resident form the transaction the transaction
 * details screen hands over; each opens filled with the payee, account and amount, and continue
 * takes that order to the confirmation screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RepeatForeignPaymentJobTest {

    /**
     * The customer's own account: the transfer's source, the transaction's debtor, and the account
     * each resulting order must name.
     */
    private static final String OWN = "160000000000000202";

    /**
     * Shared by both tests, so both forms must open ConfirmFCYPaymentActivity and pass their order
     * under the same extra key.
     */
    private static FCYPaymentOrder continued(Activity form, int next) throws Exception {
        form.findViewById(next).performClick();
        Intent[] confirm = new Intent[1];
        // The intent is caught inside the wait because the shadow's getNextStartedActivity takes
        // it off the queue, so a second call would return null.
        JobLogin.idleUntil(() -> (confirm[0] = shadowOf(form).getNextStartedActivity()) != null);
        // If the wait ended with no intent, this fails with a clear message instead of a null
        // pointer on the next line.
        assertNotNull("the form opened no confirmation", confirm[0]);
        assertEquals(ConfirmFCYPaymentActivity.class.getName(), confirm[0].getComponent().getClassName());
        return confirm[0].getParcelableExtra("rs.brarilor.EXTRA_PAYMENT_ORDER");
    }

    @Test
    public void fcyPaymentIsRepeated() throws Exception {
        JobLogin.logIn("repeat-fcy-test");
        // Built as the cross-border details screen hands it over to repeat a payment.
        PaymentOrderCrossborderTransferTN transfer = new PaymentOrderCrossborderTransferTN();
        transfer.setCreditor(new CreditorTN("Hans Muller", "Ring 1", "Wien", "AT"));
        PaymentAccountTN destination = new PaymentAccountTN();
        destination.setAccountNumber("AT611904300234573201");
        transfer.setDestinationAccount(destination);
        PaymentAccountTN source = new PaymentAccountTN();
        source.setAccountNumber(OWN);
        transfer.setSourceAccount(source);
        transfer.setAmount(new CurrencyTN("EUR", Double.valueOf(250)));
        transfer.setCreditorBank(new PaymentOrderBankInfoTN("Euro Bank", "EUROATWW", null));
        ArrayList statistics = new ArrayList();
        // The one statistics entry carries the transfer's own amount and the purpose text.
        statistics.add(new PaymentOrderStatisticsTN(null, null, transfer.getAmount(), null, null, null, null, "Rent"));
        transfer.setOrderStatistics(statistics);

        // As TransactionDetailsCrossBoarderActivity's repeat builds it.
        FCYNewPaymentActivity form = Robolectric.buildActivity(FCYNewPaymentActivity.class, new Intent()
                .putExtra("EXTRA_TRANSACTION", transfer).putExtra("FROM_TRANSACTION_DETAILS", true)).setup().get();
        assertEquals("Hans Muller", ((LabelEditText) form.findViewById(R.id.fcy_creditor_name)).getTextString());
        assertEquals("Wien", ((LabelEditText) form.findViewById(R.id.fcy_creditor_city)).getTextString());
        // The account spinner's selected item must equal the plain account string, not a formatted
        // one.
        assertEquals(OWN, ((Spinner) form.findViewById(R.id.fcy_account)).getSelectedItem());

        FCYPaymentOrder order = continued(form, R.id.fcy_next);
        assertEquals("Hans Muller", order.getCreditor().getName());
        // The destination account comes back as the order's settlement account.
        assertEquals("AT611904300234573201", order.getSettlementAccount());
        assertEquals(250, order.getCurrency().getAmount(), 0.001);
        assertEquals("EUR", order.getCurrency().getCode());
        // The creditor bank's SWIFT code must survive into the order's bank info.
        assertEquals("EUROATWW", order.getBankInfo().getSwiftCode());
        assertEquals(OWN, order.getAccount().getAccountNumber());
    }

    @Test
    public void nonResidentPaymentIsRepeated() throws Exception {
        JobLogin.logIn("repeat-nonresident-test");
        // Shaped as the transaction details screen hands over a debit to a non-resident.
        TransactionTN transaction = new TransactionTN();
        CustomerAccountCreditorTN creditor = new CustomerAccountCreditorTN();
        creditor.setName("Ana Anic");
        transaction.setCreditor(creditor);
        transaction.setCreditorAccountNumber("160000000000005508");
        transaction.setDebtorAccountNumber(OWN);
        transaction.setAmount(new CurrencyTN("EUR", Double.valueOf(40)));
        transaction.setPurposeDescription("Books");
        transaction.setDirection("debit");

        // As TransactionDetailsActivity's repeat builds it for a non-resident.
        DomesticPaymentNonResidentsActivity form = Robolectric.buildActivity(DomesticPaymentNonResidentsActivity.class,
                new Intent().putExtra("EXTRA_TRANSACTION", new AccountTransactionWrapper(transaction))
                        .putExtra("FROM_TRANSACTION_DETAILS", true)).setup().get();
        // The form shows the creditor's name as the beneficiary and the purpose description as the
        // note.
        assertEquals("Ana Anic", ((TextView) form.findViewById(R.id.nr_beneficiary)).getText().toString());
        assertEquals("Books", ((LabelEditText) form.findViewById(R.id.nr_note)).getTextString());

        FCYPaymentOrder order = continued(form, R.id.nr_next);
        assertEquals("Ana Anic", order.getCreditor().getName());
        // The transaction's creditor account becomes the settlement account, and its debtor
        // account becomes the order's account.
        assertEquals("160000000000005508", order.getSettlementAccount());
        assertEquals(40, order.getCurrency().getAmount(), 0.001);
        assertEquals(OWN, order.getAccount().getAccountNumber());
    }
}
