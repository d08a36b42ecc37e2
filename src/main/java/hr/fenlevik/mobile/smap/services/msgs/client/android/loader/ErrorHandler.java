/*
 * Callback that receives the ClientException from a failed user-properties update.
 */
package hr.fenlevik.mobile.smap.services.msgs.client.android.loader;

import hr.telleza.android.stub.ClientException;

public interface ErrorHandler {
    
    boolean onPushRegistrationError(ClientException ex);
}
