/*
 * Binds one subscription row: nickname, a fixed label, the issuer's logo or initials and a status
 * text. initView records the layout's own status text and colours before any bind, and bindItem
 * restores them for subscriptions that are not active.
 */
package hr.telleza.android.jimba.telenor.payments.billpresentment;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

final class SubscriptionRowHolder implements ItemViewHolder {
    final SubscriptionRowItem owner;

    private TextView labelView;
    private ImageView logoView;
    private TextView nameView;
    private TextView numberView;
    private TextView statusView;
    /**
     * Captured once in initView, so they hold the layout's values rather than those of an earlier
     * item.
     */
    private CharSequence defaultStatusText;
    private ColorStateList defaultStatusColors;

    SubscriptionRowHolder(SubscriptionRowItem owner) {
        this.owner = owner;
    }

    @Override
    public final void initView(View rootView) {
        logoView = (ImageView)rootView.findViewById(R.id.logo_view);
        nameView = (TextView)rootView.findViewById(R.id.name_view);
        numberView = (TextView)rootView.findViewById(R.id.number_view);
        labelView = (TextView)rootView.findViewById(R.id.acquired_by_label);
        statusView = (TextView)rootView.findViewById(R.id.status_view);
        defaultStatusText = statusView.getText();
        defaultStatusColors = statusView.getTextColors();
    }

    /**
     * Rewrites every field, so a rebound row keeps nothing of the previous item; the status must
     * not be null, since equals is called on it, and the match is exact and case-sensitive.
     */
    @Override
    public final void bindItem(InflatingItem item) {
        SubscriptionRowItem rowItem = (SubscriptionRowItem)item;
        // The nickname goes into number_view; the label text is read through the owning fragment.
        numberView.setText(rowItem.subscription.getNickname());
        labelView.setText(owner.owner.getString(R.string.bill_on_click__purpose_desc));

        // A String logo is shown as text over the template drawable; anything else, null included,
        // is set as a Bitmap and the text hidden.
        if (rowItem.logo instanceof String) {
            nameView.setText((String)rowItem.logo);
            nameView.setVisibility(View.VISIBLE);
            logoView.setImageResource(R.drawable.template_item_view_holder_drawable);
        } else {
            nameView.setText("");
            nameView.setVisibility(View.GONE);
            logoView.setImageBitmap((Bitmap)rowItem.logo);
        }

        // Only the status "active" changes the status text and its colour. Any other status restores
        // the layout's original status text and colour, because row views get reused.
        if (rowItem.subscription.getSubscriptionStatus().equals("active")) {
            statusView.setText(R.string.bills_on_click_status_active);
            statusView.setTextColor(owner.owner.getResources().getColor(R.color.subscription_row_holder_color));
        } else {
            statusView.setText(defaultStatusText);
            statusView.setTextColor(defaultStatusColors);
        }
    }
}
