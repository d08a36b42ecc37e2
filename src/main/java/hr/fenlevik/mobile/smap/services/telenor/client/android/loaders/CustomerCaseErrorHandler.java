/*
 * Callback for a failed customer case update; CustomerCaseUpdateTask ignores its boolean answer.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface CustomerCaseErrorHandler
{
    boolean onCaseUpdateError(ClientException value);
}
