/*
 * Caches a mandate row's views and fills them from a MandateItem. It shows the name, a date line
 * with a pending wording for unapproved mandates, and a validity line built from the account. It
 * also wires both action buttons to the bound item and enables the primary button only for
 * approved mandates.
 */
package hr.telleza.android.jimba.telenor.selfcare.authorized;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

final class MandateItemHolder implements ItemViewHolder {

    View itemView;
    TextView nameView;
    TextView accountView;
    TextView detailView;
    View primaryButton;
    View secondaryButton;

    /**
     * Left padding as inflated, applied again to all sides after the background changes.
     */
    int padding;

    /**
     * The item given at construction; binding uses the item passed to bindItem instead.
     */
    final MandateItem owner;

    MandateItemHolder(MandateItem mandateItem) {
        owner = mandateItem;
    }

    @Override
    public final void initView(View view) {
        itemView = view;
        nameView = view.findViewById(R.id.text_mandate_name);
        accountView = view.findViewById(R.id.text_mandate_owner);
        detailView = view.findViewById(R.id.text_mandate_info);
        primaryButton = view.findViewById(R.id.button_list_item_action);
        secondaryButton = view.findViewById(R.id.button_list_item_secondary_action);

        padding = itemView.getPaddingLeft();
    }

    @Override
    public final void bindItem(InflatingItem item) {
        final MandateItem mandateItem = (MandateItem) item;
        Context context = nameView.getContext();

        // A zero resource clears any background left from an earlier bind.
        itemView.setBackgroundResource(mandateItem.showActions ? R.drawable.list_item_background_minor_alert : 0);
        itemView.setPadding(padding, padding, padding, padding);

        nameView.setText(mandateItem.mandate.name);

        // For an approved mandate the stored date is used as is; otherwise it is formatted into
        // the pending string resource.
        String accountNumber = mandateItem.mandate.approved ? mandateItem.mandate.date
                : context.getString(R.string.mandate_pending_acc_number, mandateItem.mandate.date) ;
        accountView.setText(accountNumber);

        detailView.setText(context.getString(R.string.authorized_persons_valid_from, mandateItem.mandate.account));
        // The button is disabled for unapproved mandates, so the rename dialog opens only for
        // approved ones.
        primaryButton.setEnabled(mandateItem.mandate.approved);

        // Listeners are set on each bind, so clicks reach the item currently bound.
        primaryButton.setOnClickListener(mandateItem);
        secondaryButton.setOnClickListener(mandateItem);
    }
}
