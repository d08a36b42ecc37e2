/*
 * Holds the views of one list_item_invoice row and fills them from a BillPresentmentItem. initView
 * looks the views up once, and bindItem writes the item's bill texts and logo into them.
 */
package hr.telleza.android.jimba.telenor.payments.billpresentment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;

public final class BillPresentmentViewHolder implements ItemViewHolder {
    private ImageView logoView;
    private TextView iconView;
    private TextView titleText;
    private TextView dueDateText;
    private TextView amountText;
    private TextView currencyText;
    private TextView statusText;

    @Override
    public final void initView(View view) {
        logoView = (ImageView) view.findViewById(R.id.bill_logo);
        iconView = (TextView) view.findViewById(R.id.bill_logo_initial);
        titleText = (TextView) view.findViewById(R.id.bill_title_label);
        dueDateText = (TextView) view.findViewById(R.id.bill_due_date_value);
        amountText = (TextView) view.findViewById(R.id.bill_amount);
        currencyText = (TextView) view.findViewById(R.id.bill_currency);
        statusText = (TextView) view.findViewById(R.id.bill_action_label);
    }

    public final void bindBill(BillPresentmentItem item) {
        CurrencyTN currency = item.bill.getAmount();
        titleText.setText(item.bill.getNickname());
        // The due-date view gets the label text, the amount view the formatted due date, the
        // currency view the formatted amount and the status view the currency code.
        dueDateText.setText(item.context.getString(R.string.bill_details_due_date));
        amountText.setText(FormatHelper.formatBelgradeDate(item.bill.getDueDate()));
        currencyText.setText(FormatHelper.formatAmount(currency.getAmount(), false));
        statusText.setText(currency.getCode());
        // Each branch resets what the other one sets, so a holder that last showed one kind of
        // logo shows the other kind correctly: initials sit over the circle drawable, and a Bitmap
        // hides and clears them.
        if (item.logo instanceof String) {
            iconView.setText((String) item.logo);
            iconView.setVisibility(View.VISIBLE);
            logoView.setImageResource(R.drawable.drawable_logo_circle);
        } else {
            iconView.setText("");
            iconView.setVisibility(View.GONE);
            logoView.setImageBitmap((Bitmap) item.logo);
        }
    }

    @Override
    public final void bindItem(InflatingItem inflatingItem) {
        // Any item other than a BillPresentmentItem throws ClassCastException here.
        bindBill((BillPresentmentItem) inflatingItem);
    }
}
