/*
 * Loader that passes the seven case update values, in the order received, to createCustomerCase on
 * the connected client service and returns the answer or the caught exception as a TaskResult.
 * CustomerCaseUpdateTask creates it from the values it saves and restores.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class UpdateOnCaseProgressCall extends ClientLoader
{
    private String caseType;
    private String caseId;
    private String updatedById;
    private String updatedByName;
    private String resolution;
    private String state;
    private String stateReason;

    public UpdateOnCaseProgressCall(Context context, String caseType, String caseId, String updatedById, String updatedByName, String resolution, String state, String stateReason)
    {
        super(context);
        this.caseType = caseType;
        this.caseId = caseId;
        this.updatedById = updatedById;
        this.updatedByName = updatedByName;
        this.resolution = resolution;
        this.state = state;
        this.stateReason = stateReason;
    }

    @Override
    public TaskResult fetchResult()
    {
        try
        {
            TelenorClientService service  = connect(TelenorClientService.class, "updateOnCaseProgressTN");
            // All seven are strings passed in constructor order, so swapping two would compile yet
            // send wrong values; CustomerCaseUpdateTask casts the result to CustomerCaseTN.
            return new TaskResult(service.createCustomerCase(caseType, caseId, updatedById, updatedByName, resolution, state, stateReason));
        }
        catch (Exception error)
        {
            return new TaskResult(error);
        }
    }
}
