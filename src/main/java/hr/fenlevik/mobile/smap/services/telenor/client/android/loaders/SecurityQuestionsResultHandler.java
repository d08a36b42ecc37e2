package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

/**
 * Callback that takes the CommandResultTN from the postpone request.
 */
public interface SecurityQuestionsResultHandler {
	
	public void handleSecurityQuestionsResult(CommandResultTN result);

}
