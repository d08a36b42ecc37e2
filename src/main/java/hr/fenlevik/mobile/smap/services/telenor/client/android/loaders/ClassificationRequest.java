/*
 * Runs ClassificationLoader for the schema stored in the fragment arguments. It passes the loaded
 * list to a ClassificationResultHandler, or a failure to a ClassificationErrorHandler. The chained
 * setters must fill the arguments before the loader starts, because onCreateLoader reads the
 * schema from them. Both handlers are found with findInstance on first use and kept in fields
 * after that.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import java.util.ArrayList;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

/**
 * An asynchronous task to retrieve the classification type with values
 */
public final class ClassificationRequest extends TaskFragment {

	private ClassificationResultHandler resultHandler;
	private ClassificationErrorHandler errorHandler;

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		
		String schema = getArguments().getString("schema");
		return new ClassificationLoader( getActivity(), schema );		
	}
	
	@Override
	protected void handleResult(Object result) {

		// The cast assumes the result is the ArrayList that ClassificationLoader wraps in its
		// TaskResult.
		ArrayList values = (ArrayList) result;

		// While no handler has been found, the lookup is repeated on each result; once one is
		// found it is reused.
		if(resultHandler==null)
			resultHandler = (ClassificationResultHandler) findInstance(
					"resultHanlder", ClassificationResultHandler.class );		

		if(resultHandler!=null)
			resultHandler.onResult( values );
	}

	@Override
	protected boolean handleError(ClientException exception) {
		
		if(errorHandler==null)
			errorHandler = (ClassificationErrorHandler) findInstance(
					"errorHandler", ClassificationErrorHandler.class );		

		// The error counts as handled only when a handler exists and returns true; with no handler
		// the answer is false.
		return errorHandler!=null &&
				errorHandler.handleError( exception );		
	}
	

	/**
	 * Writes under the same "resultHanlder" key that handleResult passes to findInstance.
	 */
	public ClassificationRequest setResultHandlerName(String name) {
		getArguments().putString("resultHanlder", name);		
		return this;
	}
	
	public ClassificationRequest setSchema(String schema) {
		getArguments().putString("schema", schema );
		return this;
	}	
	
	public ClassificationRequest withCancelable(boolean cancelable) {
		getArguments().putBoolean("cancelable", cancelable);	
		return this;
	}	
}
