/*
 * Drives the nonresident draft request from a fragment. onCreateLoader reads twenty-two values
 * from the arguments Bundle and builds a NonresidentDraftCommand from them. This class reads those
 * keys but does not write them, so the caller must store them under the same keys and types before
 * the loader is created. A successful String result goes to NonresidentResultHandler, and errors
 * go to NonresidentErrorHandler. Both handlers are found through findInstance and cached once
 * found.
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

public final class NonresidentDraftLoader extends TaskFragment
{
	/**
	 * Both handler fields stay null until findInstance returns an instance. While a field is null,
	 * each callback retries the lookup.
	 */
	private NonresidentResultHandler resultHandler;
	private NonresidentErrorHandler errorHandler;
	
	public NonresidentDraftLoader()
	{
	    super();
	}
	
	@Override
	public Loader onCreateLoader(int id, Bundle args)
	{
		// Needs an arguments Bundle to be attached. A key that is absent comes back null, and that
		// null is passed on to the command.
		String tempId= this.getArguments().getString("id");
		DebtorTN debtor= (DebtorTN) this.getArguments().getParcelable("debtor");
		CreditorTN creditor= (CreditorTN) this.getArguments().getParcelable("creditor");
		String debtorAccountNumber= this.getArguments().getString("debtor_account_number");
		String creditorAccountNumber= this.getArguments().getString("creditor_account_number");
		CurrencyTN amount= (CurrencyTN) this.getArguments().getParcelable("amount");
		String debtorReferenceModel= this.getArguments().getString("debtor_reference_model");
		String debtorReference= this.getArguments().getString("debtor_reference");
		String charge= this.getArguments().getString("charge");
		Calendar dueDate= (Calendar) this.getArguments().getSerializable("due_date");
		String notes= this.getArguments().getString("notes");
		String creditorReferenceModel= this.getArguments().getString("creditor_reference_model");
		String creditorReference= this.getArguments().getString("creditor_reference");
		ArrayList orderStatistics= this.getArguments().getParcelableArrayList("order_statistics");
		ArrayList attachments= this.getArguments().getParcelableArrayList("attachments");
		PaymentOrderBankInfoTN viaBank= (PaymentOrderBankInfoTN) this.getArguments().getParcelable("via_bank");
		PaymentOrderBankInfoTN creditorBank= (PaymentOrderBankInfoTN) this.getArguments().getParcelable("creditor_bank");
		String category= this.getArguments().getString("category");
		String picture= this.getArguments().getString("picture");
		GeolocationTN geolocation= (GeolocationTN) this.getArguments().getParcelable("geolocation");
		String residenceCode= this.getArguments().getString("residence_code");
		String referenceId= this.getArguments().getString("reference_id");

		return new NonresidentDraftCommand(this.getContext(),tempId,debtor,creditor,debtorAccountNumber,creditorAccountNumber,amount,debtorReferenceModel,debtorReference,charge,dueDate,notes,creditorReferenceModel,creditorReference,orderStatistics,attachments,viaBank,creditorBank,category,picture,geolocation,residenceCode,referenceId);
	}
	
	@Override
	protected void handleResult(Object resultObject)
	{
		// Assumes the wrapped return value of the draft call is a String. Any other type would
		// throw ClassCastException.
		String result= (String) resultObject;
		if (this.resultHandler == null)
		{
			this.resultHandler= (NonresidentResultHandler) findInstance("resultHanlder",NonresidentResultHandler.class);
		}
		if (this.resultHandler != null)
		{
			this.resultHandler.onNonresidentDrafted(result);
		}
	}
	
	@Override
	protected boolean handleError(ClientException exception)
	{
		if (this.errorHandler == null)
		{
			this.errorHandler= (NonresidentErrorHandler) findInstance("errorHandler",NonresidentErrorHandler.class);
		}
		if (this.errorHandler != null)
		{
			// Returns the handler's answer unchanged. False is also returned when no handler is
			// registered.
			if (!this.errorHandler.onNonresidentError(exception))
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		return false;
	}
}
