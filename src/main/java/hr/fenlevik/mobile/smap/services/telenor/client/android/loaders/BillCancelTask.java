/*
 * Background task that cancels one bill. fetchResult connects to the client service under
 * billPresentmentCancelTN and calls removeKey with the stored bill id.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class BillCancelTask extends ClientLoader {

    private String billId;

    public BillCancelTask(Context context, String billId) {
        super(context);
        this.billId = billId;
    }

    @Override
    public final TaskResult fetchResult() {
        TaskResult taskResult = null;
        try {
            TelenorClientService service = connect(TelenorClientService.class, "billPresentmentCancelTN");

            service.removeKey(billId);

            // Success carries no value; casting null to Object makes Java choose the Object-typed
            // constructor rather than the most specific overload.
            taskResult = new TaskResult((Object) null);
        } catch (Exception e) {
            taskResult = new TaskResult(e);
        }
        return taskResult;
    }

}
