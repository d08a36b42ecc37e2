/*
 * Token-based protocol handler that prepares each request and retries requests that fail with code
 * 999. startTask clears the download id and adds installation info only for the login method.
 * validate allows up to eight consecutive 999 errors to be retried and marks a retry as pending.
 * The next processChallenge then saves the app's token, writes its serialized active PIN as
 * Authorization-Mobile and clears the flag.
 */
package hr.telleza.android.jimba.telenor.validation;

import hr.telleza.android.token2.Token;
import hr.telleza.android.auth.protocol.ProtocolField;
import hr.telleza.android.auth.protocol.TokenAuthProtocolHandler;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.KeyValueStore;
import hr.telleza.android.stub.TaskResult;
import hr.telleza.android.utils.ByteSerializable;

import java.io.IOException;

import rs.brarilor.TelenorApp;

public final class SessionRetryHandler extends TokenAuthProtocolHandler {

    /**
     * Number of consecutive 999 errors granted a retry, from 0 to 8.
     */
    private int retryCount = 0;
    
    private TelenorApp app;

    public SessionRetryHandler(TelenorApp app) {
        super(app);
        this.app = app;
    }
    
    /**
     * Set by validate when it grants a retry. Cleared by processChallenge once the header is
     * written, so it stays set while the app has no token.
     */
    private boolean retryPending = false;

    @Override
	public final void startTask(KeyValueStore store, String methodName) {
		// The parent's preparation runs first; downloadID is then stored as null. methodName must
		// not be null whenever store is non-null.
		super.startTask(store, methodName);
		if(store != null) {
			store.putValue(ProtocolField.downloadID.name(), null);
            // Only the login method, matched without regard to case, carries the installation
            // info; every other method gets an empty string.
            if(methodName.equalsIgnoreCase("smap_loginTN")) {
                store.putValue("installationInfo", TelenorApp.getInstallationInfo());
            } else {
                store.putValue("installationInfo", "");
            }
		}
	}

    @Override
    public final boolean validate(TaskResult response) {
        // A response the parent accepts returns before any counting, leaving retryCount unchanged.
        if(super.validate(response)) return true;

        final ClientException err = response.getError();

        if(err != null) {

            // A missing code becomes -1, which matches no case below.
            final int errCode = err.getErrorCode() != null ? err.getErrorCode() : -1;

            // The first 8 consecutive 999 errors return true. The ninth resets the count to 0 and
            // returns false. The count is also reset when a response succeeds.
            if(errCode == 999) {
                if(retryCount < 8) {
                    retryCount++;
                    retryPending = true;
                    return true;
                } else {
                    // After this reset, a later 999 starts a fresh run of eight retries.
                    retryCount = 0;
                }
            }
        } else {
            retryCount = 0;
        }
        return false;
    }
    
    @Override
    public final void processChallenge(KeyValueStore store, String methodName) throws ClientException {
    	// When the inherited downloadId is set, it is written before the lock and replaces the
    	// null that startTask stored.
    	if (downloadId != null) {
            store.putValue(ProtocolField.downloadID.name(), downloadId);
        }
    	
    	// Holding this lock keeps the parent's challenge step and the retryPending check-and-clear
    	// together when requests share the handler.
    	synchronized (this) {
			super.processChallenge(store, methodName);
			
			if (retryPending){
				Token tkn = app.getToken();
				// Locking the token keeps the PIN read and the save together with respect to other
				// code that locks the same token.
				if (tkn != null) synchronized (tkn) {
					
					if(tkn != null) {
						// The active PIN is read before the token is saved with 0 and false. An
						// IOException from the save is caught, and the header is still written.
						final ByteSerializable activePin = tkn.getActivePin();
	                    try {
	                    	app.getRequestService().saveToken(tkn, 0, false);
						} catch (IOException e) {
							
						}
	                    // new String turns the serialized PIN bytes into text with the platform
	                    // default charset.
	                    store.putValue("Authorization-Mobile", new String(ByteSerializable.serialize(activePin)));
						retryPending = false;
					}
				}
			}
		}
    }
}
