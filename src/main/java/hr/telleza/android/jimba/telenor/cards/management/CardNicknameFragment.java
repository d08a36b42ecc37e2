/*
 * Lets the user rename a card. bindViews reads the card from the arguments, adds the header once
 * and wires the save button to onClick. onClick checks the nickname length and starts a
 * CardPreferencesLoader carrying the card number, the new nickname and this fragment's tag as
 * handler names. A success reaches handleResult, which stores the nickname on the card and shows a
 * confirmation dialog. Failures reach handleError and are shown as a dialog. onChoice reports to
 * the nearest ResultCallback.
 */
package hr.telleza.android.jimba.telenor.cards.management;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.cards.ResultCallback;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.LabelEditText;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardPreferencesErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardPreferencesLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardPreferencesResultHandler;

public final class CardNicknameFragment extends TelenorFragment implements View.OnClickListener, ButtonListener, CardPreferencesErrorHandler, CardPreferencesResultHandler {

	private Button saveButton;
	private LabelEditText nicknameField;
	
	private CardTN card;
	
	/**
	 * The card is stored under the same argument key the other card screens use, and bindViews
	 * reads it back from there.
	 */
	public static CardNicknameFragment newInstance(CardTN card){
		CardNicknameFragment cardNicknameFragment = new CardNicknameFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("rs.brarilor.CARD", card);
		cardNicknameFragment.setArguments(bundle);
		return cardNicknameFragment;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.fr_card_nickname;
	}

	@Override
	protected void bindViews(View view) {
		getActivity().setTitle(R.string.card_nickname_cap);
		
		Bundle bundle = getArguments();
		if (bundle != null) {
			card = bundle.getParcelable("rs.brarilor.CARD");
		}
		
		if (card != null) {
			getActivity().setTitle(card.getNickname());
			CardHeaderFragment cardHeader = CardHeaderFragment.newInstance(card);
			FragmentManager manager = getChildFragmentManager();
			// Adding only when the slot is empty keeps one header after the views are rebuilt.
			if (manager.findFragmentById(R.id.fr_header) == null)
				manager.beginTransaction().add(R.id.fr_header, cardHeader, "CardHeaderFragment").commit();
		}
		
		nicknameField = (LabelEditText) view.findViewById(R.id.fr_fld_nickname);
		
		saveButton = (Button) view.findViewById(R.id.fr_btn_submit);
		saveButton.setOnClickListener(this);
	}

	@Override
	public boolean handleError(ClientException e) {
		// Server errors get a service-unavailable dialog on the child manager. Every other code
		// gets an update-failed dialog on the parent manager, with a different title.
		Integer code = e.getErrorCode();
		FragmentManager manager;
		String title;
		int message;
		
		if (ErrorCodes.isServerError(code)){
			manager = getChildFragmentManager();
			title = getString(R.string.error_cap);
			message = R.string.sms_service_unavailable;
		}
		else {
			manager = getFragmentManager();
			title = getString(R.string.msg_dialog_error_cap);
			message = R.string.sms_update_card_settings_error;
		}
		
		MessageDialog.show(manager, title, getString(message));
		
		// Every error, server or not, is reported as handled once its dialog is shown.
		return true;
	}

	@Override
	public void handleResult(String nickname) {
		// The card object taken from the arguments is changed in place to the nickname delivered
		// to this handler. Anything else holding the same object sees the new name.
		card.setNickname(nickname);
		
		MessageDialog.show(getFragmentManager(), getString(R.string.report_save_cap), getString(R.string.sms_update_card_settings, new Object[]{}), null, 0, getTag());
	}

	@Override
	public void onChoice(int requestCode) {
		// With null in place of a tag, the lookup asks only for a fragment of type ResultCallback.
		// When none is found, the choice is ignored.
		ResultCallback callback = (ResultCallback) TelenorUtils.findFragmentOfType(null, this, ResultCallback.class);
		if (callback != null)
			callback.onResult(false);
	}

	@Override
	public void onClick(View view) {
		// nickname must be between 3 and 20 characters long
		int length = nicknameField.getTextLength();
		// Example: a 2-character name stops here with an error dialog and no request is sent,
		// while names of 3 or 20 characters pass.
		if (length < 3 || length > 20){
			MessageDialog.show(getFragmentManager(), getString(R.string.msg_dialog_error_cap), getString(R.string.wrong_card_nickname));
			return;
		}
		CardPreferencesLoader cardPreferencesLoader = new CardPreferencesLoader();
		String serialNumber = card.getNumber();
		String nickname = nicknameField.getEditable().toString();
		// The request travels in the loader's argument bundle: the card number goes in as the
		// serial number, next to the typed nickname.
		cardPreferencesLoader.getArguments().putString("serial_number", serialNumber);
		cardPreferencesLoader.getArguments().putString("nickname", nickname);
		// Both handler entries name this fragment by its tag, and this fragment implements both
		// the result and the error handler interfaces.
		String resultHandlerName = getTag();
		cardPreferencesLoader.getArguments().putString("resultHanlder", resultHandlerName);
        String errorHandlerName = getTag();
        cardPreferencesLoader.getArguments().putString("errorHandler", errorHandlerName);
		cardPreferencesLoader.execute(getChildFragmentManager());
	}
}
