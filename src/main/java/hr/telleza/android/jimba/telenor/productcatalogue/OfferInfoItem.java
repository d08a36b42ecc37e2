/*
 * Shows a status row for a ProductDetailFragment that cannot be selected: an optional message with
 * a bold prefix, plus two buttons. The first button's text and click listener depend on the buy
 * flag, the session state, and the owner's product kind and campaign id. The second button always
 * gets a CancelOfferClickListener.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;

public final class OfferInfoItem implements ListItem {

    final ProductDetailFragment owner;
    /**
     * 0 means there is no message, and bindView then hides the text view.
     */
    private int messageResId;
    private boolean showBuyButton;

    public OfferInfoItem(ProductDetailFragment o, int resId, boolean buttonVisible) {
        owner = o;
        messageResId = resId;
        showBuyButton = buttonVisible;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public View bindView(Context context, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_activation_status, parent, false);
        }
        TextView messageView = view.findViewById(R.id.messageView);
        if (messageResId != 0) {
            // The span covers exactly the label's characters, so only the prefix is bold. For
            // example, with a 5-character label, characters 0 to 4 are bold while the space and
            // the message after them stay plain.
            String label = owner.getString(R.string.common_activation_info);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(label);
            builder.append(" " + owner.getString(messageResId));
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            builder.setSpan(boldSpan, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageView.setText(builder);
        } else {
            messageView.setVisibility(View.GONE);
        }
        Button firstButton = view.findViewById(R.id.acceptCashOfferControl);
        Button secondButton = view.findViewById(R.id.saveOfferControl);
        View.OnClickListener clickListener;
        // The alternative apply flow needs three things. The buy flag is set. Either a session is
        // initialized or the product is not a current account. And the initialized session is not
        // a prospective customer with no accounts. For example, showBuyButton true with no session
        // and kind CURRENT_ACCOUNT fails the middle test and falls to the other branch.
        if (showBuyButton && (UserSession.requireSession().isInitialized() || !ProductType.CURRENT_ACCOUNT.equals(owner.productKind))
                && !(UserSession.requireSession().isInitialized() && UserSession.requireSession().isProspectiveNoAccounts())) {
            // A campaign id turns the first button into "accept offer" and shows the second
            // button. Without a campaign id the first button reads "apply" and the second button
            // is hidden.
            if (!TextUtils.isEmpty(owner.campaignId)) {
                firstButton.setText(owner.getString(R.string.offers_accept_offer));
                secondButton.setVisibility(View.VISIBLE);
            } else {
                firstButton.setText(owner.getString(R.string.product_details_detail_apply));
                secondButton.setVisibility(View.GONE);
            }
            clickListener = new ProductApplyAltClickListener(this);
        } else {
            // Credit facility, term loan and overdraft products get no first button in this
            // branch. The text is still set below, and the second button's visibility still
            // follows the campaign id.
            if (ProductType.CREDIT_FACILITY.equals(owner.productKind) || ProductType.TERM_LOAN.equals(owner.productKind)
                    || ProductType.OVERDRAFT_FACILITY.equals(owner.productKind)) {
                firstButton.setVisibility(View.GONE);
            } else {
                firstButton.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(owner.campaignId)) {
                firstButton.setText(owner.getString(R.string.offers_accept_offer));
                secondButton.setVisibility(View.VISIBLE);
            } else {
                firstButton.setText(owner.getString(R.string.product_details_detail_apply));
                secondButton.setVisibility(View.GONE);
            }
            clickListener = new ProductApplyClickListener(this);
        }
        firstButton.setOnClickListener(clickListener);
        secondButton.setOnClickListener(new CancelOfferClickListener(this));
        return view;
    }

}
