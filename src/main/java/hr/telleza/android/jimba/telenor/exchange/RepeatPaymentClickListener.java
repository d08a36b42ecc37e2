/*
 * Starts a new foreign currency payment from the successful exchange screen. It passes the
 * activity's payment order, plus the reference id, transaction type and repeat status copied from
 * the intent that opened that screen. These are the same extra keys ExchangeFragment puts on the
 * confirmation intent.
 */
package hr.telleza.android.jimba.telenor.exchange;

import android.content.Intent;
import android.view.View;

import hr.telleza.android.jimba.telenor.payments.fcy.FCYNewPaymentActivity;

final class RepeatPaymentClickListener implements View.OnClickListener {

    private final SuccessfulExchangePaymentActivity activity;

    RepeatPaymentClickListener(SuccessfulExchangePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent repeatPayment = new Intent(this.activity, FCYNewPaymentActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if FCYNewPaymentActivity is already in the task, the
        // activities above it are finished instead of stacking a second copy.
        repeatPayment.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        repeatPayment.putExtra("rs.brarilor.EXTRA_PAYMENT_ORDER", this.activity.paymentOrder);
        repeatPayment.putExtra("reference_id", this.activity.getIntent().getStringExtra("reference_id"));
        repeatPayment.putExtra("rs.brarilor.TRANSACTION_TYPE", this.activity.getIntent().getStringExtra("rs.brarilor.TRANSACTION_TYPE"));
        repeatPayment.putExtra("EXTRA_REPEAT_TRANSACTION_STATUS", this.activity.getIntent().getStringExtra("EXTRA_REPEAT_TRANSACTION_STATUS"));
        this.activity.startActivity(repeatPayment);
    }
}
