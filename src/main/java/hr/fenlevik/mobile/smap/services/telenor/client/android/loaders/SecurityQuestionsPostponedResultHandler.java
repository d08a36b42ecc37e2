/*
 * Receives the Integer from SecurityQuestionsPostponedLoader after a successful call.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface SecurityQuestionsPostponedResultHandler {
	public void onResult( Integer result );
}
