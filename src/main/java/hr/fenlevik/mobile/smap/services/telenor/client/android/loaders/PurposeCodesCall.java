/*
 * Runs one TelenorClientService request, connected under the name "getPurposeCodesTN", that
 * returns a ReducedResultHolderTN. The constructor only stores eleven filter, paging and sort
 * values. fetchResult passes them to fetchReducedDetails in constructor order and wraps the
 * outcome in a TaskResult. PurposeCodesLoader builds it from values kept in its arguments.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;

public final class PurposeCodesCall extends ClientLoader {
	public PurposeCodesCall( Context context$, String purposeCode, Integer income, Integer resident, Integer localCurrencyCode, Integer effective, Integer domesticPayment, Integer domesticBank, Integer pageSize, Integer pageNumber, String sortOrder, String sortType ) {
		super( context$ );
		this.purposeCode = purposeCode;
		this.income = income;
		this.resident = resident;
		this.localCurrencyCode = localCurrencyCode;
		this.effective = effective;
		this.domesticPayment = domesticPayment;
		this.domesticBank = domesticBank;
		this.pageSize = pageSize;
		this.pageNumber = pageNumber;
		this.sortOrder = sortOrder;
		this.sortType = sortType;
	}

	@Override
	public TaskResult fetchResult() {
		try {
			Class<TelenorClientService> svc$ = TelenorClientService.class;
			String stx$ = "getPurposeCodesTN";
			// Any Exception from connecting or from the request is caught below and returned
			// inside a TaskResult, so no Exception escapes fetchResult.
			TelenorClientService service$ = (TelenorClientService) connect( svc$, stx$ );
			ReducedResultHolderTN result$ = service$.fetchReducedDetails( purposeCode, income, resident, localCurrencyCode, effective, domesticPayment, domesticBank, pageSize, pageNumber, sortOrder, sortType );
			return new TaskResult( result$ );
		} catch( Exception exception$ ) {
			return new TaskResult( exception$ );
		}
	}

	private String purposeCode;
	/**
	 * The numeric fields are boxed, so a null value is passed on to fetchReducedDetails as null
	 * rather than failing here.
	 */
	private Integer income;
	private Integer resident;
	private Integer localCurrencyCode;
	private Integer effective;
	private Integer domesticPayment;
	private Integer domesticBank;
	private Integer pageSize;
	private Integer pageNumber;
	private String sortOrder;
	private String sortType;
}
