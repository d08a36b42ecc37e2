package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContentItemsTN;

/**
 * ClientLoader implementation to get content items by repository, folder kind, type and path
 */
public final class FileByParamsLoader extends ClientLoader {

	/**
	 * Parameters are kept as given, and none is checked for null before the service call.
	 */
	private String repositoryId;
	private String folderKind;
	private String typeId;
	private String path;
	private Boolean includeSubfolders;

	/**
	 * Constructor
	 * 
	 * @param context the context
	 * @param repositoryId the repository id
	 * @param folderKind the folder kind
	 * @param typeId the type id
	 * @param path the path
	 * @param includeSubfolders whether subfolders are included
	 */
	public FileByParamsLoader(Context context, String repositoryId, String folderKind, String typeId, String path, Boolean includeSubfolders) {
		super(context);
		
		this.repositoryId = repositoryId;
		this.folderKind = folderKind;
		this.typeId = typeId;
		this.path = path;
		this.includeSubfolders = includeSubfolders;
	}

	/**
	 * Calls the service with all five parameters in constructor order. Every exception is returned
	 * inside the TaskResult rather than thrown.
	 */
	@Override
	public TaskResult fetchResult() {
		
		try {
			
			//call the service			    
			TelenorClientService srvc = connect( TelenorClientService.class, "getFileByParamsTN" );            
			ContentItemsTN contentItems = srvc.fetchContentItems(repositoryId, folderKind, typeId, path, includeSubfolders);
			return new TaskResult(contentItems);
		}
		catch(Exception exc) {
			return new TaskResult(exc);
		}
		
	}
	

}
