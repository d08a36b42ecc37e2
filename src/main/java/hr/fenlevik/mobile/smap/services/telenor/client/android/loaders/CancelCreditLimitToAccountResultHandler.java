/*
 * Receives the String produced by CancelCreditLimitToAccountTask's loader.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public abstract interface CancelCreditLimitToAccountResultHandler {
	public abstract void onResult(String result);
}
