/*
 * Starts a cross-border transfer from the fragment's arguments and reports its outcome.
 * onCreateLoader reads twenty-two values from getArguments() and passes them positionally to a
 * CrossborderTransferTask. The String reply reaches a PaymentOrderResultListener through
 * onResult9, and a ClientException reaches a PaymentOrderErrorListener. Both listeners are found
 * by findInstance on first use and kept in fields afterwards.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderBankInfoTN;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Reads its inputs from getArguments() and starts a CrossborderTransferTask. The keys must match whatever
 * filled that bundle.
 */
public final class PaymentOrderLoader2 extends TaskFragment {

	/**
	 * Stays null until a listener is found, so the lookup repeats on each result until one is.
	 */
	private PaymentOrderResultListener resultHandler;
	private PaymentOrderErrorListener  errorHandler;
	
	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		
		// A local cannot be named id because the int parameter id is already in scope, hence id1.
		// The args parameter is not read.
		final String id1 = getArguments().getString("id");
		final DebtorTN debtor = getArguments().getParcelable("debtor");
		final CreditorTN creditor = getArguments().getParcelable("creditor");
		final String debtor_account_number = getArguments().getString("debtor_account_number");
		final String creditor_account_number = getArguments().getString("creditor_account_number");
		// The CurrencyTN is read under the key amount, so the caller must store it there rather
		// than under currency.
		final CurrencyTN currency_tn = getArguments().getParcelable("amount");
		final String debtor_reference_model = getArguments().getString("debtor_reference_model");
		final String debtor_reference = getArguments().getString("debtor_reference");
		final String charge = getArguments().getString("charge");
		final Calendar due_date = (Calendar)getArguments().getSerializable("due_date");
		final String notes = getArguments().getString("notes");
		final String creditor_reference_model = getArguments().getString("creditor_reference_model");;
		final String creditor_reference = getArguments().getString("creditor_reference");
		// Raw ArrayList: the element type is not checked here, and the list passes unchanged to
		// the task.
		final ArrayList order_statistics = getArguments().getParcelableArrayList("order_statistics");
		final ArrayList attachments = getArguments().getParcelableArrayList("attachments");
		final PaymentOrderBankInfoTN via_bank = getArguments().getParcelable("via_bank");
		final PaymentOrderBankInfoTN creditor_bank = getArguments().getParcelable("creditor_bank");
		final String category = getArguments().getString("category");
		final String picture = getArguments().getString("picture");
		final GeolocationTN geolocation = getArguments().getParcelable("geolocation");
		final String residence_code = getArguments().getString("residence_code");
		final String reference_id = getArguments().getString("reference_id");
		
		// The twenty-two values are positional, and many are Strings, so their order must match
		// the task's constructor exactly.
		return new CrossborderTransferTask(this.getActivity(), id1, debtor, creditor, debtor_account_number, 
				creditor_account_number, currency_tn, debtor_reference_model, debtor_reference, 
				charge, due_date, notes, creditor_reference_model, creditor_reference, 
				order_statistics, attachments, via_bank, creditor_bank, category, picture, geolocation, residence_code, reference_id);

	}

	@Override
	protected final void handleResult(Object result) {
		// The cast assumes the task returns a String result.
		String resultText = (String)result;

		if(resultHandler == null)
			resultHandler = (PaymentOrderResultListener) this.findInstance("resultHanlder", PaymentOrderResultListener.class);		

		if(resultHandler != null)
			resultHandler.onResult9(resultText);

	}

	@Override
	protected final boolean handleError(ClientException error) {

		if(errorHandler == null)
			errorHandler = (PaymentOrderErrorListener) this.findInstance("errorHandler", PaymentOrderErrorListener.class);
		
		// Returns the listener's answer, or false when none is found, which leaves the error
		// unhandled.
		if(errorHandler != null) {
			return errorHandler.onOrderError(error);
		}
		else
			return false;
	}
}
