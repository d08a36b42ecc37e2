/*
 * Stores fifteen inputs from its constructor and, in fetchResult, passes them to
 * submitLoanApplication on a TelenorClientService obtained with the key
 * "initiateCurrencyExchangeTN". The return value, or any Exception caught, is wrapped in a
 * TaskResult. CrossborderTransferFragment builds this task from its arguments bundle.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContactPersonTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;

import java.util.Calendar;

public final class CurrencyExchangeTask extends ClientLoader {
	
	private String sourceAccountNumber;
	private String sourceCurrency;
	private String destinationAccountNumber;
	private String destinationCurrency;
	private CurrencyTN amount;
	private Calendar valueDate;
	private String paymentDescription;
	/**
	 * Boxed, so a purpose code or offer id that is absent reaches the service as null rather than
	 * as a default number.
	 */
	private Integer purposeCode;
	private String transactionId;
	private ContactPersonTN contactPerson;
	private String direction;
	private String category;
	private String picture;
	private GeolocationTN geolocation;
	private Integer offerId;
	
	/**
	 * Stores each argument as given; no checks are made here.
	 */
	public CurrencyExchangeTask(Context context, String sourceAccountNumber, String sourceCurrency, String destinationAccountNumber, String destinationCurrency, CurrencyTN amount, Calendar valueDate, String paymentDescription, Integer purposeCode, String transactionId, ContactPersonTN contactPerson, String direction, String category, String picture, GeolocationTN geolocation, Integer offerId) {
		super(context);
		
		this.sourceAccountNumber = sourceAccountNumber;
		this.sourceCurrency = sourceCurrency;
		this.destinationAccountNumber = destinationAccountNumber;
		this.destinationCurrency = destinationCurrency;
		this.amount = amount;
		this.valueDate = valueDate;
		this.paymentDescription = paymentDescription;
		this.purposeCode = purposeCode;
		this.transactionId = transactionId;
		this.contactPerson = contactPerson;
		this.direction = direction;
		this.category = category;
		this.picture = picture;
		this.geolocation = geolocation;
		this.offerId = offerId;
	}
	
	/**
	 * Connect and the call both sit inside the try, so a failure of either comes back as an error
	 * TaskResult; on success the service's return value is the result.
	 */
	@Override
	public final TaskResult fetchResult() {
		TaskResult gatewayReply;
		
		try {
			TelenorClientService client = connect(TelenorClientService.class, "initiateCurrencyExchangeTN");
			// Arguments keep the constructor's order, without the context.
			gatewayReply = new TaskResult(client.submitLoanApplication(sourceAccountNumber, sourceCurrency, destinationAccountNumber, destinationCurrency, amount, valueDate, paymentDescription, purposeCode, transactionId, contactPerson, direction, category, picture, geolocation, offerId));
		} catch (Exception error) {
			gatewayReply = new TaskResult(error);
		}
		
		return gatewayReply;
	}
}
