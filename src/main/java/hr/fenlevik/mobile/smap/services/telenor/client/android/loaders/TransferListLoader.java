/*
 * Builds and reports a filtered, paged transfer list request. withListParams stores nineteen
 * filter, paging and sort values in the fragment arguments. onCreateLoader reads them back under
 * the same keys and builds a ListTransferKindTransfersTask. handleResult and handleError pass the
 * outcome to a TransferListResultHandler or TransferListErrorHandler found through findInstance.
 * withListParams must run before the loader is created, and getArguments must already return a
 * Bundle, because both methods use it without a null check.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import java.util.Calendar;

/**
 * Transfer list request loader.
 * Creates {@link ListTransferKindTransfersTask} instance.
 * Handles results delivery
 *
 */
public final class TransferListLoader extends hr.telleza.android.stub.TaskFragment {

	/**
	 * Creates the {@link ListTransferKindTransfersTask} loader from the stored arguments
	 */
	@Override
	public androidx.loader.content.Loader onCreateLoader(int id, android.os.Bundle args) {
		String transferKind = getArguments().getString("transfer_kind"); 
		String list = getArguments().getString("list"); 
		String debtorAccountNumber = getArguments().getString("debtor_account_number"); 
		Calendar dateFrom = (Calendar)getArguments().getSerializable("date_from"); 
		Calendar dateTo = (Calendar)getArguments().getSerializable("date_to"); 
		// The result of getNumber is cast to Double here and to Integer for radius and paging,
		// matching the boxed types withListParams stores under these keys.
		Double amountFrom = (Double)getNumber(getArguments(), "amount_from"); 
		Double amountTo = (Double)getNumber(getArguments(), "amount_to"); 
		String beneficiary = getArguments().getString("beneficiary"); 
		Calendar valueDateFrom = (Calendar)getArguments().getSerializable("value_date_from"); 
		Calendar valueDateTo = (Calendar)getArguments().getSerializable("value_date_to"); 
		String currencyCode = getArguments().getString("currency_code"); 
		String description = getArguments().getString("description"); 
		Double latitude = (Double)getNumber(getArguments(), "latitude"); 
		Double longitude = (Double)getNumber(getArguments(), "longitude"); 
		Integer radius = (Integer)getNumber(getArguments(), "radius"); 
		Integer pageSize = (Integer)getNumber(getArguments(), "page_size"); 
		Integer pageNumber = (Integer)getNumber(getArguments(), "page_number"); 
		String sortOrder = getArguments().getString("sort_order");
		String sortType = getArguments().getString("sort_type");
		// The nineteen values are passed by position, and neighbours often share a type (three
		// Strings, then two Calendars, then two Doubles), so a swapped pair would still compile;
		// keep this order aligned with the task constructor.
		return new ListTransferKindTransfersTask(getContext(),transferKind,list,debtorAccountNumber,dateFrom,dateTo,amountFrom,amountTo,beneficiary,valueDateFrom,valueDateTo,currencyCode,description,latitude,longitude,radius,pageSize,pageNumber,sortOrder,sortType);
	}
	
	/**
	 * Sets parameters to the {@link ListTransferKindTransfersTask} instance.
	 * @return the loader instance
	 */
	public TransferListLoader withListParams(
			String transferKind,
			String list,
			String debtorAccountNumber,
			Calendar dateFrom,
			Calendar dateTo,
			Double amountFrom,
			Double amountTo,
			String beneficiary,
			Calendar valueDateFrom,
			Calendar valueDateTo,
			String currencyCode,
			String description,
			Double latitude,
			Double longitude,
			Integer radius,
			Integer pageSize,
			Integer pageNumber,
			String sortOrder,
			String sortType){
		// Each key here must match the one read in onCreateLoader; a mismatched key is read back
		// as missing.
		getArguments().putString("transfer_kind", transferKind);
		getArguments().putString("list", list);
		getArguments().putString("debtor_account_number", debtorAccountNumber);
		getArguments().putSerializable("date_from", dateFrom);
		getArguments().putSerializable("date_to", dateTo); 
		// Amounts go in through putSerializable and are read back through getNumber in
		// onCreateLoader.
		getArguments().putSerializable("amount_from", amountFrom); 
		getArguments().putSerializable("amount_to", amountTo); 
		getArguments().putString("beneficiary", beneficiary); 
		getArguments().putSerializable("value_date_from", valueDateFrom); 
		getArguments().putSerializable("value_date_to", valueDateTo); 
		getArguments().putString("currency_code", currencyCode); 
		getArguments().putString("description", description); 
		// Coordinates, radius and paging values go in as boxed numbers through putSerializable, so
		// a null argument is stored as null.
		getArguments().putSerializable("latitude", latitude); 
		getArguments().putSerializable("longitude", longitude); 
		getArguments().putSerializable("radius", radius); 
		getArguments().putSerializable("page_size", pageSize); 
		getArguments().putSerializable("page_number", pageNumber); 
		getArguments().putString("sort_order", sortOrder);
		getArguments().putString("sort_type", sortType);
		return this;
	}
	
	
	@Override
    protected void handleResult(Object data) {
		// The delivered data is cast to ResultHolderTN without a check, so the task's result must
		// be of that type or null.
		hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN holder = (hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN) data;
		// The handler found by findInstance is cached in resultHandler, so the lookup repeats only
		// until it first returns non-null.
		if(resultHandler == null) resultHandler = (TransferListResultHandler)findInstance("resultHanlder", TransferListResultHandler.class);
		if(resultHandler != null) resultHandler.handleResult(holder);;
	}
	

	@Override
    protected boolean handleError(hr.telleza.android.stub.ClientException exception) {
		if(errorHandler == null) errorHandler = (TransferListErrorHandler)findInstance("errorHandler", TransferListErrorHandler.class);
		if(errorHandler != null){
			errorHandler.handleError(exception);
			// True is returned whenever a handler exists, regardless of what the handler returns;
			// only a missing handler yields false.
			return true;
		}
		return false;
	}
	
	/**
	 * Both cached handlers start null and are filled on first use by handleResult or handleError.
	 */
	private TransferListResultHandler resultHandler;
	private TransferListErrorHandler errorHandler;
}
