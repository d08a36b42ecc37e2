/*
 * Receives the TermDepositProductTN that TermDepositProductLoader forwards on success.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TermDepositProductTN;

public interface TermDepositProductResultHandler {
	public void onResult( TermDepositProductTN result );
}
