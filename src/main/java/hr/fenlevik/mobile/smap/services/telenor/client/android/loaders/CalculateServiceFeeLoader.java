/*
 * Gathers fifteen request values in the constructor and sends them, in the same order, to
 * TelenorClientService.calculateServiceFee when fetchResult runs. The service is obtained through
 * connect under the operation name "calculateServiceFeeTN". The returned ServiceFeeCalculationTN
 * is wrapped in a TaskResult. Any exception thrown while connecting or calling is wrapped in a
 * TaskResult too, so the caller always gets a result object and fetchResult never throws.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceFeeCalculationTN;

public final class CalculateServiceFeeLoader extends ClientLoader {
	/**
	 * The request values are held unchanged from construction until fetchResult. Nothing here
	 * checks them, so null values reach the service call as they are.
	 */
	private String customerNumber;
	private String beneficiaryAccountNumber;
	private String transactionType;
	private String channelCode;
	private CurrencyTN transactionAmount;
	private String direction;
	private String purposeCode;
	private String beneficiaryCountryCode;
	private String beneficiarySwiftBankAddress;
	private String debtorAccountNumber;
	private Byte acquirerCode;
	private Integer installments;
	private String endToEndId;
	private String mcc;
	private String qrIpsType;

	/**
	 * The parameter order must match the argument order in fetchResult. Many neighbouring
	 * parameters are Strings, so swapping two of them would still compile and would send wrong
	 * values.
	 */
	public CalculateServiceFeeLoader(Context context, String customerNumber, String beneficiaryAccountNumber, String transactionType, String channelCode, CurrencyTN transactionAmount, String direction, String purposeCode, String beneficiaryCountryCode, String beneficiarySwiftBankAddress, String debtorAccountNumber, Byte acquirerCode, Integer installments, String endToEndId, String mcc, String qrIpsType) {
		super(context);
		this.customerNumber = customerNumber;
		this.beneficiaryAccountNumber = beneficiaryAccountNumber;
		this.transactionType = transactionType;
		this.channelCode = channelCode;
		this.transactionAmount = transactionAmount;
		this.direction = direction;
		this.purposeCode = purposeCode;
		this.beneficiaryCountryCode = beneficiaryCountryCode;
		this.beneficiarySwiftBankAddress = beneficiarySwiftBankAddress;
		this.debtorAccountNumber = debtorAccountNumber;
		this.acquirerCode = acquirerCode;
		this.installments = installments;
		this.endToEndId = endToEndId;
		this.mcc = mcc;
		this.qrIpsType = qrIpsType;
	}

	@Override
	public final TaskResult fetchResult() {
		try {
			TelenorClientService service = connect(TelenorClientService.class, "calculateServiceFeeTN");
			ServiceFeeCalculationTN data = service.calculateServiceFee(customerNumber, beneficiaryAccountNumber, transactionType, channelCode, transactionAmount, direction, purposeCode, beneficiaryCountryCode, beneficiarySwiftBankAddress, debtorAccountNumber, acquirerCode, installments, endToEndId, mcc, qrIpsType);
			return new TaskResult(data);
		} catch (Exception exception) {
			// Every Exception, runtime failures included, becomes an error result instead of
			// leaving fetchResult.
			return new TaskResult(exception);
		}
	}
}
