package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

/**
 * Task that handles request for msisdn validation.
 * 
 */
public final class ValidateMsisdnRequest extends ClientLoader {

	private String msisdn;

	/**
	 * Constructor which stores the msisdn passed by
	 * {@link MsisdnValidationRequest}
	 * 
	 * @param context
	 *            application context
	 * @param msisdn
	 *            user msisdn
	 */
	public ValidateMsisdnRequest(Context context, String msisdn) {
		super(context);
		this.msisdn = msisdn;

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
					TelenorClientService.class, "validateMSISDNTN");
			// The returned String goes unchanged to MsisdnResultHandler.onMsisdnValidated.
			String accountNumber = telenorClientService
					.fetchValueByKey(msisdn);
			return new TaskResult(accountNumber);
		} catch (Exception e) {
			// Every Exception, including a failure in connect, comes back as a result instead of
			// being thrown.
			return new TaskResult(e);
		}
	}
}
