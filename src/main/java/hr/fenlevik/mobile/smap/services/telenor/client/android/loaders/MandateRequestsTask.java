/*
 * Fetches mandate requests through "getMandateRequestsTN". The seven filter, paging and sort
 * values given to the constructor are passed to fetchMandateRequests in the same order. Its
 * result, or any exception, is wrapped in a TaskResult. MandateRequestsLoader creates this task
 * from its saved state.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class MandateRequestsTask extends ClientLoader{

	/**
	 * Each value is kept unchanged from construction, and nulls are forwarded as null.
	 */
	private String customerNumber;
	private String arrangementNumber;
	private String status;
	private Integer pageSize;
	private Integer pageNumber;
	private String sortOrder;
	private String sortType;
	
	public MandateRequestsTask(Context context, String customerNumber, String arrangementNumber, String status,
			Integer pageSize, Integer pageNumber, String sortOrder, String sortType){
		super(context);
		this.customerNumber = customerNumber;
		this.arrangementNumber = arrangementNumber;
		this.status = status;
		this.pageSize = pageSize;
		this.pageNumber = pageNumber;
		this.sortOrder = sortOrder;
		this.sortType = sortType;
	}
	
	@Override
	public TaskResult fetchResult(){
		try{
			TelenorClientService service = connect(TelenorClientService.class, "getMandateRequestsTN");
			// Order matters because five of the values are Strings. Swapping, say, status and
			// sortOrder would still compile and send the wrong filter.
			return new TaskResult(service.fetchMandateRequests(customerNumber, arrangementNumber, status,
					pageSize, pageNumber, sortOrder, sortType));
		} catch(Exception e){
			return new TaskResult(e);
		}
	}
}
