/*
 * Runs one TelenorClientService request, connected under the name "getStandingOrdersTN", that
 * returns a ResultHolderTN. It uses a customer number, a status, a page size and page number, and
 * a sort order and type. The constructor only stores these six values, and fetchResult passes them
 * in the same order to fetchResultsSecondary. The result, or any caught Exception, is wrapped in a
 * TaskResult, so no Exception escapes. StandingOrdersLoader builds it from values kept in its
 * arguments.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

public final class StandingOrdersCall extends ClientLoader {
	public StandingOrdersCall( Context context$, String customerNumber, String status, Integer pageSize, Integer pageNumber, String sortOrder, String sortType ) {
		super( context$ );
		this.customerNumber = customerNumber;
		this.status = status;
		this.pageSize = pageSize;
		this.pageNumber = pageNumber;
		this.sortOrder = sortOrder;
		this.sortType = sortType;
	}

	@Override
	public TaskResult fetchResult() {
		try {
			Class<TelenorClientService> svc$ = TelenorClientService.class;
			String stx$ = "getStandingOrdersTN";
			// An Exception thrown by connect is caught by the same handler as one thrown by the
			// request.
			TelenorClientService service$ = (TelenorClientService) connect( svc$, stx$ );
			ResultHolderTN result$ = service$.fetchResultsSecondary( customerNumber, status, pageSize, pageNumber, sortOrder, sortType );
			return new TaskResult( result$ );
		} catch( Exception exception$ ) {
			return new TaskResult( exception$ );
		}
	}

	private String customerNumber;
	private String status;
	private Integer pageSize;
	private Integer pageNumber;
	private String sortOrder;
	private String sortType;
}
