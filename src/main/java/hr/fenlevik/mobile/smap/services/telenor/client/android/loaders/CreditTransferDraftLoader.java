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

/**
 * Task fragment that sends a credit transfer draft. Its arguments are kept in the arguments bundle
 * rather than in fields, so onCreateLoader can read them back each time it builds the command.
 */
public final class CreditTransferDraftLoader extends TaskFragment
{
	/**
	 * Cached after the first successful lookup. While no handler is found it stays null, so the
	 * lookup is repeated on the next result.
	 */
	private CreditTransferResultHandler3 resultHandler;
	private CreditTransferErrorHandler3 errorHandler;
	
	public CreditTransferDraftLoader()
	{
	    super();
	}
	
	/**
	 * Reads every argument under the same key that withTransferArguments writes. A key renamed on
	 * only one side silently reaches the command as null, because Bundle getters return null for
	 * absent keys.
	 */
	@Override
	public Loader onCreateLoader(int id, Bundle args)
	{
		String transferId= this.getArgumentsBundle().getString("transfer_id");
		CreditorTN creditor= (CreditorTN) this.getArgumentsBundle().getParcelable("creditor");
		DebtorTN debtor= (DebtorTN) this.getArgumentsBundle().getParcelable("debtor");
		String creditorAccountNumber= this.getArgumentsBundle().getString("creditor_account_number");
		String debtorAccountNumber= this.getArgumentsBundle().getString("debtor_account_number");
		String paymentDescription= this.getArgumentsBundle().getString("payment_description");
		String purposeCode= this.getArgumentsBundle().getString("purpose_code");
		String instrumentPriority= this.getArgumentsBundle().getString("instrument_priority");
		String instrumentType= this.getArgumentsBundle().getString("instrument_type");
		String debtorReference= this.getArgumentsBundle().getString("debtor_reference");
		String creditorReference= this.getArgumentsBundle().getString("creditor_reference");
		CurrencyTN currency= (CurrencyTN) this.getArgumentsBundle().getParcelable("currency");
		// value_date goes in through putSerializable, so it must be read with getSerializable and
		// cast back to Calendar.
		Calendar valueDate= (Calendar) this.getArgumentsBundle().getSerializable("value_date");
		String creditorReferenceModel= this.getArgumentsBundle().getString("creditor_reference_model");
		String debtorReferenceModel= this.getArgumentsBundle().getString("debtor_reference_model");
		String category= this.getArgumentsBundle().getString("category");
		String picture= this.getArgumentsBundle().getString("picture");
		GeolocationTN geolocation= (GeolocationTN) this.getArgumentsBundle().getParcelable("geolocation");

		return new CreditTransferDraftCommand(this.getLoaderContext(),transferId,creditor,debtor,creditorAccountNumber,debtorAccountNumber,paymentDescription,purposeCode,instrumentPriority,instrumentType,debtorReference,creditorReference,currency,valueDate,creditorReferenceModel,debtorReferenceModel,category,picture,geolocation);
	}
	
	/**
	 * Values stored here are read only in onCreateLoader, so this must run before the loader is
	 * created or every command argument is null. Returns this so it can be chained after
	 * construction.
	 */
	public CreditTransferDraftLoader withTransferArguments(String transferId, CreditorTN creditor, DebtorTN debtor, String creditorAccountNumber, String debtorAccountNumber, String paymentDescription, String purposeCode, String instrumentPriority, String instrumentType, String debtorReference, String creditorReference, CurrencyTN currency, Calendar valueDate, String creditorReferenceModel, String debtorReferenceModel, String category, String picture, GeolocationTN geolocation)
	{
		this.getArgumentsBundle().putString("transfer_id",transferId);
		this.getArgumentsBundle().putParcelable("creditor",creditor);
		this.getArgumentsBundle().putParcelable("debtor",debtor);
		this.getArgumentsBundle().putString("creditor_account_number",creditorAccountNumber);
		this.getArgumentsBundle().putString("debtor_account_number",debtorAccountNumber);
		this.getArgumentsBundle().putString("payment_description",paymentDescription);
		this.getArgumentsBundle().putString("purpose_code",purposeCode);
		this.getArgumentsBundle().putString("instrument_priority",instrumentPriority);
		this.getArgumentsBundle().putString("instrument_type",instrumentType);
		this.getArgumentsBundle().putString("debtor_reference",debtorReference);
		this.getArgumentsBundle().putString("creditor_reference",creditorReference);
		this.getArgumentsBundle().putParcelable("currency",currency);
		this.getArgumentsBundle().putSerializable("value_date",valueDate);
		this.getArgumentsBundle().putString("creditor_reference_model",creditorReferenceModel);
		this.getArgumentsBundle().putString("debtor_reference_model",debtorReferenceModel);
		this.getArgumentsBundle().putString("category",category);
		this.getArgumentsBundle().putString("picture",picture);
		this.getArgumentsBundle().putParcelable("geolocation",geolocation);
		return this;
	}
	
	@Override
	protected void handleResult(Object result)
	{
		// The result object is not read. The service call returns no value, so success only
		// signals refresh.
		if (this.resultHandler == null)
		{
			this.resultHandler= (CreditTransferResultHandler3) findInstance("resultHanlder",CreditTransferResultHandler3.class);
		}
		if (this.resultHandler != null)
		{
			this.resultHandler.refresh();
		}
	}
	
	/**
	 * Returns the handler's own verdict, or false when no handler is found under "errorHandler".
	 */
	@Override
	protected boolean handleError(ClientException exception)
	{
		if (this.errorHandler == null)
		{
			this.errorHandler= (CreditTransferErrorHandler3) findInstance("errorHandler",CreditTransferErrorHandler3.class);
		}
		if (this.errorHandler != null)
		{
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
