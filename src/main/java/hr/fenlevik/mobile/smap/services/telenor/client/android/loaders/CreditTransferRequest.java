package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;

import java.util.Calendar;

/**
 * Fragment used to manage request of credit transfer validation
 * 
 */
public final class CreditTransferRequest extends TaskFragment {

	/**
	 * Each handler is cached after the first successful lookup. While a field is null, the next
	 * callback calls findInstance again.
	 */
	private CreditTransferResultHandler resultHandler;
	private CreditTransferErrorHandler errorHandler;

	/*
	 * (non-Javadoc)
	 * 
	 * @see hr.telleza.android.stub.TaskFragment#onCreateLoader(int,
	 * android.os.Bundle)
	 */
	@Override
	public final Loader onCreateLoader(int arg0, Bundle arg1) {
		// Every key read here must match a key written in setTransfer. Renaming a key on one side
		// only breaks the pair.
		String transferId = p().getString("transfer_id");
		CreditorTN creditor = p().getParcelable("creditor");
		DebtorTN debtor = p().getParcelable("debtor");
		String creditorAccountNumber = p().getString("creditor_account_number");
		String debtorAccountNumber = p().getString("debtor_account_number");
		String paymentDescription = p().getString("payment_description");
		String purposeCode = p().getString("purpose_code");
		String instrumentPriority = p().getString("instrument_priority");
		String instrumentType = p().getString("instrument_type");
		String debtorReference = p().getString("debtor_reference");
		String creditorReference = p().getString("creditor_reference");
		CurrencyTN currency = p().getParcelable("currency");
		// Stored with putSerializable and cast back to Calendar, so only a Calendar or null may go
		// under "value_date".
		Calendar valueDate = (Calendar) p().getSerializable("value_date");
		String creditorReferenceModel = p().getString(
				"creditor_reference_model");
		String debtorReferenceModel = p().getString("debtor_reference_model");

		return new ValidateCreditTransferRequest(t(), transferId, creditor,
				debtor, creditorAccountNumber, debtorAccountNumber,
				paymentDescription, purposeCode, instrumentPriority,
				instrumentType, debtorReference, creditorReference, currency,
				valueDate, creditorReferenceModel, debtorReferenceModel);
	}

	/**
	 * Set all needed values.
	 * 
	 * @param transferId
	 *            id of transfer
	 * @param creditor
	 *            creditor
	 * @param debtor
	 *            debtor
	 * @param creditorAccountNumber
	 *            account number of credtor
	 * @param debtorAccountNumber
	 *            account number of debtor
	 * @param paymentDescription
	 *            description of payment
	 * @param purposeCode
	 *            purpose code of payment
	 * @param instrumentPriority
	 *            priority
	 * @param instrumentType
	 *            type
	 * @param debtorReference
	 *            reference of debtor
	 * @param creditorReference
	 *            reference of creditor
	 * @param currency
	 *            currency field
	 * @param valueDate
	 *            value date
	 * @param creditorReferenceModel
	 *            reference model of credtor
	 * @param debtorReferenceModel
	 *            reference model of debtor
	 * @return filled fragment.
	 */
	public final CreditTransferRequest setTransfer(String transferId,
			CreditorTN creditor, DebtorTN debtor, String creditorAccountNumber,
			String debtorAccountNumber, String paymentDescription,
			String purposeCode, String instrumentPriority,
			String instrumentType, String debtorReference,
			String creditorReference, CurrencyTN currency, Calendar valueDate,
			String creditorReferenceModel, String debtorReferenceModel) {

		// Values are kept under fixed keys in p() rather than in fields, and onCreateLoader reads
		// them back by the same keys. Returning this lets the call be chained.
		p().putString("transfer_id", transferId);
		p().putParcelable("creditor", creditor);
		p().putParcelable("debtor", debtor);
		p().putString("creditor_account_number", creditorAccountNumber);
		p().putString("debtor_account_number", debtorAccountNumber);
		p().putString("payment_description", paymentDescription);
		p().putString("purpose_code", purposeCode);
		p().putString("instrument_priority", instrumentPriority);
		p().putString("instrument_type", instrumentType);
		p().putString("debtor_reference", debtorReference);
		p().putString("creditor_reference", creditorReference);
		p().putParcelable("currency", currency);
		p().putSerializable("value_date", valueDate);
		p().putString("creditor_reference_model", creditorReferenceModel);
		p().putString("debtor_reference_model", debtorReferenceModel);

		return this;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * hr.telleza.android.stub.TaskFragment#handleResult(java.lang.Object)
	 */
	@Override
	protected final void handleResult(Object object) {
		if (resultHandler == null) {
			// The key "resultHanlder" must match the registered name exactly as spelled. Change
			// both places together.
			resultHandler = (CreditTransferResultHandler) findInstance(
					"resultHanlder", CreditTransferResultHandler.class);
		}
		if (resultHandler != null) {
			// The loader's result object is ignored; the handler hears only that the call
			// succeeded.
			resultHandler.onResult();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * hr.telleza.android.stub.TaskFragment#handleError(hr.telleza.android.stub
	 * .ClientException)
	 */
	@Override
	protected final boolean handleError(ClientException clientException) {
		if (errorHandler == null) {
			errorHandler = (CreditTransferErrorHandler) findInstance(
					"errorHandler", CreditTransferErrorHandler.class);
		}
		if (errorHandler != null) {
			// Here the handler's own answer decides whether the error counts as handled.
			// TransactionStatusRequest works differently: it reports true whenever a handler
			// exists.
			return errorHandler.onError13(clientException);
		}
		return false;
	}
}
