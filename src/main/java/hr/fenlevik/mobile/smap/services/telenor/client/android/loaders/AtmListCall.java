package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

/**
 * Use {@link AtmListLoader} as a better way to call this task.
 */
public final class AtmListCall extends ClientLoader {
	
	/**
	 * These values are fixed at construction and passed to fetchResultByRange in this order.
	 */
	private String ownershipType;
	private Integer pageSize;
	private Integer pageNumber;
	private String sortOrder;
	private String sortType;

	/**
	 * Constructor of the loader task. Used to create instance of the task.
	 * 
	 * @param context
	 *            the {@link Context} used by loader task
	 */
	public AtmListCall(final Context context, final String ownershipType,
	final Integer pageSize, final Integer pageNumber,
	final String sortOrder, final String sortType) {
		super(context);
		this.ownershipType = ownershipType;
		this.pageSize = pageSize;
		this.pageNumber = pageNumber;
		this.sortOrder = sortOrder;
		this.sortType = sortType;
	}

	/**
	 * Any exception from connect or from the request is wrapped in the returned TaskResult instead
	 * of being thrown.
	 */
	@Override
	public TaskResult fetchResult() {
		TaskResult result = null;
		try {
			// Connect to the service through the STUB library
			final TelenorClientService service = connect(TelenorClientService.class,
					"getATMListTN");

			// Request data from the service
			final ResultHolderTN atmList = service.fetchResultsForIds(ownershipType,
					pageSize, pageNumber, sortOrder, sortType);
			// The holder becomes the success value that AtmListLoader casts to ResultHolderTN.
			result = new TaskResult(atmList);
		} catch (final Exception e) {
			 /*
			 * Task result is communicated to the rest of STUB library as
			 * {@link TaskResult} object
			 */
			result = new TaskResult(e);
		}
		return result;
	}
}
