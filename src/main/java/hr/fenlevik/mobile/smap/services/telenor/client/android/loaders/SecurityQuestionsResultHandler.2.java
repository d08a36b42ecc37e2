package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.QuestionsTN;

/**
 * Receives the general security question list after a successful fetch.
 */
public interface SecurityQuestionsResultHandler {
	public void onResult( QuestionsTN result );
}
