/*
 * A list row for one envelope of a savings account, drawn by EnvelopeCloseViewHolder. A click
 * records the envelope as the selected one on SavingsAccountDetailsActivity and, for a primary
 * arrangement with an active primary account, asks the user to confirm termination, with id 1 on
 * the yes button.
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
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.EnvelopeTN;

final class EnvelopeCloseItem extends SavingsAccountItem {
    final SavingsAccountDetailsActivity activity;
    final EnvelopeTN envelope;

    public EnvelopeCloseItem(SavingsAccountDetailsActivity activity, Bitmap image, EnvelopeTN envelope) {
        // The image argument is not used, and neither icon nor account reaches the base item, so
        // the row takes all its data from envelope.
        super(null, null);
        this.activity = activity;
        this.envelope = envelope;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_savings_envelope_item;
    }

    @Override
    protected ItemViewHolder createHolder() {
        return newHolder();
    }

    @Override
    protected SavingsAccountViewHolder newHolder() {
        return new EnvelopeCloseViewHolder(this);
    }

    @Override
    public String getFormattedNumber() {
        // Returns the raw account number, without the normalizing that onClick applies.
        String number = envelope.getAccountNumber();
        return number;
    }

    @Override
    public void onClick(View view) {
        // Stored before any check, so the activity holds this envelope even when no dialog
        // follows.
        activity.selectedEnvelope = envelope;
        String arrangementNumber = AccountHelper.normalizeAccountNumber(envelope.getAccountNumber());
        // Only primary arrangements go further; for others the click just records the selection.
        // An inactive primary account gets the blocked message and stops there.
        if (AccountHelper.isArrangementPrimary(arrangementNumber)) {
            if (!UserSession.requireSession().isPrimaryAccountActive()) {
                MessageDialog.show(activity.getSupportFragmentManager(), activity.getString(R.string.report_unable),
                        activity.getString(R.string.chargeAccount_blockedAccount));
                return;
            }
            MessageChoiceDialog.show(activity.getSupportFragmentManager(), activity.getString(R.string.close_account_button),
                    activity.getString(R.string.confirm_deposit_termination, activity.selectedEnvelope.getNickname()),
                    activity.getString(R.string.yes), 1, activity.getString(R.string.no),
                    0, null);
        }
    }
}
