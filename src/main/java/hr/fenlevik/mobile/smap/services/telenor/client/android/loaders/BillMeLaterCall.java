package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

/**
 * Use {@link BillMeLaterLoader} as a better way to call this task.
 */
public final class BillMeLaterCall extends ClientLoader {
	
	/**
	 * Values are fixed at construction, so every request needs a new call instance.
	 */
	private String transactionId;
	private String transactionStatus;
	private String transactionType;
	private Integer installments;
	private String accountNumber;

	/**
	 * Constructor of the loader task. Used to create instance of the task.
	 * 
	 * @param context
	 *            the {@link Context} used by loader task
	 */
	public BillMeLaterCall(final Context context, final String transactionId, final String transactionStatus,
	final String transactionType, final Integer installments, final String accountNumber) {
		super(context);
		this.transactionId=transactionId;
		this.transactionStatus=transactionStatus;
		this.transactionType=transactionType;
		this.installments=installments;
		this.accountNumber=accountNumber;
	}

	/**
	 * Any exception from connect or from the request is wrapped in the returned TaskResult and
	 * never thrown. Callers therefore always get a TaskResult back.
	 */
	@Override
	public TaskResult fetchResult() {
		// Both branches below assign this, so null is never returned.
		TaskResult result = null;
		try {
			// Connect to the service through the STUB library
			final TelenorClientService service = connect(TelenorClientService.class,
					"executeBillMeLaterCustomerOrderTN");

			// Request data from the service
			final CommandResultTN mobile = service.submitSimpleRequest(transactionId, transactionStatus, transactionType,
				installments, accountNumber);
			// The service response becomes the success value unchanged and later reaches
			// BillMeLaterLoader.handleResult.
			result = new TaskResult(mobile);
		} catch (final Exception e) {
			 /*
			 * Task result is communicated to the rest of STUB library as
			 * {@link TaskResult} object
			 */
			result = new TaskResult(e);
		}
		return result;
	}
}
