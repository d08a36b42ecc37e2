/*
 * Close-account row that binds through SavingsAccountItemViewHolder and decides what a tap does.
 * onClick tracks the owner's piwikEvent when it is present. It then opens
 * SavingsAccountDetailsActivity for an account with envelopes; otherwise it stores the account as
 * the owner's selectedAccount and shows one of three dialogs. Only the confirmation dialog leads
 * further: its yes choice code 1 is what CloseAccountFragment.onReplacementRequested acts on.
 */
package hr.telleza.android.jimba.telenor.selfcare.myprofile;

import android.content.Intent;
import android.view.View;

import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.closeaccount.SavingsAccountDetailsActivity;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SavingsAccountTN;

/**
 * List item that wraps savings account details and it's icon for details on Close Account screen.
 */
public final class SavingsAccountDetailItem extends SavingsAccountItem {

	final CloseAccountFragment owner;

	public SavingsAccountDetailItem(CloseAccountFragment owner, SavingsAccountTN account) {
		// No icon is passed, so icon stays null for these rows.
		super(null, account);
		this.owner = owner;
	}

	@Override
	protected final ItemViewHolder createHolder() {
		// Routed through newHolder so this row gets the close-account holder instead of the base
		// one.
		return newHolder();
	}

	@Override
	protected final SavingsAccountViewHolder newHolder() {
		return new SavingsAccountItemViewHolder(this);
	}

	@Override
	public final void onClick(View v) {
		if (owner.piwikEvent != null) {
			PiwikTracker.getInstance().trackEvent(owner.getActivity().getApplication(),owner.piwikEvent.getLevel1(), owner.piwikEvent.getLevel3());
		}

		// Example: an account with 2 envelopes opens the details activity with request code 2, and
		// the owner reloads on RESULT_OK.
		if (account.getEnvelopes().size() > 0) {
			Intent intent = new Intent(v.getContext(), SavingsAccountDetailsActivity.class).putExtra("selectedAccountTN", account) ;
			owner.startActivityForResult(intent, 2);
		} else {
			// Stored before the checks so the confirmation path can use it when the user says yes.
			owner.selectedAccount = account;
			//check for main account
			UserSession userSession = UserSession.requireSession();
			// Checks in order: the primary account must be active, then AccountHelper must report
			// this account as the default arrangement; each failure shows only an info dialog.
			if (!userSession.isPrimaryAccountActive()) {
				MessageDialog.show(owner.getChildFragmentManager(), owner.getString(R.string.slf_closed_main_account_title), owner.getString(R.string.slf_closed_main_account_message));
			} else if (!AccountHelper.isArrangementDefault(owner.selectedAccount.getAccountNumber())) {
				MessageDialog.show(owner.getChildFragmentManager(), owner.getString(R.string.slf_default_arrangement_title), owner.getString(R.string.slf_default_arrangement_message));
			} else {
				// Yes carries choice code 1 and no carries 0; the owner's tag is passed along with
				// them.
				MessageChoiceDialog.show(owner.getChildFragmentManager(), owner.getString(R.string.flm_title_dlg_confirm_header), owner.getString(
						R.string.slf_close_account_confirmation_message, account.getKind()), owner.getString(R.string.yes_button),
						1, owner.getString(R.string.no_button), 0, owner.getTag());
			}
		}
	}
}
