package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * The callback interface used by {@link FileByParamsRequest}
 */
public interface FileByParamsErrorHandler {

	/**
	 * The request ignores this return value and reports handled whenever a handler exists.
	 */
	boolean handleError32(ClientException exc);
}
