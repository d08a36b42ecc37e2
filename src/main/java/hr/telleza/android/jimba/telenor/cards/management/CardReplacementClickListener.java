/*
 * Turns a tap on the replacement submit button into a confirmation choice dialog. The dialog is
 * shown on the owning fragment's child manager with request code 11, naming the fragment by the
 * tag CardReplacementFragment.
 */
package hr.telleza.android.jimba.telenor.cards.management;

import android.view.View;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;

final class CardReplacementClickListener implements View.OnClickListener{
	
	private final CardReplacementFragment owner;

	CardReplacementClickListener(CardReplacementFragment CardReplacementFragment) {
		this.owner = CardReplacementFragment;
	}

	@Override
	public void onClick(View view) {
		MessageChoiceDialog.show(this.owner.getChildFragmentManager(), this.owner.getString(R.string.card_replace_cap), 
				this.owner.getString(R.string.dialog_card_replacement_ask), this.owner.getString(R.string.confirm), 11, 
				null, -1, "CardReplacementFragment");
	}
}
