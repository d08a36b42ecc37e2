package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContactPersonTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;

/**
 * Task that handles request for currency exchange validation.
 * 
 */
public final class ValidateCurrencyExchangeRequest extends ClientLoader {

	private String sourceAccountNumber;
	private String sourceAccountCurrency;
	private String destinationAccountNumber;
	private String destinationAccountCurrency;
	/**
	 * Holds the amount. The fragment reads it from the "currency" key.
	 */
	private CurrencyTN currency;
	private String transactionId;
	private ContactPersonTN contactPerson;
	private String direction;
	private String category;
	private Integer offerId;

	/**
	 * Constructor which fills this loader with all needed fields.
	 * 
	 * @param context
	 *            context
	 * @param sourceAccountNumber
	 *            number of account in source currency
	 * @param sourceAccountCurrency
	 *            source account currency
	 * @param destinationAccountNumber
	 *            number of account in destination currency
	 * @param destinationAccountCurrency
	 *            destination account currency
	 * @param currency
	 *            {@link CurrencyTN} object
	 * @param transactionId
	 *            Id of transaction
	 * @param contactPersonTN
	 *            {@link ContactPersonTN} object
	 * @param direction
	 *            transaction direction
	 * @param category
	 *            category
	 * @param offerId
	 *            offer id
	 */
	public ValidateCurrencyExchangeRequest(Context context,
			String sourceAccountNumber, String sourceAccountCurrency,
			String destinationAccountNumber,
			String destinationAccountCurrency, CurrencyTN currency,
			String transactionId, ContactPersonTN contactPersonTN,
			String direction, String category, Integer offerId) {
		super(context);
		this.sourceAccountNumber = sourceAccountNumber;
		this.sourceAccountCurrency = sourceAccountCurrency;
		this.destinationAccountNumber = destinationAccountNumber;
		this.destinationAccountCurrency = destinationAccountCurrency;
		this.currency = currency;
		this.transactionId = transactionId;
		this.contactPerson = contactPersonTN;
		this.direction = direction;
		this.category = category;
		this.offerId = offerId;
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
					TelenorClientService.class, "validateCurrencyExchangeTN");
			// In this loader the service's returned String becomes the result. The argument order
			// must follow buildContactMessage's parameters, and most are Strings, so a swap still
			// compiles.
			String message = telenorClientService.buildContactInfo(sourceAccountNumber, sourceAccountCurrency
					, destinationAccountNumber, destinationAccountCurrency
					, currency
					, transactionId, contactPerson, direction
					, category, offerId);
			// This String is the object that CurrencyExchangeRequest.handleResult casts back and
			// passes to onResult.
			return new TaskResult(message);
		} catch (Exception e) {
			// Every Exception, including a failure in connect, comes back as a result instead of
			// being thrown.
			return new TaskResult(e);
		}
	}

}
