/*
 * Takes no request values. It connects to TelenorClientService under the operation name
 * "cancelCreditLimitToAccountTN" and calls fetchSessionToken. The returned String, or any
 * exception, is wrapped in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CancelCreditLimitToAccountLoader extends ClientLoader {
	public CancelCreditLimitToAccountLoader(Context context) {
		super(context);
	}

	@Override
	public final TaskResult fetchResult() {
		try {
			TelenorClientService service = connect(TelenorClientService.class, "cancelCreditLimitToAccountTN");
			String data = service.fetchSessionToken();
			return new TaskResult(data);
		} catch (Exception exception) {
			return new TaskResult(exception);
		}
	}
}
