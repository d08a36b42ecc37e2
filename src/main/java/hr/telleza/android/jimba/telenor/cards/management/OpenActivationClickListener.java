/*
 * Opens card activation from the card actions screen: each click builds a CardActivationFragment
 * with the card-actions title, the owner's card3 and false, then has the owner switch to it.
 */
package hr.telleza.android.jimba.telenor.cards.management;

import android.view.View;

import hr.telleza.android.jimba.telenor.R;

final class OpenActivationClickListener implements View.OnClickListener{
	
	private final CardActionsFragment owner;
	
	OpenActivationClickListener(CardActionsFragment cardActionsFragment){
		this.owner = cardActionsFragment;
	}

	@Override
	public void onClick(View view) {
		CardActivationFragment cardActivationFragment = CardActivationFragment.newInstance(this.owner.getString(R.string.card_actions_cap), this.owner.card3, false);
		this.owner.switchFragment(cardActivationFragment, "CardActivateFragment");
	}
}
