/*
 * Drives the cross-border draft request from a fragment. withOrderArguments writes twenty-two
 * values into the fragment's arguments Bundle, and onCreateLoader reads them back under the same
 * keys to build a CrossborderDraftCommand. A successful String result goes to
 * CrossborderResultHandler.onOrderDrafted, and errors go to CrossborderErrorHandler. Both handlers
 * are looked up through findInstance and cached once found.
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

public final class CrossborderDraftLoader extends TaskFragment
{
	/**
	 * Both handler fields stay null until findInstance returns an instance. While a field is null,
	 * each callback retries the lookup.
	 */
	private CrossborderResultHandler resultHandler;
	private CrossborderErrorHandler errorHandler;
	
	public CrossborderDraftLoader()
	{
	    super();
	}
	
	@Override
	public Loader onCreateLoader(int id, Bundle args)
	{
		// The "id" key holds the tempId that was passed to withOrderArguments.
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
		// Both lists are read as Parcelable array lists, so their elements are expected to be
		// Parcelable. An absent key yields null.
		ArrayList orderStatistics= this.getArguments().getParcelableArrayList("order_statistics");
		ArrayList attachments= this.getArguments().getParcelableArrayList("attachments");
		PaymentOrderBankInfoTN viaBank= (PaymentOrderBankInfoTN) this.getArguments().getParcelable("via_bank");
		PaymentOrderBankInfoTN creditorBank= (PaymentOrderBankInfoTN) this.getArguments().getParcelable("creditor_bank");
		String category= this.getArguments().getString("category");
		String picture= this.getArguments().getString("picture");
		GeolocationTN geolocation= (GeolocationTN) this.getArguments().getParcelable("geolocation");
		String residenceCode= this.getArguments().getString("residence_code");
		String referenceId= this.getArguments().getString("reference_id");

		return new CrossborderDraftCommand(this.getContext(),tempId,debtor,creditor,debtorAccountNumber,creditorAccountNumber,amount,debtorReferenceModel,debtorReference,charge,dueDate,notes,creditorReferenceModel,creditorReference,orderStatistics,attachments,viaBank,creditorBank,category,picture,geolocation,residenceCode,referenceId);
	}
	
	/**
	 * Needs an arguments Bundle to be attached already, because each put calls getArguments().
	 * Keys and value types must match onCreateLoader, for example putSerializable for "due_date"
	 * and putParcelableArrayList for the lists. Returns this for chaining.
	 */
	public CrossborderDraftLoader withOrderArguments(String tempId, DebtorTN debtor, CreditorTN creditor, String debtorAccountNumber, String creditorAccountNumber, CurrencyTN amount, String debtorReferenceModel, String debtorReference, String charge, Calendar dueDate, String notes, String creditorReferenceModel, String creditorReference, ArrayList orderStatistics, ArrayList attachments, PaymentOrderBankInfoTN viaBank, PaymentOrderBankInfoTN creditorBank, String category, String picture, GeolocationTN geolocation, String residenceCode, String referenceId)
	{
		this.getArguments().putString("id",tempId);
		this.getArguments().putParcelable("debtor",debtor);
		this.getArguments().putParcelable("creditor",creditor);
		this.getArguments().putString("debtor_account_number",debtorAccountNumber);
		this.getArguments().putString("creditor_account_number",creditorAccountNumber);
		this.getArguments().putParcelable("amount",amount);
		this.getArguments().putString("debtor_reference_model",debtorReferenceModel);
		this.getArguments().putString("debtor_reference",debtorReference);
		this.getArguments().putString("charge",charge);
		// Calendar is stored as a Serializable so that onCreateLoader can cast it back after
		// getSerializable.
		this.getArguments().putSerializable("due_date",dueDate);
		this.getArguments().putString("notes",notes);
		this.getArguments().putString("creditor_reference_model",creditorReferenceModel);
		this.getArguments().putString("creditor_reference",creditorReference);
		this.getArguments().putParcelableArrayList("order_statistics",orderStatistics);
		this.getArguments().putParcelableArrayList("attachments",attachments);
		this.getArguments().putParcelable("via_bank",viaBank);
		this.getArguments().putParcelable("creditor_bank",creditorBank);
		this.getArguments().putString("category",category);
		this.getArguments().putString("picture",picture);
		this.getArguments().putParcelable("geolocation",geolocation);
		this.getArguments().putString("residence_code",residenceCode);
		this.getArguments().putString("reference_id",referenceId);
		return this;
	}
	
	@Override
	protected void handleResult(Object resultObject)
	{
		// The command wraps the draft call's return value, and this cast assumes that value is a
		// String. Any other type would throw ClassCastException, while null passes through as
		// null.
		String result= (String) resultObject;
		if (this.resultHandler == null)
		{
			// Example: if no handler is found on the first result, onOrderDrafted is skipped. A
			// later result repeats the lookup.
			this.resultHandler= (CrossborderResultHandler) findInstance("resultHanlder",CrossborderResultHandler.class);
		}
		if (this.resultHandler != null)
		{
			this.resultHandler.onOrderDrafted(result);
		}
	}
	
	@Override
	protected boolean handleError(ClientException exception)
	{
		if (this.errorHandler == null)
		{
			this.errorHandler= (CrossborderErrorHandler) findInstance("errorHandler",CrossborderErrorHandler.class);
		}
		if (this.errorHandler != null)
		{
			// Returns the handler's answer unchanged. False is also returned when no handler is
			// registered.
			if (!this.errorHandler.onCrossborderError(exception))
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
