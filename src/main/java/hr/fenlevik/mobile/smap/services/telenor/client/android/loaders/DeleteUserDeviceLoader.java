/*
 * Reads customer_id and device_id from the fragment's arguments and runs a DeleteUserDeviceCall.
 * It notifies cached handlers, found through findInstance, of success or failure.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public final class DeleteUserDeviceLoader extends hr.telleza.android.stub.TaskFragment {

    @Override public final androidx.loader.content.Loader onCreateLoader(int id, android.os.Bundle args) {

        // Keys are read from getArguments(), not from args, and absent keys give null to the call.
        String customerId = getArguments().getString("customer_id");
        String deviceId = getArguments().getString("device_id");

        return new DeleteUserDeviceCall(getContext(), customerId, deviceId);
    }

    @Override protected final void handleResult(Object taskResult) {

        // The success callback needs no data, so the task result is ignored.
        if(resultHandler == null){
            // the callback is optional
            resultHandler = (DeleteUserDeviceResultHandler)findInstance("resultHanlder", DeleteUserDeviceResultHandler.class);
        }
        if(resultHandler != null){
            resultHandler.onUserDeviceDeleted();
        }
    }

    @Override protected final boolean handleError(hr.telleza.android.stub.ClientException error) {

        if(errorHandler == null){
            errorHandler = (DeleteUserDeviceErrorHandler)findInstance("errorHandler", DeleteUserDeviceErrorHandler.class);
        }

        // Returns false when no handler exists and otherwise delegates to it.
        return errorHandler != null && errorHandler.handleError(error);
    }

    private DeleteUserDeviceResultHandler resultHandler;
    private DeleteUserDeviceErrorHandler errorHandler;
}
