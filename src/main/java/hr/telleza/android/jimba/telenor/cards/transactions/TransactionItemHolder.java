/*
 * Holds the views of one row_transaction row and fills them from a TransactionItem's reservation.
 * initView caches the child views and the left padding once. bindItem runs for each item, resets
 * the background and padding, and writes the description, start date, currency and account number.
 * It then shows either a type label with a channel icon or a ready bitmap icon, depending on what
 * TransactionHelper.getCardReservationInfo returns.
 */
package hr.telleza.android.jimba.telenor.cards.transactions;

import hr.telleza.android.jimba.telenor.transactions.TransactionHelper;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

final class TransactionItemHolder implements ItemViewHolder {
    final TransactionItem item;
    /**
     * This is read once in initView and applied to all four sides in bindItem. For example, a left
     * padding of 16px gives 16px on every side.
     */
    int defaultPaddingLeft;

    View rootView;
    ImageView iconView;
    TextView amountView;
    TextView currencyView;
    TextView accountView;
    TextView titleView;
    TextView typeView;


    TransactionItemHolder(TransactionItem item) {
        this.item = item;
    }

    @Override
    public final void initView(View view) {
        this.rootView = view;
        this.iconView = view.findViewById(R.id.icon);
        this.amountView = view.findViewById(R.id.tv_name);
        this.currencyView = view.findViewById(R.id.tv_currency);
        this.accountView = view.findViewById(R.id.tv_account_number);
        this.titleView = view.findViewById(R.id.tv_parti_name);
        this.typeView = view.findViewById(R.id.tv_transaction_type);
        this.defaultPaddingLeft = view.getPaddingLeft();
    }

    @Override
    public final void bindItem(InflatingItem item) {
        TransactionItem transactionItem = (TransactionItem) item;

        // The background is set on every bind so that a recycled view does not keep an earlier
        // row's background. A resource of 0 removes it.
        this.rootView.setBackgroundResource(transactionItem.highlighted ? R.drawable.list_item_highlight_background : 0);
        this.rootView.setPadding(this.defaultPaddingLeft, this.defaultPaddingLeft, this.defaultPaddingLeft, this.defaultPaddingLeft);
        this.titleView.setText(transactionItem.reservation.getPaymentDescription());
        // The formatted start date goes into the view held as amountView. Every item built by
        // onResult has a non-null validity period and start date.
        this.amountView.setText(FormatHelper.formatBelgradeDate(transactionItem.reservation.getValidityPeriod().getStartDate()));
        this.currencyView.setText(transactionItem.reservation.getAccount().getCurrencyCode());
        this.accountView.setText(transactionItem.reservation.getAccount().getAccountNumber());

        // either a type label (String) or a ready icon (Bitmap)
        Object transactionType = TransactionHelper.getCardReservationInfo(transactionItem.reservation);


        // Channels are compared case-insensitively with the constant names. For example, "pos"
        // matches POS and gets the card icon, while "web" matches no name and gets the other icon.
        // A null channel also falls to the other icon.
        if (transactionType instanceof String) {
            this.typeView.setText((String) transactionType);
            this.typeView.setVisibility(View.VISIBLE);
            if (ChannelType.ATM.toString().equalsIgnoreCase(transactionItem.reservation.getChannel())) {
                this.iconView.setImageResource(R.drawable.icon_category_transactions_atm);
            } else if (ChannelType.POS.toString().equalsIgnoreCase(transactionItem.reservation.getChannel())) {
                this.iconView.setImageResource(R.drawable.icon_category_transactions_card);
            } else if (ChannelType.INTERNET.toString().equalsIgnoreCase(transactionItem.reservation.getChannel()) || ChannelType.WEBAPP.toString().equalsIgnoreCase(transactionItem.reservation.getChannel())) {
                this.iconView.setImageResource(R.drawable.icon_category_transactions_card_online);
            } else {
                this.iconView.setImageResource(R.drawable.icon_category_transactions_other);
            }
        } else {
            // The label is hidden with GONE so that it takes no space. A null result also lands
            // here, and setImageBitmap(null) clears the icon.
            this.typeView.setText("-");
            this.typeView.setVisibility(View.GONE);
            this.iconView.setImageBitmap((Bitmap) transactionType);
        }
    }
}
