package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Error handler interface
 * for the picture upload request, which has a void response
 */
public interface PictureErrorHandler {

	/**
	 * Handles exceptions and errors during the picture upload request.<BR><BR>The returned value is not used by {@link PictureUploadLoader}.
	 * @param exception {@link hr.telleza.android.stub.ClientException} 
	 * @return whether the error was handled
	 */
	public boolean handlePictureError(hr.telleza.android.stub.ClientException exception);

}
