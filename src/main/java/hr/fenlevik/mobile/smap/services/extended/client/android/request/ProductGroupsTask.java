/*
 * Loader that fetches one page of product groups. The eight values given at construction go
 * unchanged, in the same order, to getProductGroupsTN. fetchResult returns the
 * ReducedResultHolderExtendedTN, or any exception from connecting or calling, wrapped in a
 * TaskResult.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.extended.client.android.ExtendedService;

public final class ProductGroupsTask extends ClientLoader {
	private String productCode;
	private String customerNumber;
	private String clientCulture;
	private String channelCode;
	private Integer pageSize;
	private Integer pageNumber;
	private String sortOrder;
	private String sortType;

	public ProductGroupsTask(Context context, String productCode,
			String customerNumber, String clientCulture, String channelCode,
			Integer pageSize, Integer pageNumber, String sortOrder,
			String sortType) {
		super(context);
		this.productCode = productCode;
		this.customerNumber = customerNumber;
		this.clientCulture = clientCulture;
		this.channelCode = channelCode;
		this.pageSize = pageSize;
		this.pageNumber = pageNumber;
		this.sortOrder = sortOrder;
		this.sortType = sortType;
	}

	@Override
	public final TaskResult fetchResult() {
		try {
			ExtendedService service = connect(
					ExtendedService.class, "getTelenorProductGroupsTN");
			// Positions matter: clientCulture fills the preferredClientCulture parameter, and
			// pageSize and pageNumber may be null.
			return new TaskResult(service.getProductGroupsTN(
					this.productCode, this.customerNumber, this.clientCulture, this.channelCode, this.pageSize, this.pageNumber ,this.sortOrder, this.sortType));
		} catch (Exception e) {
			return new TaskResult(e);
		}
	}
}
