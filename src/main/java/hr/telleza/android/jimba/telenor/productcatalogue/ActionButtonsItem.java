/*
 * Shows a list row that cannot be selected and holds two action buttons for a
 * CampaignProvisioningFragment. Each button opens a confirmation choice dialog through the owner.
 * bindView inflates the row or reuses a recycled one, hides its message text and sends both button
 * clicks back to this item. onClick then chooses the dialog from the clicked view's id.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.widget.FontButton;
import hr.telleza.android.widget.FontTextView;

public final class ActionButtonsItem implements ListItem, View.OnClickListener {

    /**
     * Provides the strings and the child fragment manager for both dialogs.
     */
    final CampaignProvisioningFragment owner;
    private FontTextView messageView;
    private FontButton firstButton;
    private FontButton secondButton;

    public ActionButtonsItem(CampaignProvisioningFragment o) {
        owner = o;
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
        // These view fields are overwritten on every bind, so they always refer to the row that
        // was bound last.
        messageView = view.findViewById(R.id.messageView);
        firstButton = view.findViewById(R.id.acceptCashOfferControl);
        secondButton = view.findViewById(R.id.saveOfferControl);
        
        // The shared activation-status layout has a message line, and this row never uses it.
        messageView.setVisibility(View.GONE);

        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.acceptCashOfferControl:
                // Choice codes 1 and -1 mark accepting or declining the cash offer. The save
                // dialog below uses 2 and -2, so a listener can tell the two dialogs apart.
                MessageChoiceDialog.show(owner.getChildFragmentManager(), owner.getString(R.string.common_mandatory_title),
                        owner.getString(R.string.offers_accept_cash_content), owner.getString(R.string.common_activation_button_accept_cash),
                        1, owner.getString(R.string.common_no), -1, true,
                        "CampaignProvisioningFormFragment");
                break;
            case R.id.saveOfferControl:
                MessageChoiceDialog.show(owner.getChildFragmentManager(), owner.getString(R.string.product_details_save_campaign_title),
                        owner.getString(R.string.product_details_save_campaign_content), owner.getString(R.string.common_update_form_title),
                        2, owner.getString(R.string.common_cancel), -2,
                        true, "CampaignProvisioningFormFragment");
                break;
        }
    }
}
