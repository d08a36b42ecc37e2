package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

/**
 * Task that handles request for validating bill me later customer order
 * 
 */
public final class ValidateBillMeLaterRequest extends ClientLoader {
	
	// fields
	private String accountNumber;
	private String transactionId;
	private String transactionStatus;
	private String transactionType;
	private Integer installments;
	
	
	/**
	 * Constructor which stores all values needed for the request
	 * 
	 * @param context
	 *            application context
	 * @param transactionId
	 *            transactionId
	 * @param transactionStatus
	 *            transactionStatus
	 * @param transactionType
	 *            transactionType
	 * @param accountNumber
	 *            accountNumber
	 * @param installments
	 * 			installments
	 */
	public ValidateBillMeLaterRequest(Context context, String transactionId,
			String transactionStatus, String transactionType,
			String accountNumber, Integer installments) {
		super(context);
		this.transactionId = transactionId;
		this.transactionStatus = transactionStatus;
		this.transactionType = transactionType;
		this.accountNumber = accountNumber;
		this.installments = installments;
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
					TelenorClientService.class,
					"validateBillMeLaterCustomerOrderTN");
			// The server's reply is not read. Success means only that this call returned without
			// an exception.
			telenorClientService.updatePreference(transactionId,
					transactionStatus, transactionType, accountNumber,
					installments);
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
