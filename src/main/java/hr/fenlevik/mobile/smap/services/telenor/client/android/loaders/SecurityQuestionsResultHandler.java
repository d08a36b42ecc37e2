package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.QuestionsTN;

/**
 * Callback that takes the CommandResultTN from the postpone request, or the general security
 * question list after a successful fetch.
 */
public interface SecurityQuestionsResultHandler {
	
	public default void handleResult(CommandResultTN result) {
	}

	public void onResult( QuestionsTN result );

}
