package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderBankInfoTN;

import java.util.ArrayList;

/**
 * Task that handles validateCrossborderTransferTN request
 * 
 */
public final class ValidateCrossborderTransferRequest extends ClientLoader {

	// fields
	private String id;
	/**
	 * The constructor stores references, not copies. A parcelable or the orderStatistics list
	 * changed after construction is sent in its changed form.
	 */
	private CreditorTN creditor;
	private DebtorTN debtor;
	private String creditorAccountNumber;
	private String debtorAccountNumber;
	private CurrencyTN amount;
	private String debtorReferenceModel;
	private String debtorReference;
	private String charge;
	private String dueDate;
	private String notes;
	private String creditorReferenceModel;
	private String creditorReference;
	private ArrayList orderStatistics;
	private PaymentOrderBankInfoTN viaBank;
	private PaymentOrderBankInfoTN creditorBank;
	private String referenceId;

	/**
	 * Constructor which fills this loader with all needed fields.
	 * 
	 * @param context
	 * 			context
	 * @param id
	 * 			id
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
	 */
	public ValidateCrossborderTransferRequest(Context context, String id,
			CreditorTN creditor, DebtorTN debtor, String creditorAccountNumber,
			String debtorAccountNumber, CurrencyTN amount,
			String debtorReferenceModel, String debtorReference, String charge,
			String dueDate, String notes, String creditorReferenceModel,
			String creditorReference,
			ArrayList orderStatistics,
			PaymentOrderBankInfoTN viaBank, PaymentOrderBankInfoTN creditorBank,
			String referenceId) {
		super(context);
		this.id = id;
		this.creditor = creditor;
		this.debtor = debtor;
		this.creditorAccountNumber = creditorAccountNumber;
		this.debtorAccountNumber = debtorAccountNumber;
		this.amount = amount;
		this.debtorReferenceModel = debtorReferenceModel;
		this.debtorReference = debtorReference;
		this.charge = charge;
		this.dueDate = dueDate;
		this.notes = notes;
		this.creditorReferenceModel = creditorReferenceModel;
		this.creditorReference = creditorReference;
		this.orderStatistics = orderStatistics;
		this.viaBank = viaBank;
		this.creditorBank = creditorBank;
		this.referenceId = referenceId;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see hr.telleza.android.stub.ClientLoader#fetchResult()
	 */
	@Override
	public final TaskResult fetchResult() {
		try {
			TelenorClientService telenorClientService = connect(
					TelenorClientService.class, "validateCrossborderTransferTN");
			// The argument order must follow sendCreditTransfer's parameters. Most of them are
			// Strings, so a swapped pair still compiles but sends the wrong fields.
			telenorClientService.saveCrossborderTemplate(id, creditor,
					debtor, creditorAccountNumber, debtorAccountNumber,
					amount, debtorReferenceModel,
					debtorReference, charge, dueDate, notes,
					creditorReferenceModel, creditorReference,
					orderStatistics, viaBank, creditorBank, referenceId);
			// The cast keeps a bare null from resolving to a more specific TaskResult constructor,
			// such as the one taking an exception.
			return new TaskResult((Object) null);
		} catch (Exception e) {
			// Every Exception, including a failure in connect, comes back as a result instead of
			// being thrown.
			return new TaskResult(e);
		}
	}
}
