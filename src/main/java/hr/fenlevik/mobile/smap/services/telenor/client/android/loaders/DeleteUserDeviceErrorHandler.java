/*
 * Error callback for device deletion, whose boolean is the loader's answer.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface DeleteUserDeviceErrorHandler {

    boolean handleError(hr.telleza.android.stub.ClientException exception);
}
