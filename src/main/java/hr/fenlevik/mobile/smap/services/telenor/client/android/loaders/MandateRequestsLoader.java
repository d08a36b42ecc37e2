/*
 * Fragment that loads a page of mandate requests filtered by customer, arrangement and status,
 * then hands the outcome to listeners found by findInstance. setArguments stores the seven query
 * values, onSaveInstanceState writes them to the bundle and onCreate reads them back, so a
 * recreated fragment rebuilds the same MandateRequestsTask. Results are cast to MandateRequestsTN
 * for the "resultHanlder" listener. Errors go to the "errorHandler" listener and count as handled
 * whenever one is found.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.MandateRequestsTN;

public final class MandateRequestsLoader extends TaskFragment {
	
	public MandateRequestsLoader() {
	}

	/**
	 * Query values are passed unchanged to MandateRequestsTask. The two page values are boxed, so
	 * they may be null.
	 */
	private String customerNumber;
	private String arrangementNumber;
	private String status;
	private Integer pageSize;
	private Integer pageNumber;
	private String sortOrder;
	private String sortType;
	
	/*
	 * SAVE/RESTORE STATE
	 */
	
	@Override
	public void onSaveInstanceState(Bundle b) {
		super.onSaveInstanceState(b);
		// Strings are written even when null, since putString accepts null and getString returns
		// it back.
		b.putString("customer_number", customerNumber);
		b.putString("arrangement_number", arrangementNumber);
		b.putString("status", status);
		// putInt takes a primitive int, so unboxing a null Integer would throw
		// NullPointerException. A null page value is left out of the bundle instead.
		if (pageSize != null) {
			b.putInt("page_size", pageSize);
		}
		if (pageNumber != null) {
			b.putInt("page_number", pageNumber);
		}
		b.putString("sort_order", sortOrder);
		b.putString("sort_type", sortType);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		if (bundle != null) {
			customerNumber = bundle.getString("customer_number");
			arrangementNumber = bundle.getString("arrangement_number");
			status = bundle.getString("status");
			// A null page value is not written, so a missing key restores null.
			pageSize = bundle.containsKey("page_size") ? bundle.getInt("page_size") : null;
			// A saved page number of 3 comes back as 3, while an absent key gives null rather than
			// getInt's default of 0.
			pageNumber = bundle.containsKey("page_number") ? bundle.getInt("page_number") : null;
			sortOrder = bundle.getString("sort_order");
			sortType = bundle.getString("sort_type");
		}
	}
	
	/*
	 * LOADER
	 */
	
	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		// The argument order must match the MandateRequestsTask constructor: customer,
		// arrangement, status, page size, page number, sort order, sort type.
		return new MandateRequestsTask(getActivity(), customerNumber, arrangementNumber,
				status, pageSize, pageNumber, sortOrder, sortType);
	}


	@Override
	protected boolean handleError(ClientException e) {
		MandateRequestsErrorListener hers = (MandateRequestsErrorListener) findInstance("errorHandler",
				MandateRequestsErrorListener.class);
		// Returns true whenever a listener exists, even if onError38 returns false.
		if (hers != null){
			hers.onError38(e);
			return true;
		}else{
			return false;
		}
	}
	
	@Override
	protected void handleResult(Object result) {
		// The result must be a MandateRequestsTN, or the cast throws.
		MandateRequestsTN tn = (MandateRequestsTN) result;
		MandateRequestsResultListener hrs = (MandateRequestsResultListener) findInstance("resultHanlder",
				MandateRequestsResultListener.class);
		if (hrs != null){
			hrs.onResult(tn);
		}
	}
	
	/*
	 * VALUES SETTER
	 */
	
	public MandateRequestsLoader setArguments(String customerNumber,
			String arrangementNumber, String status, Integer pageSize,
			Integer pageNumber, String sortOrder, String sortType) {
		// Stores the query values in fields, not in the fragment's arguments bundle. Call it
		// before the loader is created; it returns this for chaining.
		this.customerNumber = customerNumber;
		this.arrangementNumber = arrangementNumber;
		this.status = status;
		this.pageSize = pageSize;
		this.pageNumber = pageNumber;
		this.sortOrder = sortOrder;
		this.sortType = sortType;
		return this;
	}
}
