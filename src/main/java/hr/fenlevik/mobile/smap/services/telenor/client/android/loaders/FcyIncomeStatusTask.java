/*
 * Fragment task that keeps one income id, passes it to an UpdateFcyIncomeStatusCall when its
 * loader is created, and sends the outcome to handlers looked up through findInstance on each
 * call. The id comes from setIncomeId, is saved in onSaveInstanceState and read back in onCreate,
 * so a re-created fragment rebuilds the same call.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import androidx.loader.content.Loader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public final class FcyIncomeStatusTask extends TaskFragment
{
    private String incomeId;
    
    @Override
    public Loader onCreateLoader(int id, Bundle args)
    {
        // If setIncomeId was never called and nothing was restored, null is passed on.
        return new UpdateFcyIncomeStatusCall(getContext(), incomeId);
    }
    
    public FcyIncomeStatusTask setIncomeId(String incomeId)
    {
        this.incomeId = incomeId;
        return this;
    }

    @Override
    public void onCreate(Bundle state)
    {
        super.onCreate(state);
        // Null on first creation, so the id from setIncomeId stays; on re-creation the saved id
        // replaces it.
        if (state != null)
        {
            incomeId = state.getString("income_id");
        }
    }

    @Override
    protected void handleResult(Object value)
    {
        CommandResultTN handleResult = (CommandResultTN) value;
        FcyIncomeStatusResultHandler resultHanlder = (FcyIncomeStatusResultHandler) findInstance("resultHanlder", FcyIncomeStatusResultHandler.class);
        if (resultHanlder != null)
            resultHanlder.onResult(handleResult);
    }

    @Override
    protected boolean handleError(ClientException error)
    {
        FcyIncomeStatusErrorHandler errorHandler = (FcyIncomeStatusErrorHandler) findInstance("errorHandler", FcyIncomeStatusErrorHandler.class);
        // The handler's boolean answer decides whether the error is handled.
        if (errorHandler != null)
        {
            return errorHandler.onIncomeStatusError(error);
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle state)
    {
        super.onSaveInstanceState(state);
        // Key must match the one read in onCreate.
        state.putString("income_id", incomeId);
    }
}
