/*
 * Each run opens a TelenorClientService connection and asks it for the login object, handing back
 * either the value or the caught exception as a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

/**
 * Loader for "smap_loginTN" that takes no inputs. Any Exception is returned inside the TaskResult.
 */
public final class LoginObjectTask extends ClientLoader {

	/**
	 * Only the Context is needed, and it goes straight to the ClientLoader constructor.
	 */
	public LoginObjectTask(Context context) {
		super(context);
	}

	@Override
	public final TaskResult fetchResult() {
		try {
			TelenorClientService client = connect(
					TelenorClientService.class,
					"smap_loginTN");
			return new TaskResult(client.fetchLoginObject());
		} catch (Exception e) {
			return new TaskResult(e);
		}
	}
}
