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
	public final Loader onCreateLoader(int id, Bundle args) {
		// Every key read here must match a key written in setTransfer. Renaming a key on one side
		// only breaks the pair.
		String transferId = getArguments().getString("transfer_id");
		CreditorTN creditor = getArguments().getParcelable("creditor");
		DebtorTN debtor = getArguments().getParcelable("debtor");
		String creditorAccountNumber = getArguments().getString("creditor_account_number");
		String debtorAccountNumber = getArguments().getString("debtor_account_number");
		String paymentDescription = getArguments().getString("payment_description");
		String purposeCode = getArguments().getString("purpose_code");
		String instrumentPriority = getArguments().getString("instrument_priority");
		String instrumentType = getArguments().getString("instrument_type");
		String debtorReference = getArguments().getString("debtor_reference");
		String creditorReference = getArguments().getString("creditor_reference");
		CurrencyTN currency = getArguments().getParcelable("currency");
		// Stored with putSerializable and cast back to Calendar, so only a Calendar or null may go
		// under "value_date".
		Calendar valueDate = (Calendar) getArguments().getSerializable("value_date");
		String creditorReferenceModel = getArguments().getString(
				"creditor_reference_model");
		String debtorReferenceModel = getArguments().getString("debtor_reference_model");

		return new ValidateCreditTransferRequest(getActivity(), transferId, creditor,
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

		// Values are kept under fixed keys in getArguments() rather than in fields, and onCreateLoader reads
		// them back by the same keys. Returning this lets the call be chained.
		getArguments().putString("transfer_id", transferId);
		getArguments().putParcelable("creditor", creditor);
		getArguments().putParcelable("debtor", debtor);
		getArguments().putString("creditor_account_number", creditorAccountNumber);
		getArguments().putString("debtor_account_number", debtorAccountNumber);
		getArguments().putString("payment_description", paymentDescription);
		getArguments().putString("purpose_code", purposeCode);
		getArguments().putString("instrument_priority", instrumentPriority);
		getArguments().putString("instrument_type", instrumentType);
		getArguments().putString("debtor_reference", debtorReference);
		getArguments().putString("creditor_reference", creditorReference);
		getArguments().putParcelable("currency", currency);
		getArguments().putSerializable("value_date", valueDate);
		getArguments().putString("creditor_reference_model", creditorReferenceModel);
		getArguments().putString("debtor_reference_model", debtorReferenceModel);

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
			return errorHandler.onCreditTransferError(clientException);
		}
		return false;
	}
}
