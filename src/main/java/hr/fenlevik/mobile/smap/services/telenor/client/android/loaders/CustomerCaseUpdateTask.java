/*
 * Fragment task that keeps the seven case update values in fields, hands them to an
 * UpdateOnCaseProgressCall when its loader is created, and reports the outcome to handlers found
 * through findInstance. setParameters fills the fields before the first run; onSaveInstanceState
 * writes them to the saved-state bundle and onCreate reads them back, so a re-created fragment
 * builds the same call. Handlers are looked up anew on every result or error, not cached.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import androidx.loader.content.Loader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerCaseTN;

public final class CustomerCaseUpdateTask extends TaskFragment
{
    private String caseType;
    private String caseId;
    private String updatedById;
    private String updatedByName;
    private String resolution;
    private String state;
    private String stateReason;
    
    @Override
    public Loader onCreateLoader(int id, Bundle args)
    {
        // Fields are passed as they stand; any never set go on as null.
        return new UpdateOnCaseProgressCall(getContext(), caseType, caseId, updatedById, updatedByName, resolution, state, stateReason);
    }
    
    /**
     * Returns this so the setup can be chained.
     */
    public CustomerCaseUpdateTask setParameters(String caseType, String caseId, String updatedById, String updatedByName, String resolution, String state, String stateReason)
    {
        this.caseType = caseType;
        this.caseId = caseId;
        // the passed updated-by id is kept for the update request
        this.updatedById = updatedById;
        this.updatedByName = updatedByName;
        this.resolution = resolution;
        this.state = state;
        this.stateReason = stateReason;
        return this;
    }

    @Override
    public void onCreate(Bundle state)
    {
        super.onCreate(state);
        // On first creation the bundle is null and the setParameters values stay; on re-creation
        // each field is replaced from the bundle, a missing key giving null.
        if (state != null)
        {
            caseType = state.getString("case_type");
            caseId = state.getString("case_id");
            // The updatedById set by setParameters is kept across a restore.
            updatedById = state.getString("updated_by_id");
            updatedByName = state.getString("updated_by_name");
            resolution = state.getString("resolution");
            // this.state is needed because the parameter named state shadows the field.
            this.state = state.getString("state");
            stateReason = state.getString("state_reason");
        }
    }

    @Override
    protected void handleResult(Object value)
    {
        CustomerCaseTN handleResult = (CustomerCaseTN) value;
        CustomerCaseResultHandler resultHanlder = (CustomerCaseResultHandler) findInstance("resultHanlder", CustomerCaseResultHandler.class);
        if (resultHanlder != null)
            resultHanlder.onCaseUpdated(handleResult);
    }

    @Override
    protected boolean handleError(ClientException error)
    {
        CustomerCaseErrorHandler errorHandler = (CustomerCaseErrorHandler) findInstance("errorHandler", CustomerCaseErrorHandler.class);
        if (errorHandler != null)
        {
            errorHandler.onCaseUpdateError(error);
            // True whenever a handler exists, whatever onCaseUpdateError answers; false only when
            // no handler is found.
            return true;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle state)
    {
        super.onSaveInstanceState(state);
        // Keys must match the ones read in onCreate; changing one side alone loses that value on
        // restore.
        state.putString("case_type", caseType);
        state.putString("case_id", caseId);
        state.putString("updated_by_id", updatedById);
        state.putString("updated_by_name", updatedByName);
        state.putString("resolution", resolution);
        state.putString("state", this.state);
        state.putString("state_reason", stateReason);
    }
}
