package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Picture upload request result delivery handler.
 *
 */
public interface PictureResultHandler {

	/**
	 * Notifies the implementing class that the upload has completed
	 */
	void handlePictureUploaded();

}
