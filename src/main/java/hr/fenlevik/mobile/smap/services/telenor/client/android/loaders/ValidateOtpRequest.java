package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

/**
 * Task that handles request for otp validation.
 * 
 */
public final class ValidateOtpRequest extends ClientLoader {

	private String msisdn;
	private String otp;
	private String userId;

	/**
	 * Constructor which stores the values passed by
	 * {@link OtpValidationRequest}
	 * 
	 * @param context
	 *            application context
	 * @param msisdn
	 *            user msisdn
	 * @param otp
	 *            otp
	 * @param userId
	 *            Id of user
	 */
	public ValidateOtpRequest(Context context, String msisdn, String otp,
			String userId) {
		super(context);
		this.msisdn = msisdn;
		this.otp = otp;
		this.userId = userId;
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
					TelenorClientService.class, "validateOTPTN");
			// The argument order is msisdn, otp, userId. All three are Strings, so a swap compiles
			// but sends the wrong values.
			String samsAccount = telenorClientService.fetchConfigValue(msisdn,
					otp, userId);
			// The returned String goes unchanged to OtpResultHandler.onResult.
			return new TaskResult(samsAccount);
		} catch (Exception e) {
			// Every Exception, including a failure in connect, comes back as a result instead of
			// being thrown.
			return new TaskResult(e);
		}
	}
}
