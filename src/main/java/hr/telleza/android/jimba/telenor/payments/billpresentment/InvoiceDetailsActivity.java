/*
 * Shows the bill handed in by the intent and pays it on request. initViews fills the views from
 * the bill and only then enables the pay button, whose handler opens the confirmation dialog. The
 * dialog's accept answer arrives in onReplacementRequested, which starts the payment loader, and
 * the loader's success ends the screen with RESULT_OK.
 */
package hr.telleza.android.jimba.telenor.payments.billpresentment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillPresentmentBillTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BillPaymentLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BillPaymentResultHandler;

/**
 * Details of one bill (the "EXTRA_SELECTED_BILL" extra): issuer, reference, dates and amount. Pay
 * asks in a PayBillDialog; once the bill is paid from the primary account (BillPaymentLoader) the
 * screen closes with RESULT_OK, so the bills list (BillItemClickListener's request 1) reloads.
 */
public class InvoiceDetailsActivity extends TelenorMenuActivity implements View.OnClickListener, DialogClickListener,
        BillPaymentResultHandler {

    /**
     * Read from the intent; it is null when the extra is missing.
     */
    private BillPresentmentBillTN bill;

    @Override
    protected final int getLayoutId() {
        return R.layout.invoice_details_activity;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.payments_invoice_details);
        bill = getIntent().getParcelableExtra("EXTRA_SELECTED_BILL");
        // Without a bill nothing is shown and the pay button gets no listener, so onClick never
        // runs with a null bill.
        if (bill == null) {
            return;
        }
        ((TextView) findViewById(R.id.invoice_issuer)).setText(bill.getBillIssuer() != null ? bill.getBillIssuer().getName() : bill.getNickname());
        ((TextView) findViewById(R.id.invoice_reference)).setText(bill.getBillIssuerReference());
        ((TextView) findViewById(R.id.invoice_date)).setText(bill.getInvoicingDate() != null ? FormatHelper.formatBelgradeDate(bill.getInvoicingDate()) : null);
        ((TextView) findViewById(R.id.invoice_due_date)).setText(bill.getDueDate() != null ? FormatHelper.formatBelgradeDate(bill.getDueDate()) : null);
        ((TextView) findViewById(R.id.invoice_amount)).setText(bill.getAmount() != null ? FormatHelper.formatCurrency(bill.getAmount()) : null);
        findViewById(R.id.invoice_pay).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The issuer text is read back from the view, so it is the issuer's name or, for a bill
        // without an issuer, the bill's nickname.
        String issuer = ((TextView) findViewById(R.id.invoice_issuer)).getText().toString();
        // The question embeds the amount as displayed, already formatted as currency, together
        // with the issuer. The picture falls back to the issuer's initials.
        PayBillDialog.show(getSupportFragmentManager(),
                BillPresentmentItem.getProfileImageOrInitials(bill.getBillIssuer() != null ? bill.getBillIssuer().getPicture() : null, issuer),
                getString(R.string.invoice_pay), getString(R.string.invoice_pay_question,
                        ((TextView) findViewById(R.id.invoice_amount)).getText(), issuer), 1, null, -1);
    }

    @Override
    public final void onReplacementRequested(int replacementCode) {
        // 1 is the dialog's accept button.
        if (replacementCode == 1) {
            // Pays the bill, identified by its id, from the session's primary account.
            BillPaymentLoader loader = new BillPaymentLoader();
            loader.getArguments().putString("bill_id", bill.getBillId());
            loader.getArguments().putString("debtor_account_number", UserSession.requireSession().getPrimaryAccount().getAccountNumber());
            loader.execute(getSupportFragmentManager());
        }
    }

    @Override
    public final void onSuccess(String paymentId) {
        // The result is set before finishing so that the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected final void onReset() {
    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.PAYMENTS;
    }
}
