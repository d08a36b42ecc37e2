/*
 * Runs one TelenorClientService request, connected under the name "getStreetsTN", that returns a
 * ReducedResultHolderTN. It passes a place code, place name, street name, page size and number,
 * and sort order and type to fetchReducedByFilter. The constructor only stores the seven values.
 * fetchResult connects, makes the call, and wraps either the result or any caught Exception in a
 * TaskResult, so no Exception escapes. StreetsLoader builds it from values kept in its arguments.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;

public final class StreetsCall extends ClientLoader {
	public StreetsCall( Context context$, String placeCode, String placeName, String streetName, Integer pageSize, Integer pageNumber, String sortOrder, String sortType ) {
		super( context$ );
		this.placeCode = placeCode;
		this.placeName = placeName;
		this.streetName = streetName;
		this.pageSize = pageSize;
		this.pageNumber = pageNumber;
		this.sortOrder = sortOrder;
		this.sortType = sortType;
	}

	@Override
	public TaskResult fetchResult() {
		try {
			Class<TelenorClientService> svc$ = TelenorClientService.class;
			String stx$ = "getStreetsTN";
			TelenorClientService service$ = (TelenorClientService) connect( svc$, stx$ );
			ReducedResultHolderTN result$ = service$.fetchReducedByFilter( placeCode, placeName, streetName, pageSize, pageNumber, sortOrder, sortType );
			return new TaskResult( result$ );
		} catch( Exception exception$ ) {
			return new TaskResult( exception$ );
		}
	}

	private String placeCode;
	private String placeName;
	private String streetName;
	/**
	 * Boxed, so a null page size or page number is passed on as null.
	 */
	private Integer pageSize;
	private Integer pageNumber;
	private String sortOrder;
	private String sortType;
}
