/*
 * UploadFileTask passes the rendered String reply here after success.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface UploadFileResultHandler {
	public abstract void onCommunicationRendered(String reply);
}
