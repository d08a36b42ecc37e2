package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;

/**
 * Picture, geolocation and category upload request loader.
 * Creates {@link PictureUploadTask} instance.
 * Handles results delivery
 *
 */
public final class PictureUploadLoader extends hr.telleza.android.stub.TaskFragment {

	/**
	 * Creates the {@link PictureUploadTask} loader from the stored arguments
	 */
	@Override
	public androidx.loader.content.Loader onCreateLoader(int id, android.os.Bundle args) {
		// This reads the keys written by withPictureParams. If that method was never called, every
		// value is null.
		return new PictureUploadTask(
				getContext(),
				getArguments().getString("transfer_id"), 
				getArguments().getString("category"), 
				getArguments().getString("picture"), 
				(GeolocationTN)getArguments().getParcelable("geolocation"));
	}
	
    /**
     * Sets parameters to the {@link PictureUploadTask} instance
     * @param transferId TransferID
     * @param category Category
     * @param picture Picture
     * @param geolocation GeolocationTN
     * @return the loader instance
     */
    public PictureUploadLoader withPictureParams(
    		String transferId, 
    		String category, 
    		String picture, 
    		GeolocationTN geolocation) {
    	// Values go into the fragment arguments rather than fields, so onCreateLoader can read them
    	// back under these same keys.
    	getArguments().putString("transfer_id", transferId);
    	getArguments().putString("category", category);
    	getArguments().putString("picture", picture);
    	getArguments().putParcelable("geolocation", geolocation);
    	return this;
    }
    
	
	@Override
    protected void handleResult(Object data) {
		// The handler is cached after the first successful lookup under "resultHanlder". The
		// result object is ignored because the task always returns null on success.
		if(resultHandler == null) resultHandler = (PictureResultHandler)findInstance("resultHanlder", PictureResultHandler.class);
		if(resultHandler != null) resultHandler.handlePictureUploaded();;
	}
	

	@Override
    protected boolean handleError(hr.telleza.android.stub.ClientException exception) {
		// True is returned whenever a handler exists, ignoring its return value, as
		// PictureErrorHandler documents.
		if(errorHandler == null) errorHandler = (PictureErrorHandler)findInstance("errorHandler", PictureErrorHandler.class);
		if(errorHandler != null){
			errorHandler.handlePictureError(exception);
			return true;
		}
		return false;
	}
	
	private PictureResultHandler resultHandler;
	private PictureErrorHandler errorHandler;
	
	/**
	 * Stores the cancelable flag in the arguments
	 * @param cancelable whether the upload can be cancelled
	 * @return this instance
	 */
	public PictureUploadLoader withCancelable(boolean cancelable){
		getArguments().putBoolean("cancelable", cancelable);
		return this;
	}	
}
