package hr.telleza.android.jimba.telenor.payments.billpresentment;

import android.os.Bundle;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillPresentmentBillTN;

/**
 * Details of one bill (the "EXTRA_SELECTED_BILL" extra): issuer, reference, dates and amount.
 */
public class InvoiceDetailsActivity extends TelenorMenuActivity {

    @Override
    protected final int getLayoutId() {
        return R.layout.invoice_details_activity;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        BillPresentmentBillTN bill = getIntent().getParcelableExtra("EXTRA_SELECTED_BILL");
        if (bill == null) {
            return;
        }
        ((TextView) findViewById(R.id.invoice_issuer)).setText(bill.getBillIssuer() != null ? bill.getBillIssuer().getName() : bill.getNickname());
        ((TextView) findViewById(R.id.invoice_reference)).setText(bill.getBillIssuerReference());
        ((TextView) findViewById(R.id.invoice_date)).setText(bill.getInvoicingDate() != null ? FormatHelper.formatDate(bill.getInvoicingDate().getTime()) : null);
        ((TextView) findViewById(R.id.invoice_due_date)).setText(bill.getDueDate() != null ? FormatHelper.formatDate(bill.getDueDate().getTime()) : null);
        ((TextView) findViewById(R.id.invoice_amount)).setText(bill.getAmount() != null ? FormatHelper.formatCurrency(bill.getAmount()) : null);
    }

    @Override
    protected final void onReset() {
    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.PAYMENTS;
    }
}
