/*
 * Background loader that sends one paged, sorted termination request query for a customer to
 * fetchReducedByCode on a TelenorClientService obtained through connect. It returns the reply or
 * any exception wrapped in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class TerminationRequestsTask extends ClientLoader {

	private String customerNumber;
	private Integer pageSize;
	private Integer pageNumber;
	private String sortOrder;
	private String sortType;

	/**
	 * Values are kept as given, nulls included, and sent unchanged.
	 */
	public TerminationRequestsTask(final Context context,
			final String customerNumber, final Integer pageSize,
			final Integer pageNumber, final String sortOrder,
			final String sortType) {
		super(context);
		this.customerNumber = customerNumber;
		this.pageSize = pageSize;
		this.pageNumber = pageNumber;
		this.sortOrder = sortOrder;
		this.sortType = sortType;
	}

	@Override
	public TaskResult fetchResult() {
		try {
			// Connecting is inside the try, so a connection failure also comes back as a
			// TaskResult.
			TelenorClientService service = this.connect(
					TelenorClientService.class,
					"getAccountTerminationRequestsTN");
			return new TaskResult(
					service.fetchReducedByCode(customerNumber, pageSize,
							pageNumber, sortOrder, sortType));
		} catch (final Exception e) {
			return new TaskResult(e);
		}
	}
}
