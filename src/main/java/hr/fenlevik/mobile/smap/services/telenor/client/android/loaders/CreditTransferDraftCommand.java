/*
 * Sends one credit transfer draft to the remote client service as a background loader.
 * CreditTransferDraftLoader builds it from values in its arguments Bundle, and the constructor
 * only stores the eighteen values. fetchResult later opens a stub for the "draftCreditTransferTN"
 * operation and passes every value to updateTemplate in constructor order. It returns a TaskResult
 * that holds null when the call succeeds, or holds the caught exception when it fails.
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

import java.util.Calendar;

public final class CreditTransferDraftCommand extends ClientLoader
{
	/**
	 * Each field is set once in the constructor and read only by fetchResult. None is checked for
	 * null, so a null reaches the service call unchanged.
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
	private String category;
	private String picture;
	private GeolocationTN geolocation;

	/**
	 * Parameter order must match the updateTemplate call and the call in
	 * CreditTransferDraftLoader. Many neighbouring parameters are Strings, so two can be swapped
	 * without a compile error while values go to the wrong fields.
	 */
	public CreditTransferDraftCommand(Context context,String transferId, CreditorTN creditor, DebtorTN debtor, String creditorAccountNumber, String debtorAccountNumber, String paymentDescription, String purposeCode, String instrumentPriority, String instrumentType, String debtorReference, String creditorReference, CurrencyTN currency, Calendar valueDate, String creditorReferenceModel, String debtorReferenceModel, String category, String picture, GeolocationTN geolocation)
	{
		super(context);
		this.transferId=transferId;
		this.creditor=creditor;
		this.debtor=debtor;
		this.creditorAccountNumber=creditorAccountNumber;
		this.debtorAccountNumber=debtorAccountNumber;
		this.paymentDescription=paymentDescription;
		this.purposeCode=purposeCode;
		this.instrumentPriority=instrumentPriority;
		this.instrumentType=instrumentType;
		this.debtorReference=debtorReference;
		this.creditorReference=creditorReference;
		this.currency=currency;
		this.valueDate=valueDate;
		this.creditorReferenceModel=creditorReferenceModel;
		this.debtorReferenceModel=debtorReferenceModel;
		this.category=category;
		this.picture=picture;
		this.geolocation=geolocation;
	}

	@Override
	public TaskResult fetchResult()
	{
		TaskResult taskResult = null;
		try
		{
			// The stub is opened inside the try, so a failure to connect is reported through the
			// same TaskResult path as a failing call.
			TelenorClientService stub = connect(TelenorClientService.class, "draftCreditTransferTN");
			stub.updateTemplate(transferId,creditor,debtor,creditorAccountNumber,debtorAccountNumber,paymentDescription,purposeCode,instrumentPriority,instrumentType,debtorReference,creditorReference,currency,valueDate,creditorReferenceModel,debtorReferenceModel,category,picture,geolocation);
			// successful call without a result value
			taskResult = new TaskResult((Object) null);
		}
		catch(Exception exception)
		{
			// Any Exception, checked or unchecked, is wrapped instead of thrown, so the loader
			// machinery gets a TaskResult in both cases.
			taskResult = new TaskResult(exception);
		}
		return taskResult;
	}
}
