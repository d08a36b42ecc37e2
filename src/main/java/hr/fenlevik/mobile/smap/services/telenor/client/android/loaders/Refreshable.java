/*
 * Declares one method, refresh, taking nothing and returning nothing.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface Refreshable {

	void refresh();
	
}
