/*
 * Keeps a session id and a nickname in the fragment arguments and builds an AddDeviceTask from
 * them as its loader. The loaded result is not passed on: on success the class only calls refresh
 * on a Refreshable found under the "resultHanlder" key, which setResultHandlerName writes.
 * Handlers are looked up with findInstance on first use and cached.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

/**
 * An asynchronous task run with a session id and a nickname
 */
public final class SessionRequest extends TaskFragment { 

	private Refreshable resultHandler;
	private SessionErrorHandler errorHandler;

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
	
		String sessionId = getArguments().getString("session_id");
		String nickname = getArguments().getString("nickname");
		
		return new AddDeviceTask( getActivity(), sessionId, nickname );		
	}
	
	/**
	 * Must be called before onCreateLoader, which reads the "session_id" and "nickname" keys
	 * written here.
	 */
	public SessionRequest setSessionParams(String sessionId, String nickname) {
		getArguments().putString("session_id", sessionId );
		getArguments().putString("nickname", nickname );
		
		return this;
	}	
	
	@Override
	protected void handleResult(Object result) {

		// The result object is ignored; only the refresh signal is delivered.
		if(resultHandler==null)
			resultHandler = (Refreshable) findInstance(
					"resultHanlder", Refreshable.class );		

		if(resultHandler!=null)
			resultHandler.refresh();
	}

	@Override
	protected boolean handleError(ClientException exception) {
		
		if(errorHandler==null)
			errorHandler = (SessionErrorHandler) findInstance(
					"errorHandler", SessionErrorHandler.class );		

		// Returns false when no handler is found; otherwise the handler's answer is returned.
		return errorHandler!=null &&
				errorHandler.handleError( exception );		
	}
	

	public SessionRequest setResultHandlerName(String name) {
		getArguments().putString("resultHanlder", name);		
		return this;
	}
	
}
