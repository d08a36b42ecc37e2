/*
 * Drives card replacement through a chain of requests whose answers come back to handler methods
 * here. onAttach asks for the replacement reasons. Their onResult fills the spinner and requests a
 * service fee, which the fee onResult shows. Choice dialogs carry codes 11 and 13 with this
 * fragment's tag, and onReplacementRequested turns 11 and 13 into a postal-address request. The
 * contact-list onResult opens CardReplacedDialog with code 10, and 10 starts the
 * CardReplacementTask. Its success shows a done dialog with code 12, which onChoice forwards to
 * ResultCallback.
 */
package hr.telleza.android.jimba.telenor.cards.management;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.cards.ResultCallback;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.PartyContactUtil;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ClassificationValueTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContactListTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyDataContactTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyPostalAddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.RelatedAccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceFeeCalculationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CalculateServiceFeeTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardReplacementErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardReplacementResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardReplacementTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ClassificationRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ClassificationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ContactListRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ContactListResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ServiceFeeResultHandler;

import java.util.ArrayList;

public final class CardReplacementFragment extends TelenorFragment implements CardReplacementListener, 
					ChoiceListener, ButtonListener, ServiceFeeResultHandler, CardReplacementErrorHandler, CardReplacementResultHandler, 
						ContactListResultHandler, ClassificationResultHandler {
	
	private Button submitButton;
	private Spinner reasonSpinner;
	private TextView feeView;
	private Drawable spinnerBackground;
	
	private CardTN card;
	/**
	 * reasons is reset to an empty list on every classification result and then replaced by the
	 * received list when that list is non-empty. It is also the list backing the spinner adapter.
	 */
	private ArrayList reasons;

	public static CardReplacementFragment newInstance(CardTN card) {
		CardReplacementFragment cardReplacementFragment2 = new CardReplacementFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("rs.brarilor.CARD", card);
		cardReplacementFragment2.setArguments(bundle);
		return cardReplacementFragment2;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The reason request names this fragment by its tag as result handler, and the list it
		// returns feeds the classifications onResult.
		ClassificationRequest classificationRequest = new ClassificationRequest();
		classificationRequest.setSchema("cardreplacementreason").setResultHandlerName(getTag()).setCancelable(false);
		classificationRequest.execute(getFragmentManager());
	}
	
	@Override
	public void onResult(ContactListTN contactList) {
		PartyPostalAddressTN address = null;
		
		// A complete postal address from the contact list is used first. Otherwise the legal
		// address from the session profile is converted and used instead. The user's full name
		// becomes the dialog message.
		PartyDataContactTN foundContact = PartyContactUtil.findCompletePostalAddress(contactList.getContacts());
		
		IndividualProfileTN userProfile = UserSession.requireSession().getProfile();
		if (foundContact != null) {
			address = foundContact.getPostalAddress();
		} else {
			address = PartyContactUtil.toPartyPostalAddress(userProfile.getPostalLegalAddress());
		}
		
		// Code 10 and this fragment's tag let CardReplacedDialog.notifyReplaced call
		// onReplacementRequested(10) here, which starts the replacement task.
		CardReplacedDialog.show(getFragmentManager(), userProfile.getFullName(), address, 10, "CardReplacementFragment");
		
	}

	@Override
	public void onResult(ServiceFeeCalculationTN fee) {
		// The fee line reads as the fee label, a colon and a space, then the charge as
		// FormatHelper formats it.
		feeView.setText(new StringBuilder(getString(R.string.fee)).append(": ").append(FormatHelper.formatCurrency(fee.getCharge())));
	}

	@Override
	public void onResult(ArrayList classifications) {
		reasons = new ArrayList();
		// With a null or empty list the spinner gets no adapter and no fee is calculated.
		if (classifications != null && classifications.size() > 0){
			reasons = classifications;
			ClassificationValueAdapter dateAdapter = new ClassificationValueAdapter(getActivity(),
					R.layout.spinner_item, reasons);
			reasonSpinner.setAdapter(dateAdapter);
			
			// The card needs at least one related account. The fee uses the first account with
			// dashes removed, so 12-34-56 becomes 123456. It also uses the reason now selected in
			// the spinner, which just after setAdapter is the first entry.
			ArrayList accountList = TelenorUtils.toArrayList(card.getRelatedAccounts().getItems());
			
			CalculateServiceFeeTask cardFeeCalculationLoader = new CalculateServiceFeeTask()
					.setParameters(UserSession.requireSession().getProfile().getPartyId(), null, ((ClassificationValueTN) reasonSpinner.getSelectedItem()).getCode(),
							"mobile", new CurrencyTN("", Double.valueOf(0.0)), null, null, null, null, ((RelatedAccountTN) accountList.get(0)).getAccountNumber().replace("-", ""), 
							Byte.valueOf((byte) 0), Integer.valueOf(0), null, null, null);
			cardFeeCalculationLoader.execute(getChildFragmentManager());
		}
	}

	@Override
	public boolean handleError(ClientException e) {
		// Server errors get a plain service-unavailable dialog. Any other failure opens a choice
		// dialog carrying codes 13 and 14 and this fragment's tag.
		if (ErrorCodes.isServerError(e.getErrorCode())){
			MessageDialog.show(getChildFragmentManager(), getString(R.string.error_cap),getString(R.string.sms_service_unavailable));
		} 
		else {
			MessageChoiceDialog.show(getFragmentManager(), getString(R.string.dialog_card_not_blocked_title),
					getString(R.string.dialog_card_not_blocked_description), getString(R.string.report_call), 13, 
					null, 14, Boolean.FALSE, "CardReplacementFragment");
		}

		return true;
	}

	@Override
	protected void bindViews(View view) {
		
		getActivity().setTitle(R.string.card_replace_cap);
		
		Bundle bundle = getArguments();
		if (bundle != null) {
			card = bundle.getParcelable("rs.brarilor.CARD");
		}
		
		if (card != null) {
			getActivity().setTitle(card.getNickname());
			CardHeaderFragment cardHeader = CardHeaderFragment.newInstance(card);
			FragmentManager manager = getChildFragmentManager();
			if (manager.findFragmentById(R.id.fr_header) == null)
				manager.beginTransaction().add(R.id.fr_header, cardHeader, "CardHeaderFragment").commit();
		}
		
        reasonSpinner = (Spinner) view.findViewById(R.id.fr_spn_reason);
        spinnerBackground = reasonSpinner.getBackground();
        
        feeView = (TextView) view.findViewById(R.id.fr_tv_fee);
        
	    submitButton = (Button) view.findViewById(R.id.fr_btn_submit);
	    submitButton.setOnClickListener(new CardReplacementClickListener(this));
    
	}

	@Override
	public void onChoice(int requestCode) {
		// Only code 12, the one the replacement-done dialog carries, is acted on; every other code
		// is ignored here.
		if (requestCode == 12) {
			ResultCallback callback = (ResultCallback) TelenorUtils.findFragmentOfType(null, this, ResultCallback.class);
			if (callback != null)
				callback.onResult(false);
		}
	}

	@Override
	public void onReplacementRequested(int requestCode) {
		switch (requestCode) {
		case 10: {
			CardReplacementTask cardReplacementLoader = new CardReplacementTask();
			// The card number and first emboss line identify the card. The reason is the code of
			// the spinner selection, or an empty string when nothing is selected.
			cardReplacementLoader.withArguments(card.getNumber(), card.getEmbossFirstLine(), 
							(reasonSpinner.getSelectedItem()) != null ? ((ClassificationValueTN) reasonSpinner.getSelectedItem()).getCode() : "", "");
			cardReplacementLoader.withResultHandler(getTag());
			cardReplacementLoader.withErrorHandler(getTag());
			cardReplacementLoader.withCancelable(false);
			// The task runs without its own dialog and cannot be cancelled. This fragment's tag
			// names it as both result and error handler.
			cardReplacementLoader.setShowsDialog(false);
			cardReplacementLoader.execute(getFragmentManager());
			break;
		}
		case 13:
			startActivity(TelenorUtils.createDialIntent(getString(R.string.customer_service_number)));
			// after dialing, the postal address is requested as for 11
		case 11: {
			// Only postal-address contacts are asked for, in the report language. The answer comes
			// back to the ContactListTN onResult, which opens the address dialog.
			ArrayList contactTypes = new ArrayList();
			contactTypes.add("postal-address");
			new ContactListRequest().setRequestParams(contactTypes, new ArrayList(), TelenorUtils.getReportLanguage(getActivity()),
					Integer.valueOf(50), Integer.valueOf(1), "", "").setResultHandler(getTag()).withCancelable(false).execute(getFragmentManager());
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void handleResult(String validationRequestKey) {
		// Code 12 is the request code onChoice acts on to report back to the ResultCallback.
		MessageDialog.show(getChildFragmentManager(), getString(R.string.card_replace_cap),
				getString(R.string.dialog_card_replacement_done), getString(R.string.close), 12, getTag());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fr_card_replacement;
	}
}
