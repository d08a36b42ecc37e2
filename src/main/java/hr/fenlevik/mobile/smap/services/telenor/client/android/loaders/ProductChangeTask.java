/*
 * Fragment task that keeps a new product code, arrangement number and campaign code, hands them to
 * a SubmitMandateRequestTask loader, and reports the outcome to handlers found through
 * findInstance on every call. The three values come from setParameters and survive re-creation by
 * being saved in onSaveInstanceState and read back in onCreate.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import androidx.loader.content.Loader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public final class ProductChangeTask extends TaskFragment
{
    private String newProductCode;
    private String arrangementNumber;
    private String campaignCode;
    
    @Override
    public Loader onCreateLoader(int id, Bundle args)
    {
        // The fields are read here, so setParameters or onCreate must run before the loader
        // is created.
        return new SubmitMandateRequestTask(getContext(), newProductCode, arrangementNumber, campaignCode);
    }
    
    /**
     * Returns this so the setup can be chained after creating the fragment.
     */
    public ProductChangeTask setParameters(String newProductCode, String arrangementNumber, String campaignCode)
    {
        this.newProductCode = newProductCode;
        this.arrangementNumber = arrangementNumber;
        this.campaignCode = campaignCode;
        return this;
    }

    @Override
    public void onCreate(Bundle state)
    {
        super.onCreate(state);
        // On first creation the bundle is null and the setParameters values stay; a key missing
        // from the bundle yields null.
        if (state != null)
        {
            newProductCode = state.getString("new_product_code");
            arrangementNumber = state.getString("arrangement_number");
            campaignCode = state.getString("campaign_code");
        }
    }

    @Override
    protected void handleResult(Object value)
    {
        CommandResultTN handleResult = (CommandResultTN) value;
        // The handler is looked up anew each time, not cached in a field.
        ProductChangeResultHandler resultHanlder = (ProductChangeResultHandler) findInstance("resultHanlder", ProductChangeResultHandler.class);
        if (resultHanlder != null)
            resultHanlder.onResult(handleResult);
    }

    @Override
    protected boolean handleError(ClientException error)
    {
        ProductChangeErrorHandler errorHandler = (ProductChangeErrorHandler) findInstance("errorHandler", ProductChangeErrorHandler.class);
        if (errorHandler != null)
        {
            errorHandler.onProductChangeError(error);
            // Reports the error as handled whenever a handler exists, whatever
            // onProductChangeError answers; with no handler, false.
            return true;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle state)
    {
        // These keys must stay in step with onCreate.
        super.onSaveInstanceState(state);
        state.putString("new_product_code", newProductCode);
        state.putString("arrangement_number", arrangementNumber);
        state.putString("campaign_code", campaignCode);
    }
}
