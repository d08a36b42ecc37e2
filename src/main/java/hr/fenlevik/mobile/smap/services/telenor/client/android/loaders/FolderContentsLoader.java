/*
 * Holds the nine parameters of a paged, sorted folder query. fetchResult passes them in
 * constructor order to TelenorClientService.fetchPricedResults and returns the ResultHolderTN, or
 * any thrown exception, wrapped in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

public final class FolderContentsLoader extends ClientLoader {

	private String repositoryId;
	private String folderKind;
	private String typeId;
	private String path;
	private Boolean includeSubfolders;
	/**
	 * pageSize and pageNumber are boxed and may be null; they are forwarded as given, with no
	 * range check or default.
	 */
	private Integer pageSize;
	private Integer pageNumber;
	private String sortOrder;
	private String sortType;

	/**
	 * Several parameters are Strings, so a call with two of them swapped still compiles but sends
	 * the wrong values to the service.
	 */
	public FolderContentsLoader(Context context, String repositoryId, String folderKind,
			String typeId, String path, Boolean includeSubfolders, Integer pageSize,
			Integer pageNumber, String sortOrder, String sortType) {
		super(context);

		this.repositoryId = repositoryId;
		this.folderKind = folderKind;
		this.typeId = typeId;
		this.path = path;
		this.includeSubfolders = includeSubfolders;
		this.pageSize = pageSize;
		this.pageNumber = pageNumber;
		this.sortOrder = sortOrder;
		this.sortType = sortType;
	}

	@Override
	public TaskResult fetchResult() { 

		try {
			
			TelenorClientService srvc = connect( TelenorClientService.class, "getFolderContentsTN" );
			ResultHolderTN items = srvc.fetchPricedResults(repositoryId, folderKind, typeId, path,
					includeSubfolders, pageSize, pageNumber, sortOrder, sortType);			
			return new TaskResult(items);
		}
		catch(Exception exc) {
			// Failures of connect and of the fetch are both returned rather than thrown.
			return new TaskResult(exc);
		}
		
	}
	

}
