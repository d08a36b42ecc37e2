/*
 * Shows the action screen for one card. The card passed to newInstance is read back from the
 * arguments in bindViews, a card header child fragment is added once, and the unblock and activate
 * buttons get listeners that keep a reference back to this fragment. onChoice, reached as a
 * ButtonListener, pops the back stack.
 */
package hr.telleza.android.jimba.telenor.cards.management;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardTN;

public final class CardActionsFragment extends CardManagementFragment implements ButtonListener{

	private Button unblockButton;
	private Button activateButton;
	CardTN card3;
	
	/**
	 * The card goes into the arguments bundle rather than a field, which is where bindViews reads
	 * it from, so it is still there when the fragment is recreated.
	 */
	public static CardActionsFragment newInstance(CardTN card) {	
		CardActionsFragment cardActionsFragment = new CardActionsFragment();
 		Bundle bundle = new Bundle();
		bundle.putParcelable("rs.brarilor.CARD", card);
		cardActionsFragment.setArguments(bundle);
		return cardActionsFragment;
	}
	
	protected int getLayoutId() {
		return R.layout.fr_card_actions;
	}
	
	protected void bindViews(View view){

		// The generic title is set first and replaced by the card's nickname only when a card was
		// found in the arguments.
		getActivity().setTitle(R.string.card_actions_cap);
		
		Bundle bundle = getArguments();
		if (bundle != null) {
			card3 = bundle.getParcelable("rs.brarilor.CARD");
		}
		
		if (card3 != null) {
			getActivity().setTitle(card3.getNickname());
			CardHeaderFragment cardHeader = CardHeaderFragment.newInstance(card3);
			FragmentManager manager = getChildFragmentManager();
			// Adding only when the header slot is empty keeps a single header when the views are
			// bound again while the child fragment still exists.
			if (manager.findFragmentById(R.id.fr_header) == null)
				manager.beginTransaction().add(R.id.fr_header, cardHeader, "CardHeaderFragment").commit();
		}
		
		unblockButton = (Button) view.findViewById(R.id.fr_btn_unblock);
		activateButton = (Button) view.findViewById(R.id.fr_btn_submit);
		
		unblockButton.setOnClickListener(new UnblockClickListener(this));
		activateButton.setOnClickListener(new OpenActivationClickListener(this));
	}

	@Override
	public void onChoice(int requestCode) {
		getFragmentManager().popBackStack();
	}

}
