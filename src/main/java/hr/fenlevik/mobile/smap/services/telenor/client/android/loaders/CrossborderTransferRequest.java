package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderBankInfoTN;

import java.util.ArrayList;

/**
 * Fragment used to manage request of crossborder transfer validation
 * 
 */
public final class CrossborderTransferRequest extends TaskFragment {

	/**
	 * Each handler is cached after the first successful lookup. While a field is null, the next
	 * callback calls findInstance again.
	 */
	private CrossborderTransferResultHandler resultHandler;
	private CrossborderTransferErrorHandler errorHandler;

	/*
	 * (non-Javadoc)
	 * 
	 * @see hr.telleza.android.stub.TaskFragment#onCreateLoader(int,
	 * android.os.Bundle)
	 */
	@Override
	public final Loader onCreateLoader(int arg0, Bundle arg1) {
		// Every key read here must match a key written in setPaymentOrder. Renaming a key on one
		// side only breaks the pair.
		String id = p().getString("id");
		CreditorTN creditor = p().getParcelable("creditor");
		DebtorTN debtor = p().getParcelable("debtor");
		String creditorAccountNumber = p().getString("creditor_account_number");
		String debtorAccountNumber = p().getString("debtor_account_number");
		// The amount sits under "amount" here, while CreditTransferRequest uses "currency", so the
		// two fragments' key sets are not interchangeable.
		CurrencyTN amount = p().getParcelable("amount");
		String debtorReferenceModel = p().getString("debtor_reference_model");
		String debtorReference = p().getString("debtor_reference");
		String charge = p().getString("charge");
		String dueDate = p().getString("due_date");
		String notes = p().getString("notes");
		String creditorReferenceModel = p().getString(
				"creditor_reference_model");
		String creditorReference = p().getString("creditor_reference");
		// This is a raw ArrayList, so the compiler checks no element type on either the write or
		// the read side.
		ArrayList orderStatistics = p().getParcelableArrayList(
				"order_statistics");
		PaymentOrderBankInfoTN viaBank = p().getParcelable("via_bank");
		PaymentOrderBankInfoTN creditorBank = p().getParcelable("creditor_bank");
		String referenceId = p().getString("reference_id");
		
		// The argument order must follow the loader constructor. Long runs of adjacent String
		// parameters mean a swap still compiles.
		return new ValidateCrossborderTransferRequest(t(), id,
				creditor, debtor, creditorAccountNumber, debtorAccountNumber,
				amount, debtorReferenceModel, debtorReference, charge, dueDate,
				notes, creditorReferenceModel, creditorReference,
				orderStatistics, viaBank, creditorBank, referenceId);
	}

	/**
	 * Set all needed values.
	 * @param id
	 *             id
	 * @param creditor
	 * 			creditor
	 * @param debtor
	 * 			debtor
	 * @param creditorAccountNumber
	 * 			creditorAccountNumber
	 * @param debtorAccountNumber
	 * 			debtorAccountNumber
	 * @param amount
	 * 			amount
	 * @param debtorReferenceModel
	 * 			debtorReferenceModel
	 * @param debtorReference
	 * 			debtorReference
	 * @param charge
	 * 			charge
	 * @param dueDate
	 * 			dueDate
	 * @param notes
	 * 			notes
	 * @param creditorReferenceModel
	 * 			creditorReferenceModel
	 * @param creditorReference
	 * 			creditorReference
	 * @param orderStatistics
	 * 			orderStatistics
	 * @param viaBank
	 * 			viaBank
	 * @param creditorBank creditorBank
	 * @param referenceId
	 * 			referenceId
	 * @return crossborder payment order request object.
	 */
	public final CrossborderTransferRequest setPaymentOrder(String id,
			CreditorTN creditor, DebtorTN debtor, String creditorAccountNumber,
			String debtorAccountNumber, CurrencyTN amount,
			String debtorReferenceModel, String debtorReference,
			String charge, String dueDate, String notes,
			String creditorReferenceModel, String creditorReference,
			ArrayList orderStatistics,
			PaymentOrderBankInfoTN viaBank, PaymentOrderBankInfoTN creditorBank, String referenceId) {

		// Values are kept under fixed keys in p() rather than in fields, and onCreateLoader reads
		// them back by the same keys. Returning this lets the call be chained.
		p().putString("id", id);
		p().putParcelable("creditor", creditor);
		p().putParcelable("debtor", debtor);
		p().putString("creditor_account_number", creditorAccountNumber);
		p().putString("debtor_account_number", debtorAccountNumber);
		p().putParcelable("amount", amount);
		p().putString("debtor_reference_model", debtorReferenceModel);
		p().putString("debtor_reference", debtorReference);
		p().putString("charge", charge);
		p().putString("due_date", dueDate);
		p().putString("notes", notes);
		p().putString("creditor_reference_model", creditorReferenceModel);
		p().putString("creditor_reference", creditorReference);
		p().putParcelableArrayList("order_statistics", orderStatistics);
		p().putParcelable("via_bank", viaBank);
		p().putParcelable("creditor_bank", creditorBank);
		p().putString("reference_id", referenceId);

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
			resultHandler = (CrossborderTransferResultHandler) findInstance(
					"resultHanlder", CrossborderTransferResultHandler.class);
		}
		if (resultHandler != null) {
			// Success only triggers refresh(); the result object is not passed on.
			resultHandler.refresh();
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
			errorHandler = (CrossborderTransferErrorHandler) findInstance(
					"errorHandler", CrossborderTransferErrorHandler.class);
		}
		if (errorHandler != null) {
			errorHandler.onError17(clientException);
			// The error counts as handled whenever a handler exists; the boolean returned by
			// onError17 is not consulted.
			return true;
		}
		return false;

	}
}
