package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;

import java.util.Calendar;

/**
 * Task that handles request for credit transfer validation
 * 
 */
public final class ValidateCreditTransferRequest extends ClientLoader {

	/**
	 * The constructor stores references, not copies. A creditor, debtor, currency or Calendar
	 * changed after construction is sent in its changed form.
	 */
	private String transferId;
	private CreditorTN creditor;
	private DebtorTN debtor;
	private String creditorAccountNumber;
	private String debtorAccountNumber;
	private String paymentDescription;
	private String purposeCode;
	private String instrumentPriority;
	private String instrumentType;
	private String debtorReference;
	private String creditorReference;
	private CurrencyTN currency;
	private Calendar valueDate;
	private String creditorReferenceModel;
	private String debtorReferenceModel;

	/**
	 * Constructor which stores all values passed by {@link CreditTransferRequest}
	 * 
	 * @param context
	 *            application context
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
	 *            reference model of creditor
	 * @param debtorReferenceModel
	 *            reference model of debtor
	 */
	public ValidateCreditTransferRequest(Context context, String transferId,
			CreditorTN creditor, DebtorTN debtor, String creditorAccountNumber,
			String debtorAccountNumber, String paymentDescription,
			String purposeCode, String instrumentPriority,
			String instrumentType, String debtorReference,
			String creditorReference, CurrencyTN currency, Calendar valueDate,
			String creditorReferenceModel, String debtorReferenceModel) {
		super(context);
		this.transferId = transferId;
		this.creditor = creditor;
		this.debtor = debtor;
		this.creditorAccountNumber = creditorAccountNumber;
		this.debtorAccountNumber = debtorAccountNumber;
		this.paymentDescription = paymentDescription;
		this.purposeCode = purposeCode;
		this.instrumentPriority = instrumentPriority;
		this.instrumentType = instrumentType;
		this.debtorReference = debtorReference;
		this.creditorReference = creditorReference;
		this.currency = currency;
		this.valueDate = valueDate;
		this.creditorReferenceModel = creditorReferenceModel;
		this.debtorReferenceModel = debtorReferenceModel;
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
					TelenorClientService.class, "validateCreditTransferTN");
			// The argument order must follow sendPaymentOrder's parameters. Most of them are
			// Strings, so a swapped pair still compiles but sends the wrong fields.
			telenorClientService.saveTemplate(transferId, creditor, debtor,
					creditorAccountNumber, debtorAccountNumber,
					paymentDescription, purposeCode, instrumentPriority,
					instrumentType, debtorReference, creditorReference
					, currency, valueDate, creditorReferenceModel
					, debtorReferenceModel);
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
