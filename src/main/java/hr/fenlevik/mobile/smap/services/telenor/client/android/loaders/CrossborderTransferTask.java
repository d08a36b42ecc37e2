/*
 * Turns one service call into a single TaskResult that carries either the service's return value
 * or the exception the call raised, so the loader hands back one object for both outcomes. The
 * twenty-two inputs are fixed by the constructor and used only by fetchResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderBankInfoTN;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Loader that submits one cross-border transfer through TelenorClientService. All inputs are fixed at
 * construction, so a new transfer needs a new task.
 */
public final class CrossborderTransferTask extends ClientLoader {
	
	private String sourceAccountNumber;
	private DebtorTN debtor;
	private CreditorTN creditor;
	private String sourceCurrency;
	private String destinationAccountNumber;
	private CurrencyTN amount;
	private String paymentDescription;
	/**
	 * Unlike in CurrencyExchangeTask, the purpose code is a String here and goes to the service as
	 * given.
	 */
	private String purposeCode;
	private String transactionId;
	private Calendar valueDate;
	private String category;
	private String picture;
	private String direction;
	/**
	 * Raw lists are held by reference, so changes the caller makes to them before fetchResult runs
	 * show up in the request.
	 */
	private ArrayList intermediaryBanks;
	private ArrayList correspondentBanks;
	private PaymentOrderBankInfoTN debtorBankInfo;
	private PaymentOrderBankInfoTN creditorBankInfo;
	private String remittanceInformation;
	private String purposeDescription;
	private GeolocationTN geolocation;
	private String notes;
	private String reference;
	
	/**
	 * Assigns each argument unchanged, with no null or format checks; the context goes to
	 * ClientLoader.
	 */
	public CrossborderTransferTask(Context context, String sourceAccountNumber, DebtorTN debtor, CreditorTN creditor, String sourceCurrency, String destinationAccountNumber, CurrencyTN amount, String paymentDescription, String purposeCode, String transactionId, Calendar valueDate, String category, String picture, String direction, ArrayList intermediaryBanks, ArrayList correspondentBanks, PaymentOrderBankInfoTN debtorBankInfo, PaymentOrderBankInfoTN creditorBankInfo, String remittanceInformation, String purposeDescription, GeolocationTN geolocation, String notes, String reference) {
		super(context);
		
		this.sourceAccountNumber = sourceAccountNumber;
		this.debtor = debtor;
		this.creditor = creditor;
		this.sourceCurrency = sourceCurrency;
		this.destinationAccountNumber = destinationAccountNumber;
		this.amount = amount;
		this.paymentDescription = paymentDescription;
		this.purposeCode = purposeCode;
		this.transactionId = transactionId;
		this.valueDate = valueDate;
		this.category = category;
		this.picture = picture;
		this.direction = direction;
		this.intermediaryBanks = intermediaryBanks;
		this.correspondentBanks = correspondentBanks;
		this.debtorBankInfo = debtorBankInfo;
		this.creditorBankInfo = creditorBankInfo;
		this.remittanceInformation = remittanceInformation;
		this.purposeDescription = purposeDescription;
		this.geolocation = geolocation;
		this.notes = notes;
		this.reference = reference;
	}
	
	/**
	 * The service is obtained with the key "initiateCrossborderTransferTN", and the arguments
	 * follow the constructor's order without the context; the service's return value is wrapped as
	 * the success result.
	 */
	@Override
	public final TaskResult fetchResult() {
		TaskResult gatewayReply;
		
		try {
			gatewayReply = new TaskResult(connect(TelenorClientService.class, "initiateCrossborderTransferTN").createCrossborderTransfer(sourceAccountNumber, debtor, creditor, sourceCurrency, destinationAccountNumber, amount, paymentDescription, purposeCode, transactionId, valueDate, category, picture, direction, intermediaryBanks, correspondentBanks, debtorBankInfo, creditorBankInfo, remittanceInformation, purposeDescription, geolocation, notes, reference));
		} catch (Exception error) {
			// Any Exception, whether from connect or from the call, becomes an error TaskResult
			// instead of leaving fetchResult.
			gatewayReply = new TaskResult(error);
		}
		
		return gatewayReply;
	}
}
