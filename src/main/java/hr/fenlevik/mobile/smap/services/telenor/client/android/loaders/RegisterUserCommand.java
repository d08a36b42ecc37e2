/*
 * Loader that submits a device user registration of ten values to TelenorClientService. It returns
 * the String reply, or the exception that stopped the call, as a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class RegisterUserCommand extends ClientLoader {

	private String sessionId;

	private String phoneNickname;

	private String name;

	private String surname;

	private Boolean marketingAgreement;

	private String username;

	private String password;

	private String email;

	private String msisdn;

	private String hint;

	public RegisterUserCommand(Context context, String sessionId, String phoneNickname, String name, String surname, 
			Boolean marketingAgreement, String username, String password, String email, String msisdn, 
			String hint) {
		super(context);
		this.sessionId = sessionId;
		this.phoneNickname = phoneNickname;
		this.name = name;
		this.surname = surname;
		this.marketingAgreement = marketingAgreement;
		this.username = username;
		this.password = password;
		this.email = email;
		this.msisdn = msisdn;
		this.hint = hint;

	}

	@Override
	public final TaskResult fetchResult() {
		try {
			// Connected under registerUserTN, the call made is submitDeviceRegistration. The ten
			// arguments follow constructor order, and several are adjacent Strings, so a
			// reordering would compile but send swapped fields.
			TelenorClientService service = connect(
					TelenorClientService.class, "registerUserTN");

			String result = service.submitDeviceRegistration(this.sessionId,
					this.phoneNickname, this.name, this.surname, this.marketingAgreement, this.username,
					this.password, this.email, this.msisdn, this.hint);

			return new TaskResult(result);

		} catch (Exception ex) {

			// Any exception is returned rather than thrown out of fetchResult.
			return new TaskResult(ex);

		}
	}
}
