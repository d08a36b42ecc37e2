/*
 * Receives the QuestionsTN that CustomerSecurityQuestionsLoader finds by the name "resultHanlder".
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.QuestionsTN;

public interface CustomerSecurityQuestionsResultHandler {
	public void onCustomerSecurityQuestions( QuestionsTN result );
}
