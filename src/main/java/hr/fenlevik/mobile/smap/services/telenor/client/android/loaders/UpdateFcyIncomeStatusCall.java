/*
 * Loader that passes one income id to approveCreditTransfer on the connected client service,
 * returning the answer or the caught exception as a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class UpdateFcyIncomeStatusCall extends ClientLoader
{
    private String incomeId;

    public UpdateFcyIncomeStatusCall(Context context, String incomeId)
    {
        super(context);
        this.incomeId = incomeId;
    }

    @Override
    public TaskResult fetchResult()
    {
        try
        {
            TelenorClientService service  = connect(TelenorClientService.class, "updateFCYIncomeStatusTN");
            // FcyIncomeStatusTask casts this value to CommandResultTN.
            return new TaskResult(service.approveCreditTransfer(incomeId));
        }
        catch (Exception error)
        {
            // Exceptions are returned, not thrown.
            return new TaskResult(error);
        }
    }
}
