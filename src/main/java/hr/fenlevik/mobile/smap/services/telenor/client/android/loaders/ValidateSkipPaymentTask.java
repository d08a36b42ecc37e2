/*
 * Background task that validates skipping a payment for one account. fetchResult connects under
 * validateSkipPaymentTN and calls updateProfileSettings with the account number. It returns a
 * null-valued TaskResult on success, or one that wraps any thrown Exception.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class ValidateSkipPaymentTask extends ClientLoader {

	private String accountNumber;

	public ValidateSkipPaymentTask(Context context, String accountNumber) {
		super(context);
		this.accountNumber = accountNumber;
	}

	@Override
	public final TaskResult fetchResult() {
		// Assigned on both paths of the try, so it needs no initial value.
		TaskResult taskResult;

			try {
				TelenorClientService service = connect(TelenorClientService.class, "validateSkipPaymentTN");

				service.updateProfileSettings(accountNumber);
				
				taskResult = new TaskResult((Object) null);
			} catch (Exception e) {
				taskResult = new TaskResult(e);
			}
		return taskResult;
	}
	
}
