/*
 * Shows the amounts of a foreign-currency payment order that the previous screen passed in, and
 * lets the user confirm it or go back to correct it. The order is read from the intent once in
 * initViews and kept in a field. Both text views are filled from it, and onClick forwards the same
 * object to SuccessFCYPaymentActivity when the user pays. Closing the screen leaves the order
 * unchanged.
 */
package hr.telleza.android.jimba.telenor.payments.fcy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.payments.model.FCYPaymentOrder;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

public class FCYcurrencyExchangeActivity extends TelenorMenuActivity  implements View.OnClickListener {

    /**
     * Order read from the payment-order extra; it must be present, because initViews reads its
     * currency right away.
     */
    private FCYPaymentOrder paymentOrder;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_payment_fx_exchange_rate;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.order_foreign_payment);
        // The extra key must match the one the success screen reads, since this screen passes the
        // order on under the same key.
        paymentOrder  = getIntent().getParcelableExtra("rs.brarilor.EXTRA_PAYMENT_ORDER");
        ((TextView) findViewById(R.id.text_debit_amount)).setText(FormatHelper.formatAmount(paymentOrder.getCurrency() != null ?
                paymentOrder.getCurrency().getAmount() : null));

        ((TextView) findViewById(R.id.text_foreign_amount)).setText(FormatHelper.formatAmount(paymentOrder.getCurrency() != null ?
                paymentOrder.getCurrency().getAmount() : null));
        // Both buttons share onClick, which branches on the view id.
        findViewById(R.id.button_corrige_order).setOnClickListener(this);
        findViewById(R.id.button_pay).setOnClickListener(this);
        TelenorUtils.setupHideKeyboard(findViewById(R.id.little_alerts), this);

    }

    @Override
    protected final void onReset() {
    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.PAYMENTS;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.button_pay:
            // Starts the success screen without finishing this one, so this screen stays in the
            // back stack below it.
            startActivity(new Intent(this, SuccessFCYPaymentActivity.class)
                .putExtra("rs.brarilor.EXTRA_PAYMENT_ORDER", paymentOrder));
            break;
            case R.id.button_corrige_order:
                // Finishing only closes this screen and returns to the one that opened it.
                finish();
                break;
            default:
                break;
        }
    }

}
