/*
 * RegisterUserTask passes the String reply of a successful registration here.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface RegisterUserResultHandler {
	public abstract void onResult17(String bundle);
}
