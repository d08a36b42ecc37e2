/*
 * Callback that receives the CustomerAccountWithWidgetsTN loaded by
 * CustomerAccountWithWidgetsTask.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerAccountWithWidgetsTN;

public interface CustomerAccountWithWidgetsResultHandler {

	void handleResult(CustomerAccountWithWidgetsTN result);
}
