/*
 * A list row for a savings account, drawn by SavingsAccountCloseViewHolder, whose click asks the
 * user to confirm closing the account once the primary account is found active.
 */
package hr.telleza.android.jimba.telenor.selfcare.myprofile.closeaccount;

import android.graphics.Bitmap;
import android.view.View;

import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.SavingsAccountItem;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.SavingsAccountViewHolder;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SavingsAccountTN;

final class SavingsAccountCloseItem extends SavingsAccountItem {

    final SavingsAccountDetailsActivity activity;

    public SavingsAccountCloseItem(SavingsAccountDetailsActivity activity, Bitmap image, SavingsAccountTN account) {
        // The image is not forwarded; the account goes to the base item, where the view holder and
        // onClick read it.
        super(null, account);
        this.activity = activity;
    }

    @Override
    protected ItemViewHolder createHolder() {
        return newHolder();
    }

    @Override
    protected SavingsAccountViewHolder newHolder() {
        return new SavingsAccountCloseViewHolder(this);
    }

    @Override
    public void onClick(View view) {
        // An inactive primary account stops the click here with a message, so no confirmation is
        // offered.
        if (!UserSession.requireSession().isPrimaryAccountActive()) {
            MessageDialog.show(activity.getSupportFragmentManager(), activity.getString(R.string.report_unable),
                    activity.getString(R.string.chargeAccount_blockedAccount));
            return;
        }
		// Unlike the envelope row, this dialog is shown without button ids or a tag, and nothing
		// is stored on the activity first.
		MessageChoiceDialog.show(activity.getSupportFragmentManager(), activity.getString(R.string.close_account_button),
				activity.getString(R.string.confirm_deposit_termination, account.getNickname()));
    }
}
