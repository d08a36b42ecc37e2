/*
 * Loader that passes a new product code, arrangement number and campaign code to
 * submitActionRequest on the connected client service and returns the answer, or the exception
 * raised, as a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class SubmitMandateRequestTask extends ClientLoader
{
    private String newProductCode;
    private String arrangementNumber;
    private String campaignCode;

    public SubmitMandateRequestTask(Context context, String newProductCode, String arrangementNumber, String campaignCode)
    {
        super(context);
        this.newProductCode = newProductCode;
        this.arrangementNumber = arrangementNumber;
        this.campaignCode = campaignCode;
    }

    @Override
    public TaskResult fetchResult()
    {
        try
        {
            TelenorClientService service  = connect(TelenorClientService.class, "submitNewMandateRequestNewTN");
            // ProductChangeTask casts this success value to CommandResultTN, so
            // submitActionRequest's return must be one.
            return new TaskResult(service.submitActionRequest(newProductCode, arrangementNumber, campaignCode));
        }
        catch (Exception error)
        {
            // Exceptions are returned, not thrown.
            return new TaskResult(error);
        }
    }
}
