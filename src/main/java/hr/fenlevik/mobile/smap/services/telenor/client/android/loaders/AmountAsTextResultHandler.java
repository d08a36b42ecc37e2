/*
 * Callback that AmountAsTextLoader looks up to receive the TextTN reply.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TextTN;

public interface AmountAsTextResultHandler {
	void handleResult(TextTN result);
}
