/*
 * setParams stores a folder query in the fragment arguments, and onCreateLoader reads it back to
 * create a FolderContentsLoader. The ResultHolderTN is forwarded to a FolderContentsResultHandler.
 * The argument keys written by setParams and read by onCreateLoader must stay in step. Handlers
 * are resolved with findInstance once found and then cached.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

public final class FolderContentsRequest extends TaskFragment {

	private FolderContentsResultHandler resultHandler;
	private FolderContentsErrorHandler errorHandler;

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
	
		String repositoryId = getArguments().getString("repository_id");

		String folderKind = getArguments().getString("folder_kind");
		String typeId = getArguments().getString("type_id");
		
		String path = getArguments().getString("path");
		// A missing key yields false, not null.
		Boolean includeSubfolders = getArguments().getBoolean("include_subfolders");
		// The page values were stored with putSerializable; they are read back through getNumber
		// and cast to Integer.
		Integer pageSize = (Integer) getNumber(getArguments(), "page_size");
		Integer pageNumber = (Integer) getNumber(getArguments(), "page_number");
		String sortOrder = getArguments().getString("sort_order");
		String sortType = getArguments().getString("sort_type");
		
		return new FolderContentsLoader( getActivity(), 
				repositoryId,
				folderKind,
				typeId,
				path,
				includeSubfolders,
				pageSize,
				pageNumber,
				sortOrder,
				sortType);
	}
	
	public FolderContentsRequest setParams(String repositoryId, String folderKind, String typeId,
			String path, Boolean includeSubfolders, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {

		getArguments().putString("repository_id", repositoryId);
		getArguments().putString("folder_kind", folderKind);
		getArguments().putString("type_id", typeId);

		getArguments().putString("path", path);		
		// putBoolean takes a primitive, so a null includeSubfolders throws a NullPointerException
		// here when it is unboxed.
		getArguments().putBoolean("include_subfolders", includeSubfolders);
		// putSerializable accepts null, so an unset page size or page number is stored without a
		// guard.
		getArguments().putSerializable("page_size", pageSize);
		getArguments().putSerializable("page_number", pageNumber);
		getArguments().putString("sort_order", sortOrder);
		getArguments().putString("sort_type", sortType);

		return this;
	}

	
	
	@Override
	protected void handleResult(Object result) {

		ResultHolderTN holder = (ResultHolderTN) result;

		if(resultHandler==null)
			resultHandler = (FolderContentsResultHandler) findInstance(
					"resultHanlder", FolderContentsResultHandler.class );		

		if(resultHandler!=null)
			resultHandler.onResult(holder);
	}

	@Override
	protected boolean handleError(ClientException exception) {
		
		if(errorHandler==null)
			errorHandler = (FolderContentsErrorHandler) findInstance(
					"errorHandler", FolderContentsErrorHandler.class );		

		// Any handler that is found marks the error as handled; the value onFolderContentsError
		// returns is not used.
		if(errorHandler!=null) {
			errorHandler.onFolderContentsError( exception );
			return true;
		}
		
		return false;
	}
	
}
