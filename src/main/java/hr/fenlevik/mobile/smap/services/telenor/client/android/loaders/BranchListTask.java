/*
 * Fetches one page of branches. fetchResult connects for "getListOfBranchesTN" and hands the
 * paging and sort values from the constructor to fetchReducedPage. Its return value, or any
 * exception, comes back wrapped in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class BranchListTask extends ClientLoader{

	/**
	 * These are boxed Integers, so a null page size or page number is passed on as null.
	 */
	private Integer pageSize;
	private Integer pageNumber;
	private String sortOrder;
	private String sortType;
	
	public BranchListTask(Context context, Integer pageSize, Integer pageNumber, String sortOrder, String sortType){
		super(context);
		this.pageSize = pageSize;
		this.pageNumber = pageNumber;
		this.sortOrder = sortOrder;
		this.sortType = sortType;
	}
	
	@Override
	public TaskResult fetchResult(){
		try{
			TelenorClientService service = connect(TelenorClientService.class, "getListOfBranchesTN");
			// The result goes back unchanged, with no check on its type.
			return new TaskResult(service.fetchReducedPage(pageSize, pageNumber, sortOrder, sortType));
		} catch(Exception e){
			return new TaskResult(e);
		}
	}
}
