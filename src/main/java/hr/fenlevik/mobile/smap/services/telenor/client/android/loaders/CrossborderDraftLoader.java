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
 * Task fragment that drafts a cross-border payment order and passes the service's result to the
 * handler as a String.
 */
public final class CrossborderDraftLoader extends TaskFragment
{
	private CrossborderResultHandler resultHandler;
	private CrossborderErrorHandler errorHandler;
	
	public CrossborderDraftLoader()
	{
	    super();
	}
	
	/**
	 * Each value is read under the key withOrderArguments writes. The temporary id uses the key
	 * "id" and becomes the command's id field.
	 */
	@Override
	public Loader onCreateLoader(int id, Bundle args)
	{
		String tempId= this.getArgumentsBundle().getString("id");
		DebtorTN debtor= (DebtorTN) this.getArgumentsBundle().getParcelable("debtor");
		CreditorTN creditor= (CreditorTN) this.getArgumentsBundle().getParcelable("creditor");
		String debtorAccountNumber= this.getArgumentsBundle().getString("debtor_account_number");
		String creditorAccountNumber= this.getArgumentsBundle().getString("creditor_account_number");
		CurrencyTN amount= (CurrencyTN) this.getArgumentsBundle().getParcelable("amount");
		String debtorReferenceModel= this.getArgumentsBundle().getString("debtor_reference_model");
		String debtorReference= this.getArgumentsBundle().getString("debtor_reference");
		String charge= this.getArgumentsBundle().getString("charge");
		Calendar dueDate= (Calendar) this.getArgumentsBundle().getSerializable("due_date");
		String notes= this.getArgumentsBundle().getString("notes");
		String creditorReferenceModel= this.getArgumentsBundle().getString("creditor_reference_model");
		String creditorReference= this.getArgumentsBundle().getString("creditor_reference");
		// Both lists cross the bundle as parcelable lists, so every element must be Parcelable.
		// The raw ArrayList type means the compiler does not check this.
		ArrayList orderStatistics= this.getArgumentsBundle().getParcelableArrayList("order_statistics");
		ArrayList attachments= this.getArgumentsBundle().getParcelableArrayList("attachments");
		PaymentOrderBankInfoTN viaBank= (PaymentOrderBankInfoTN) this.getArgumentsBundle().getParcelable("via_bank");
		PaymentOrderBankInfoTN creditorBank= (PaymentOrderBankInfoTN) this.getArgumentsBundle().getParcelable("creditor_bank");
		String category= this.getArgumentsBundle().getString("category");
		String picture= this.getArgumentsBundle().getString("picture");
		GeolocationTN geolocation= (GeolocationTN) this.getArgumentsBundle().getParcelable("geolocation");
		String residenceCode= this.getArgumentsBundle().getString("residence_code");
		String referenceId= this.getArgumentsBundle().getString("reference_id");

		return new CrossborderDraftCommand(this.getLoaderContext(),tempId,debtor,creditor,debtorAccountNumber,creditorAccountNumber,amount,debtorReferenceModel,debtorReference,charge,dueDate,notes,creditorReferenceModel,creditorReference,orderStatistics,attachments,viaBank,creditorBank,category,picture,geolocation,residenceCode,referenceId);
	}
	
	/**
	 * Parameters put debtor before creditor, the reverse of the credit transfer loader. The two
	 * account-number Strings follow the same order, and swapping them still compiles.
	 */
	public CrossborderDraftLoader withOrderArguments(String tempId, DebtorTN debtor, CreditorTN creditor, String debtorAccountNumber, String creditorAccountNumber, CurrencyTN amount, String debtorReferenceModel, String debtorReference, String charge, Calendar dueDate, String notes, String creditorReferenceModel, String creditorReference, ArrayList orderStatistics, ArrayList attachments, PaymentOrderBankInfoTN viaBank, PaymentOrderBankInfoTN creditorBank, String category, String picture, GeolocationTN geolocation, String residenceCode, String referenceId)
	{
		this.getArgumentsBundle().putString("id",tempId);
		this.getArgumentsBundle().putParcelable("debtor",debtor);
		this.getArgumentsBundle().putParcelable("creditor",creditor);
		this.getArgumentsBundle().putString("debtor_account_number",debtorAccountNumber);
		this.getArgumentsBundle().putString("creditor_account_number",creditorAccountNumber);
		this.getArgumentsBundle().putParcelable("amount",amount);
		this.getArgumentsBundle().putString("debtor_reference_model",debtorReferenceModel);
		this.getArgumentsBundle().putString("debtor_reference",debtorReference);
		this.getArgumentsBundle().putString("charge",charge);
		this.getArgumentsBundle().putSerializable("due_date",dueDate);
		this.getArgumentsBundle().putString("notes",notes);
		this.getArgumentsBundle().putString("creditor_reference_model",creditorReferenceModel);
		this.getArgumentsBundle().putString("creditor_reference",creditorReference);
		this.getArgumentsBundle().putParcelableArrayList("order_statistics",orderStatistics);
		this.getArgumentsBundle().putParcelableArrayList("attachments",attachments);
		this.getArgumentsBundle().putParcelable("via_bank",viaBank);
		this.getArgumentsBundle().putParcelable("creditor_bank",creditorBank);
		this.getArgumentsBundle().putString("category",category);
		this.getArgumentsBundle().putString("picture",picture);
		this.getArgumentsBundle().putParcelable("geolocation",geolocation);
		this.getArgumentsBundle().putString("residence_code",residenceCode);
		this.getArgumentsBundle().putString("reference_id",referenceId);
		return this;
	}
	
	@Override
	protected void handleResult(Object resultObject)
	{
		// Throws ClassCastException if the service returns anything other than a String; a null
		// result passes through as null.
		String result= (String) resultObject;
		if (this.resultHandler == null)
		{
			// The handler is found by the literal key "resultHanlder"; keep that key exactly as
			// written.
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
		// Returns the handler's verdict, or false when no handler is found.
		if (this.errorHandler == null)
		{
			this.errorHandler= (CrossborderErrorHandler) findInstance("errorHandler",CrossborderErrorHandler.class);
		}
		if (this.errorHandler != null)
		{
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
