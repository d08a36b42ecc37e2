/*
 * Sends a cross-border transfer draft to the remote client service as a background loader.
 * CrossborderDraftLoader builds it from its arguments Bundle, and the constructor stores all
 * twenty-two values. fetchResult opens a stub for "draftCrossborderTransferTN" and passes the
 * values to createCrossborderTransferDraft. The call's return value becomes the success value of
 * the TaskResult, and CrossborderDraftLoader casts that value to String. On failure the TaskResult
 * holds the caught exception instead.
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

public final class CrossborderDraftCommand extends ClientLoader
{
	/**
	 * Holds the tempId constructor argument and is sent as the first argument of the draft call.
	 */
	private String id;
	private DebtorTN debtor;
	private CreditorTN creditor;
	private String debtorAccountNumber;
	private String creditorAccountNumber;
	private CurrencyTN amount;
	private String debtorReferenceModel;
	private String debtorReference;
	private String charge;
	private Calendar dueDate;
	private String notes;
	private String creditorReferenceModel;
	private String creditorReference;
	/**
	 * Raw lists handed to the service as given. The loader fills them from Parcelable array lists
	 * in its Bundle.
	 */
	private ArrayList orderStatistics;
	private ArrayList attachments;
	private PaymentOrderBankInfoTN viaBank;
	private PaymentOrderBankInfoTN creditorBank;
	private String category;
	private String picture;
	private GeolocationTN geolocation;
	private String residenceCode;
	private String referenceId;

	/**
	 * Unlike CreditTransferDraftCommand, debtor comes before creditor here, and this order must
	 * match the service call. Adjacent String parameters can be swapped without a compile error.
	 */
	public CrossborderDraftCommand(Context context,String tempId, DebtorTN debtor, CreditorTN creditor, String debtorAccountNumber, String creditorAccountNumber, CurrencyTN amount, String debtorReferenceModel, String debtorReference, String charge, Calendar dueDate, String notes, String creditorReferenceModel, String creditorReference, ArrayList orderStatistics, ArrayList attachments, PaymentOrderBankInfoTN viaBank, PaymentOrderBankInfoTN creditorBank, String category, String picture, GeolocationTN geolocation, String residenceCode, String referenceId)
	{
		super(context);
		this.id=tempId;
		this.debtor=debtor;
		this.creditor=creditor;
		this.debtorAccountNumber=debtorAccountNumber;
		this.creditorAccountNumber=creditorAccountNumber;
		this.amount=amount;
		this.debtorReferenceModel=debtorReferenceModel;
		this.debtorReference=debtorReference;
		this.charge=charge;
		this.dueDate=dueDate;
		this.notes=notes;
		this.creditorReferenceModel=creditorReferenceModel;
		this.creditorReference=creditorReference;
		this.orderStatistics=orderStatistics;
		this.attachments=attachments;
		this.viaBank=viaBank;
		this.creditorBank=creditorBank;
		this.category=category;
		this.picture=picture;
		this.geolocation=geolocation;
		this.residenceCode=residenceCode;
		this.referenceId=referenceId;
	}

	@Override
	public TaskResult fetchResult()
	{
		TaskResult taskResult = null;
		try
		{
			TelenorClientService stub = connect(TelenorClientService.class, "draftCrossborderTransferTN");
			// Any Exception from connect or from the draft call is caught below, so fetchResult
			// reports it as a result instead of throwing.
			taskResult = new TaskResult(stub.createCrossborderTransferDraft(id,debtor,creditor,debtorAccountNumber,creditorAccountNumber,amount,debtorReferenceModel,debtorReference,charge,dueDate,notes,creditorReferenceModel,creditorReference,orderStatistics,attachments,viaBank,creditorBank,category,picture,geolocation,residenceCode,referenceId));
		}
		catch(Exception exception)
		{
			taskResult = new TaskResult(exception);
		}
		return taskResult;
	}
}
