/*
 * Loader that stores page size, page number, sort order and sort type. fetchResult passes them in
 * that order to fetchAccountsWithWidgets on a TelenorClientService connected under
 * smap_getCustomerAccountWithWidgetsTN, and the returned value becomes the TaskResult payload.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CustomerAccountWithWidgetsTask extends ClientLoader {

	private Integer pageSize;

	private Integer pageNumber;

	private String sortOrder;

	private String sortType;

	public CustomerAccountWithWidgetsTask(Context context,
			Integer pageSize, Integer pageNumber,
			String sortOrder, String sortType) {
		super(context);
		this.pageSize = pageSize;
		this.pageNumber = pageNumber;
		this.sortOrder = sortOrder;
		this.sortType = sortType;
	}

	@Override
	public final TaskResult fetchResult() {
		try {
			TelenorClientService client = connect(
					TelenorClientService.class,
					"smap_getCustomerAccountWithWidgetsTN");
			return new TaskResult(client.fetchAccountsWithWidgets(
					pageSize, pageNumber,
					sortOrder, sortType));
		} catch (Exception e) {
			// Failures from connect or from the service call are carried back inside the
			// TaskResult rather than thrown.
			return new TaskResult(e);
		}
	}
}
