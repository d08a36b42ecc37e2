/*
 * Runs a single call with no parameters: fetchCurrentStatus on the service connected as
 * attachCreditLimitToAccountTN. Either its return value or any thrown exception is wrapped in a
 * TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CreditLimitAttachCall extends ClientLoader {

    public CreditLimitAttachCall(Context context) {
        super(context);
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            return new TaskResult(connect(TelenorClientService.class, "attachCreditLimitToAccountTN").fetchCurrentStatus());
        } catch (Exception e) {
            return new TaskResult(e);
        }
    }

}
