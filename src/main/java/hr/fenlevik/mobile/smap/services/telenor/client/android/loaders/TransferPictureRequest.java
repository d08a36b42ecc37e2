/*
 * Fragment that starts a TransferPictureTask from the transfer id and type in its arguments and
 * passes the String it loads to a TransferPictureResultHandler. Both handlers are looked up with
 * findInstance on first use and then kept in fields. The arguments Bundle must exist before
 * setParameters writes into it.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

/**
 * Fetches a transfer picture as a String. The transfer id and type are kept under keys that
 * onCreateLoader reads back.
 */
public final class TransferPictureRequest extends TaskFragment {

    /**
     * Null until the first successful lookup in handleResult; a failed lookup is repeated on the
     * next result.
     */
    private TransferPictureResultHandler resultHandler;
	private TransferPictureErrorHandler errorHandler;
	
    @Override
	public final Loader onCreateLoader(int id, Bundle args) {
		// A missing key yields null, which is passed to the task unchanged.
		String transferId = getArguments().getString("transfer_id");
		    String transferType = getArguments().getString("transfer_type");
		return new TransferPictureTask(getActivity(), transferId, transferType);
	}


    public final TransferPictureRequest setParameters(String transferId, String transferType) {
        getArguments().putString("transfer_id", transferId);
		    getArguments().putString("transfer_type", transferType);
        return this;
    }


    @Override
    protected final void handleResult(final Object result) {
        // A non-String result throws ClassCastException here, while a null result passes the cast
        // and reaches the handler as null.
        String picture = (String) result;
		if (resultHandler==null) {
		    resultHandler = (TransferPictureResultHandler) findInstance("resultHanlder", TransferPictureResultHandler.class);
		}
		TransferPictureResultHandler resultHandlerImpl = resultHandler;
		if (resultHandlerImpl != null) {
			resultHandlerImpl.onTransferPictureLoaded(picture);
		}
		
    }

	@Override
    protected final boolean handleError(final ClientException error) {
        // Any handler that is present makes the error count as handled, because onTransferPictureError's return
        // value is ignored.
        if (errorHandler==null) {
		    errorHandler = (TransferPictureErrorHandler) findInstance("errorHandler", TransferPictureErrorHandler.class);
		}
		TransferPictureErrorHandler errorHandlerImpl = errorHandler;
		if (errorHandlerImpl != null) {
			errorHandlerImpl.onTransferPictureError(error);
			return true;
		} else {
			return false;
		}
    }

}
