/*
 * Reads repository id, folder kind, type id, path and a subfolder flag from the fragment
 * arguments, runs a FileByParamsLoader with them, and passes the ContentItemsTN to a
 * FileByParamsResultHandler. Handlers are found with findInstance when first needed and cached in
 * fields.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContentItemsTN;

/**
 * An asynchronous task to retrieve content items by repository, folder kind, type and path
 */
public final class FileByParamsRequest extends TaskFragment {

	private FileByParamsResultHandler resultHandler;
	private FileByParamsErrorHandler errorHandler;

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
	
		String repositoryId = getArguments().getString("repository_id");

		String folderKind = getArguments().getString("folder_kind");
		String typeId = getArguments().getString("type_id");
		
		String path = getArguments().getString("path");
		// getBoolean yields false when the key is absent, so includeSubfolders is never null and
		// defaults to false.
		Boolean includeSubfolders = getArguments().getBoolean("include_subfolders");
		
		return new FileByParamsLoader( getActivity(), 
				repositoryId,
				folderKind,
				typeId,
				path,
				includeSubfolders);
	}
	
	
	@Override
	protected void handleResult(Object result) {

		ContentItemsTN contentItems = (ContentItemsTN) result;

		if(resultHandler==null)
			resultHandler = (FileByParamsResultHandler) findInstance(
					"resultHanlder", FileByParamsResultHandler.class );		

		if(resultHandler!=null)
			resultHandler.onResult( contentItems );
	}

	@Override
	protected boolean handleError(ClientException exception) {
		
		if(errorHandler==null)
			errorHandler = (FileByParamsErrorHandler) findInstance(
					"errorHandler", FileByParamsErrorHandler.class );		

		// Any handler that is found makes the error count as handled: the value handleError32
		// returns is ignored and true is returned.
		if(errorHandler!=null) {
			errorHandler.handleError32( exception );
			return true;
		}
		
		// Without a handler the error stays unhandled.
		return false;
	}
	
}
