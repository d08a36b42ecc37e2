package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface FcyIncomeStatusErrorHandler
{
    /**
     * Returns true when the error is handled; false passes it on to the default handling.
     */
    boolean onIncomeStatusError(ClientException value);
}
