/*
 * Fills one standing order row. initView looks up the row's views once, and bindItem writes the
 * given item's amount, currency, names and next payment date into them, together with a fixed
 * active status.
 */
package hr.telleza.android.jimba.telenor.payments.standingorders;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.FormatHelper;

final class StandingOrderViewHolder implements ItemViewHolder {

    private ImageView iconView;
    private TextView amountView;
    private TextView currencyView;
    private TextView nameView;
    private TextView dateView;
    private TextView statusView;
    private TextView detailsView;

	/**
	 * The row this holder was created for; only its activity is used, to look up strings and
	 * colours, while the data comes from the item passed to bindItem.
	 */
	final StandingOrderRowItem item;

	StandingOrderViewHolder(StandingOrderRowItem item) {
		this.item = item;
	}

	@Override
	public final void initView(View view) {
        this.iconView = (ImageView) view.findViewById(R.id.standingOrdIcon);
        this.amountView = (TextView) view.findViewById(R.id.standingOrdAmount);
        this.currencyView = (TextView) view.findViewById(R.id.standingOrdCurrency);
        this.nameView = (TextView) view.findViewById(R.id.standingOrdAccount);
        // The field names don't match what is shown: dateView gets the creditor name, and
        // statusView the active label.
        this.dateView = (TextView) view.findViewById(R.id.standingOrdCustomer);
        this.statusView = (TextView) view.findViewById(R.id.standingOrdFrequency);
        this.detailsView = (TextView) view.findViewById(R.id.standingOrdDetails);
	}
	
    @Override
    public final void bindItem(InflatingItem inflatingItem) {
    	StandingOrderRowItem standingOrder = (StandingOrderRowItem) inflatingItem;
        double amount = standingOrder.details.getAmountAmount();
        
        if (standingOrder.icon != null) {
        	// A non-null icon must be a Bitmap, or the cast throws.
        	this.iconView.setImageBitmap((Bitmap) standingOrder.icon);
        } else {
        	this.iconView.setImageResource(R.drawable.payments_standing_order_icon);
        }
        
        // A zero amount shows the blocked label with an empty currency; any other amount is
        // formatted and followed by its currency code. Example: 0.0 shows the blocked text, while
        // 150.5 shows the formatted amount and its code.
        if (amount == 0.0d) {
            this.amountView.setText(amount == 0.0d 
            		? this.item.activity.getString(R.string.details_value_blocked) 
            		: FormatHelper.formatAmount(Double.valueOf(amount), false));
            this.currencyView.setText("");
        } else {
            this.amountView.setText(amount == 0.0d 
            		? this.item.activity.getString(R.string.details_value_blocked) 
            		: FormatHelper.formatAmount(Double.valueOf(amount), false));
            this.currencyView.setText(standingOrder.details.getAmountCode());
        }
        
        this.nameView.setText(standingOrder.details.getNickname());
        this.dateView.setText(standingOrder.details.getCreditorName());
        // Reads " | " followed by the payment-date string holding the formatted next payment date.
        this.detailsView.setText(" | " + this.item.activity.getString(R.string.standing_order_payment_date, 
        		FormatHelper.formatBelgradeDate(standingOrder.details.getNextPaymentDate())));
        // Every row gets the active text in green, whatever its details contain.
        this.statusView.setTextColor(this.item.activity.getResources().getColor(R.color.green_text_dark2));
        this.statusView.setText(R.string.payment_searcher_active);
    }
}
