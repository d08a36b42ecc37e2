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
	public final Loader onCreateLoader(int arg0, Bundle args) {
		// Every key read here must match a key written in setPaymentOrder. Renaming a key on one
		// side only breaks the pair.
		String id = getArguments().getString("id");
		CreditorTN creditor = getArguments().getParcelable("creditor");
		DebtorTN debtor = getArguments().getParcelable("debtor");
		String creditorAccountNumber = getArguments().getString("creditor_account_number");
		String debtorAccountNumber = getArguments().getString("debtor_account_number");
		// The amount sits under "amount" here, while CreditTransferRequest uses "currency", so the
		// two fragments' key sets are not interchangeable.
		CurrencyTN amount = getArguments().getParcelable("amount");
		String debtorReferenceModel = getArguments().getString("debtor_reference_model");
		String debtorReference = getArguments().getString("debtor_reference");
		String charge = getArguments().getString("charge");
		String dueDate = getArguments().getString("due_date");
		String notes = getArguments().getString("notes");
		String creditorReferenceModel = getArguments().getString(
				"creditor_reference_model");
		String creditorReference = getArguments().getString("creditor_reference");
		// This is a raw ArrayList, so the compiler checks no element type on either the write or
		// the read side.
		ArrayList orderStatistics = getArguments().getParcelableArrayList(
				"order_statistics");
		PaymentOrderBankInfoTN viaBank = getArguments().getParcelable("via_bank");
		PaymentOrderBankInfoTN creditorBank = getArguments().getParcelable("creditor_bank");
		String referenceId = getArguments().getString("reference_id");
		
		// The argument order must follow the loader constructor. Long runs of adjacent String
		// parameters mean a swap still compiles.
		return new ValidateCrossborderTransferRequest(getActivity(), id,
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

		// Values are kept under fixed keys in getArguments() rather than in fields, and onCreateLoader reads
		// them back by the same keys. Returning this lets the call be chained.
		getArguments().putString("id", id);
		getArguments().putParcelable("creditor", creditor);
		getArguments().putParcelable("debtor", debtor);
		getArguments().putString("creditor_account_number", creditorAccountNumber);
		getArguments().putString("debtor_account_number", debtorAccountNumber);
		getArguments().putParcelable("amount", amount);
		getArguments().putString("debtor_reference_model", debtorReferenceModel);
		getArguments().putString("debtor_reference", debtorReference);
		getArguments().putString("charge", charge);
		getArguments().putString("due_date", dueDate);
		getArguments().putString("notes", notes);
		getArguments().putString("creditor_reference_model", creditorReferenceModel);
		getArguments().putString("creditor_reference", creditorReference);
		getArguments().putParcelableArrayList("order_statistics", orderStatistics);
		getArguments().putParcelable("via_bank", viaBank);
		getArguments().putParcelable("creditor_bank", creditorBank);
		getArguments().putString("reference_id", referenceId);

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
