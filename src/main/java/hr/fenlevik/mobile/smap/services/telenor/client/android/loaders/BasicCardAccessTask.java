/*
 * Background task that sends an arrangement number and card number to the client service and hands
 * back its CommandResultTN. fetchResult connects under the operation name
 * basicCardAccessArrangementRequestTN and calls activateService once. It then wraps either the
 * returned result or any thrown Exception in a TaskResult, so a failure reaches the caller as a
 * result value instead of being thrown.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public final class BasicCardAccessTask extends ClientLoader {

    private String arrangementNumber;
    private String cardNumber;

    public BasicCardAccessTask(Context context, String arrangementNumber, String cardNumber) {
        super(context);
        this.arrangementNumber = arrangementNumber;
        this.cardNumber = cardNumber;
    }

    @Override
    public final TaskResult fetchResult() {
        TaskResult taskResult = null;
        try {
            TelenorClientService service = connect(TelenorClientService.class, "basicCardAccessArrangementRequestTN");

            CommandResultTN result = service.activateService(arrangementNumber, cardNumber);

            taskResult = new TaskResult(result);
        } catch (Exception e) {
            taskResult = new TaskResult(e);
        }
        return taskResult;
    }

}
