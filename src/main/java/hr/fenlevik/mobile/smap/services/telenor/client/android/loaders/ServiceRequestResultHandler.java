/*
 * Callback that receives the ServiceRequestTN passed on by ServiceRequestLoader.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceRequestTN;

public interface ServiceRequestResultHandler {

	public void handleResult(ServiceRequestTN result);

}
