/*
 * Caches the views of a loan installment row once per inflated view and fills them from an
 * InstallmentItem on each bind. The adapter must call initView before bindItem, because binding
 * uses the cached views and the left padding recorded there.
 */
package hr.telleza.android.jimba.telenor.loans;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.account.fields.PaymentMethod;
import hr.telleza.android.jimba.telenor.util.FormatHelper;

import rs.brarilor.R;

public final class InstallmentViewHolder implements ItemViewHolder {
    TextView installmentView;
    TextView statusView;
    TextView amountView;
    TextView principalView;
    TextView interestView;
    TextView titleView;
    ImageView badgeView;
    View itemView;
    int paddingLeft;
    
    @Override
    public void initView(View view) {
        itemView = view;
        this.titleView = (TextView) view.findViewById(R.id.loan_title);
        this.statusView = (TextView) view.findViewById(R.id.loan_status);
        this.installmentView = (TextView) view.findViewById(R.id.loan_installment);
        this.amountView = (TextView) view.findViewById(R.id.loan_amount);
        this.interestView = (TextView) view.findViewById(R.id.loan_interest);
        this.principalView = (TextView) view.findViewById(R.id.loan_principal);
        this.badgeView = (ImageView) view.findViewById(R.id.l_details_day_of_payment_cash);
        // The original left padding is kept so every bind can reset all four sides to it, since
        // setting a background resource can replace the view's padding.
        this.paddingLeft = itemView.getPaddingLeft();
    }

    @Override
    public void bindItem(InflatingItem item) {
        // Only InstallmentItem instances may be bound here; any other item type throws
        // ClassCastException.
        InstallmentItem installmentItem = (InstallmentItem) item;
        
        // A resource id of 0 removes the background for items that are not highlighted.
        itemView.setBackgroundResource(installmentItem.highlighted ? R.drawable.detail_item_background : 0);
        itemView.setPadding(
                paddingLeft, 
                paddingLeft, 
                paddingLeft, 
                paddingLeft
        );
        
        this.titleView.setText(installmentItem.plan.getDescription());

        // With no status from the server, the label depends on the static account number in
        // LoansFragment: a cash or refinancing payment method shows the cash label, and anything
        // else shows the due label.
        if(TextUtils.isEmpty(installmentItem.plan.getStatus())){
            if (LoansFragment.accountNumber.equalsIgnoreCase(PaymentMethod.CASH.toString()) 
                    || LoansFragment.accountNumber.equalsIgnoreCase(PaymentMethod.REFINANCING_OB_PRODUCT.toString()))
                this.statusView.setText(R.string.loan_status_cash);
            else
                this.statusView.setText(R.string.loan_status_due);
        }else {
          this.statusView.setText(installmentItem.plan.getStatus());
        }
        
        // The amount view is given the installment date, formatted by the Belgrade date helper.
        this.amountView.setText(FormatHelper.formatBelgradeDate(installmentItem.plan.getInstallmentDate()));
        this.installmentView.setText(String.format("%d/%d", installmentItem.plan.getSequenceNumber(), installmentItem.installmentTotal));
        // Principal and interest are each shown as the formatted amount, a space, and the plan's
        // currency code.
        this.principalView.setText(FormatHelper.formatAmount( installmentItem.plan.getPrincipal()) + " " + installmentItem.plan.getCurrencyCode());
        this.interestView.setText(FormatHelper.formatAmount( installmentItem.plan.getInterest()) + " " + installmentItem.plan.getCurrencyCode());

        // The payment-day flag is a Boolean that may be null; null is treated like false and hides
        // the badge.
        if(installmentItem.plan.getPaymentDay()!=null && installmentItem.plan.getPaymentDay()){
            badgeView.setVisibility(View.VISIBLE);
        }
        else 
            badgeView.setVisibility(View.GONE);
    }
    
}
