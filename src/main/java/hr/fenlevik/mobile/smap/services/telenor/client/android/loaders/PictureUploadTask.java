package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;

/**
 * Picture upload task.
 * Extends {@link hr.telleza.android.stub.ClientLoader} and implements the fetchResult method which
 * returns {@link TaskResult}
 *
 */
public final class PictureUploadTask extends hr.telleza.android.stub.ClientLoader {
	private String transferId;
	private String category;
	private String picture;
	private GeolocationTN geolocation;

	public PictureUploadTask(Context context, String transferId,
			String category, String picture, GeolocationTN geolocation) {
		// Each field is set once here, and fetchResult sends the fields as stored.
		super(context);
		this.transferId = transferId;
		this.category = category;
		this.picture = picture;
		this.geolocation = geolocation;
	}

	/**
	 * Connects to the {@link hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService }.
	 * Writes an empty response to the {@link TaskResult}
	 * @return TaskResult
	 */
	@Override
    public TaskResult fetchResult() {
		try {
			// "insertPicGeoCatTN" selects the remote operation. sendGeoRequest gives no value, so
			// success is signalled by a TaskResult wrapping null.
			hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService service = (hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService) connect(hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService.class, "insertPicGeoCatTN");
			service.sendGeoRequest(this.transferId, this.category, this.picture, this.geolocation);
			return new TaskResult((Object)null);
		} catch (Exception e) {
			// Any exception, including one from connect, is returned in the result rather than
			// thrown.
			return new TaskResult(e);
		}
	}
	
}
