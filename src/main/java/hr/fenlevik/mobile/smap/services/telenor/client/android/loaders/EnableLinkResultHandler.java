/*
 * Callback that receives the EnableLinkTN value returned by a successful enable link request.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.EnableLinkTN;

public interface EnableLinkResultHandler
{
	public void onEnableLinkResult(EnableLinkTN result);
}
