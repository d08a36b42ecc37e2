/*
 * Background loader that sends one credential change to TelenorClientService and returns the reply
 * or the failure as a TaskResult. The five values are fixed at construction, so each new set of
 * credentials needs a new command.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AuthenticationResponseTN;

public final class ChangeCredentialsCommand extends ClientLoader {
	
	private String oldUsername;
	
	private String oldPassword;
	
	private String newUsername;
	
	private String newPassword;
	
	private String hintPicture;
	
	public ChangeCredentialsCommand (Context context,String oldUsername,String oldPassword, String newUsername,String newPassword,String hintPicture){
		
		super(context);
		this.oldUsername = oldUsername;
		this.oldPassword = oldPassword;
		this.newUsername = newUsername;
		this.newPassword = newPassword;
		this.hintPicture = hintPicture;
		
	}

	@Override
	public final TaskResult fetchResult() {

		try {
			// The service is obtained under the name resetTempPasswordTN. The call made on it is
			// authenticateUser, with the old and new credentials plus the hint picture.
			TelenorClientService service = connect(TelenorClientService.class, "resetTempPasswordTN");

			AuthenticationResponseTN result = service.authenticateUser(
					this.oldUsername, this.oldPassword, this.newUsername,
					this.newPassword, this.hintPicture);

			return new TaskResult(result);

		} catch (Exception ex) {

			// An exception from either connect or the service call is returned inside the
			// TaskResult rather than thrown.
			return new TaskResult(ex);

		}
	}
}
