/*
 * Background loader that holds one customer files query for a repository path, together with a
 * subfolder flag, paging and sort values. fetchResult gets a TelenorClientService through connect
 * and passes the values in field order to fetchContentItemResults. The reply or any exception is
 * returned wrapped in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CustomerFilesTask extends ClientLoader {

	private String repositoryId;
	private String folderKind;
	private String typeId;
	private String path;
	private Boolean includeSubfolders;
	private Integer pageSize;
	private Integer pageNumber;
	private String sortOrder;
	private String sortType;

	/**
	 * includeSubfolders is a Boolean, but CustomerFilesLoader builds it from a primitive
	 * getBoolean, so on that path it is never null.
	 */
	public CustomerFilesTask(final Context context,
			final String repositoryId, final String folderKind,
			final String typeId, final String path,
			final Boolean includeSubfolders, final Integer pageSize,
			final Integer pageNumber, final String sortOrder,
			final String sortType) {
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
			// Connecting sits inside the try, so a failed connection also comes back as a
			// TaskResult instead of an exception.
			TelenorClientService service = this.connect(
					TelenorClientService.class, "getAllCustomerFilesTN");
			return new TaskResult(service.fetchContentItemResults(repositoryId,
					folderKind, typeId, path, includeSubfolders, pageSize,
					pageNumber, sortOrder, sortType));
		} catch (final Exception e) {
			return new TaskResult(e);
		}
	}
}
