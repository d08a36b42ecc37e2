/*
 * Answers a tap on CardActionsFragment's unblock button with an information dialog on that
 * fragment's manager, using code 0 and the tag CardUnblockFragment.
 */
package hr.telleza.android.jimba.telenor.cards.management;

import android.view.View;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.MessageDialog;

final class UnblockClickListener implements View.OnClickListener{
	
	private final CardActionsFragment owner;
	
	UnblockClickListener(CardActionsFragment cardActionsFragment){
		this.owner = cardActionsFragment;
	}

	@Override
	public void onClick(View view) {
		MessageDialog.show(this.owner.getFragmentManager(), owner.getString(R.string.card_unblock), 
				owner.getString(R.string.sms_unblocking_confirmation), owner.getString(R.string.close), 0, "CardUnblockFragment");
	}
}
