/*
 * Fetches a page of customer cases through the client service. The filters are type, customer,
 * agent, date range, states, title, query and subtype, plus paging and sort values. The
 * constructor keeps all thirteen values, and fetchResult passes them unchanged, in the same order,
 * to fetchPagedResults.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

import java.util.Calendar;

public final class CustomerCaseRequest extends ClientLoader {
	
	private String caseType;
	private String customerId;
	private String agentId;
	private Calendar dateFrom;
	private Calendar dateTo;
	private String states;
	private String title;
	private String query;
	private String caseSubtype;
	private Integer pageSize;
	private Integer pageNumber;
	private String sortOrder;
	private String sortType;

	public CustomerCaseRequest(Context context, String caseType, String customerId, String agentId, Calendar dateFrom, Calendar dateTo, String states, String title, String query, String caseSubtype, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {
		super(context);
		this.caseType = caseType;
		this.customerId = customerId;
		this.agentId = agentId;
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
		this.states = states;
		this.title = title;
		this.query = query;
		this.caseSubtype = caseSubtype;
		this.pageSize = pageSize;
		this.pageNumber = pageNumber;
		this.sortOrder = sortOrder;
		this.sortType = sortType;
	}

	@Override
	public final TaskResult fetchResult() {
		try {
			TelenorClientService clientService = connect(TelenorClientService.class, "getCustomerCaseTN");
			// The argument order must match the constructor order that CustomerCaseLoader fills.
			// The page, or any exception from connect or the fetch, is returned inside a
			// TaskResult.
			return new TaskResult(clientService.fetchPagedResults(caseType, customerId, agentId, dateFrom, dateTo, states, title, query, caseSubtype, pageSize, pageNumber, sortOrder, sortType));
		} catch (Exception e) {
			return new TaskResult(e);
		}
	}
}
