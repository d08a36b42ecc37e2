package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.b.c_2;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

/**
 * An asynchronous task run with a session id and a nickname
 */
public final class SessionRequest extends TaskFragment { 

	/**
	 * Only refresh is called on this handler, so the result object itself is never passed on.
	 */
	private Refreshable2 resultHandler;
	private SessionErrorHandler errorHandler;

	@Override
	public c_2 onCreateLoader(int arg0, Bundle arg1) {
	
		String sessionId = p().getString("session_id");
		String nickname = p().getString("nickname");
		
		return new AddDeviceTask( t(), sessionId, nickname );		
	}
	
	/**
	 * Both values are read back under these keys in onCreateLoader, so set them before the loader
	 * is created.
	 */
	public SessionRequest setSessionParams(String sessionId, String nickname) {
		p().putString("session_id", sessionId );
		p().putString("nickname", nickname );
		
		return this;
	}	
	
	@Override
	protected void handleResult(Object result) {

		if(resultHandler==null)
			resultHandler = (Refreshable2) findInstance(
					"resultHanlder", Refreshable2.class );		

		if(resultHandler!=null)
			resultHandler.refresh();
	}

	@Override
	protected boolean handleError(ClientException exception) {
		
		if(errorHandler==null)
			errorHandler = (SessionErrorHandler) findInstance(
					"errorHandler", SessionErrorHandler.class );		

		// Returns false when no handler is found or when the handler declines the error.
		return errorHandler!=null &&
				errorHandler.handleError( exception );		
	}
	

	public SessionRequest setResultHandlerName(String name) {
		p().putString("resultHanlder", name);		
		return this;
	}
	
}
