/*
 * Background loader that sends one amendment request query, for a customer and a product with
 * paging and sort values, to a TelenorClientService obtained through connect. fetchResult passes
 * the stored values in constructor order and wraps either the reply or any exception in a
 * TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class AmendmentRequestsTask extends ClientLoader {

	private String customerNumber;
	private String productNumber;
	private Integer pageSize;
	private Integer pageNumber;
	private String sortOrder;
	private String sortType;

	public AmendmentRequestsTask(final Context context,
			final String customerNumber, final String productNumber,
			final Integer pageSize, final Integer pageNumber,
			final String sortOrder, final String sortType) {
		super(context);
		this.customerNumber = customerNumber;
		this.productNumber = productNumber;
		this.pageSize = pageSize;
		this.pageNumber = pageNumber;
		this.sortOrder = sortOrder;
		this.sortType = sortType;
	}

	@Override
	public TaskResult fetchResult() {
		try {
			// Connecting is inside the try, so a failed connection is also returned as a
			// TaskResult.
			TelenorClientService service = this.connect(
					TelenorClientService.class, "getAmendmentRequestsTN");
			return new TaskResult(service.fetchDepositAmendmentRequests(
					customerNumber, productNumber, pageSize, pageNumber,
					sortOrder, sortType));
		} catch (final Exception e) {
			return new TaskResult(e);
		}
	}
}
