package hr.telleza.android.jimba.telenor.productcatalogue;

import android.view.View;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;

/**
 * Cancel offer button click listener.
 */
@SuppressWarnings("unused")
final class CancelOfferClickListener implements View.OnClickListener {

    /**
     * Reference to outer {@link OfferInfoItem} instance.
     */
    final OfferInfoItem owner;

    /**
     * Creates new instance.
     *
     * @param owner reference to outer {@link OfferInfoItem} instance.
     */
    CancelOfferClickListener(OfferInfoItem owner) {
        this.owner = owner;
    }

    /**
     * Only asks for confirmation; nothing is cancelled here. The dialog is shown on the child
     * fragment manager under the tag "cancel_offer".
     */
    @Override
    public final void onClick(View v) {
        MessageChoiceDialog.show(owner.owner.getChildFragmentManager(),
                owner.owner.getString(R.string.dialog_header_offers),
                owner.owner.getString(R.string.dialog_message_offers),
                owner.owner.getString(R.string.ok),
                6,
                owner.owner.getString(R.string.cancel),
                -1, true, "cancel_offer");
    }

}
