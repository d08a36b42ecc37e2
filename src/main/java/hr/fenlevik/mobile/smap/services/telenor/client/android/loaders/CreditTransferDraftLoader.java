/*
 * Drives the credit transfer draft request from a fragment. A caller fills the fragment's
 * arguments Bundle through withTransferArguments. When the loader is needed, onCreateLoader reads
 * the same keys back and builds a CreditTransferDraftCommand. On success refresh is called on a
 * CreditTransferDraftResultHandler, and failures go to a CreditTransferDraftErrorHandler. Both
 * handlers are found through findInstance and kept in fields once a lookup returns non-null.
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

import java.util.Calendar;

public final class CreditTransferDraftLoader extends TaskFragment
{
	/**
	 * Both handler fields stay null until findInstance returns an instance. While a field is null,
	 * each callback tries the lookup again.
	 */
	private CreditTransferDraftResultHandler resultHandler;
	private CreditTransferDraftErrorHandler errorHandler;
	
	public CreditTransferDraftLoader()
	{
	    super();
	}
	
	@Override
	public Loader onCreateLoader(int id, Bundle args)
	{
		// Values come from getArguments(), not from args, so this depends on withTransferArguments
		// having stored them first. A key that was never put comes back null and is passed to the
		// command as null.
		String transferId= this.getArguments().getString("transfer_id");
		CreditorTN creditor= (CreditorTN) this.getArguments().getParcelable("creditor");
		DebtorTN debtor= (DebtorTN) this.getArguments().getParcelable("debtor");
		String creditorAccountNumber= this.getArguments().getString("creditor_account_number");
		String debtorAccountNumber= this.getArguments().getString("debtor_account_number");
		String paymentDescription= this.getArguments().getString("payment_description");
		String purposeCode= this.getArguments().getString("purpose_code");
		String instrumentPriority= this.getArguments().getString("instrument_priority");
		String instrumentType= this.getArguments().getString("instrument_type");
		String debtorReference= this.getArguments().getString("debtor_reference");
		String creditorReference= this.getArguments().getString("creditor_reference");
		CurrencyTN currency= (CurrencyTN) this.getArguments().getParcelable("currency");
		Calendar valueDate= (Calendar) this.getArguments().getSerializable("value_date");
		String creditorReferenceModel= this.getArguments().getString("creditor_reference_model");
		String debtorReferenceModel= this.getArguments().getString("debtor_reference_model");
		String category= this.getArguments().getString("category");
		String picture= this.getArguments().getString("picture");
		GeolocationTN geolocation= (GeolocationTN) this.getArguments().getParcelable("geolocation");

		return new CreditTransferDraftCommand(this.getContext(),transferId,creditor,debtor,creditorAccountNumber,debtorAccountNumber,paymentDescription,purposeCode,instrumentPriority,instrumentType,debtorReference,creditorReference,currency,valueDate,creditorReferenceModel,debtorReferenceModel,category,picture,geolocation);
	}
	
	/**
	 * Needs a fragment that already has an arguments Bundle, because each line calls
	 * getArguments() and would throw NullPointerException if it returned null. Every key here must
	 * match a key read in onCreateLoader. Returns this so the call can be chained.
	 */
	public CreditTransferDraftLoader withTransferArguments(String transferId, CreditorTN creditor, DebtorTN debtor, String creditorAccountNumber, String debtorAccountNumber, String paymentDescription, String purposeCode, String instrumentPriority, String instrumentType, String debtorReference, String creditorReference, CurrencyTN currency, Calendar valueDate, String creditorReferenceModel, String debtorReferenceModel, String category, String picture, GeolocationTN geolocation)
	{
		this.getArguments().putString("transfer_id",transferId);
		this.getArguments().putParcelable("creditor",creditor);
		this.getArguments().putParcelable("debtor",debtor);
		this.getArguments().putString("creditor_account_number",creditorAccountNumber);
		this.getArguments().putString("debtor_account_number",debtorAccountNumber);
		this.getArguments().putString("payment_description",paymentDescription);
		this.getArguments().putString("purpose_code",purposeCode);
		this.getArguments().putString("instrument_priority",instrumentPriority);
		this.getArguments().putString("instrument_type",instrumentType);
		this.getArguments().putString("debtor_reference",debtorReference);
		this.getArguments().putString("creditor_reference",creditorReference);
		this.getArguments().putParcelable("currency",currency);
		// Calendar is stored as a Serializable, and onCreateLoader casts it back after
		// getSerializable.
		this.getArguments().putSerializable("value_date",valueDate);
		this.getArguments().putString("creditor_reference_model",creditorReferenceModel);
		this.getArguments().putString("debtor_reference_model",debtorReferenceModel);
		this.getArguments().putString("category",category);
		this.getArguments().putString("picture",picture);
		this.getArguments().putParcelable("geolocation",geolocation);
		return this;
	}
	
	@Override
	protected void handleResult(Object result)
	{
		// Example: if no handler is registered on the first success, the field stays null and
		// nothing is called. A later success repeats the lookup.
		if (this.resultHandler == null)
		{
			this.resultHandler= (CreditTransferDraftResultHandler) findInstance("resultHanlder",CreditTransferDraftResultHandler.class);
		}
		if (this.resultHandler != null)
		{
			// The command's success value is always null, so the result argument is ignored and
			// only a refresh is signalled.
			this.resultHandler.refresh();
		}
	}
	
	@Override
	protected boolean handleError(ClientException exception)
	{
		if (this.errorHandler == null)
		{
			this.errorHandler= (CreditTransferDraftErrorHandler) findInstance("errorHandler",CreditTransferDraftErrorHandler.class);
		}
		if (this.errorHandler != null)
		{
			// Passes the handler's answer back unchanged. False is also returned when no handler
			// can be found.
			if (!this.errorHandler.onCreditTransferError(exception))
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
