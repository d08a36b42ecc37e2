/*
 * Background loader that sends one paged, sorted authorized persons query, for a customer and an
 * arrangement, to fetchReducedByType on a TelenorClientService obtained through connect. It
 * returns the reply or any exception wrapped in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class AuthorizedPersonsTask extends ClientLoader {

	private String customerNumber;
	private String arrangementNumber;
	private Integer pageSize;
	private Integer pageNumber;
	private String sortOrder;
	private String sortType;

	/**
	 * psize and pnum are stored as pageSize and pageNumber and are sent to the service in that
	 * order.
	 */
	public AuthorizedPersonsTask(final Context context, final String customerNumber,
			final String arrangementNumber, final Integer psize, final Integer pnum, final String sortOrder,
			final String sortType) {
		super(context);
		this.customerNumber = customerNumber;
		this.arrangementNumber = arrangementNumber;
		this.pageSize = psize;
		this.pageNumber = pnum;
		this.sortOrder = sortOrder;
		this.sortType = sortType;
	}

	@Override
	public TaskResult fetchResult() {
		try {
			// The catch also covers connecting, so a connection failure comes back as a TaskResult
			// as well.
			TelenorClientService service = this.connect(
					TelenorClientService.class, "getAuthorizedPersonsTN");
			return new TaskResult(service.fetchReducedByType(customerNumber, arrangementNumber,
					pageSize, pageNumber, sortOrder, sortType));
		} catch (final Exception e) {
			return new TaskResult(e);
		}
	}
}
