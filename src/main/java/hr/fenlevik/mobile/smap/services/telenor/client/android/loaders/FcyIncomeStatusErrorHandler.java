package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface FcyIncomeStatusErrorHandler
{
    /**
     * FcyIncomeStatusTask does not read the boolean returned here.
     */
    boolean onIncomeStatusError(ClientException value);
}
