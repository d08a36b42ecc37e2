/*
 * Receives the CommandResultTN that ChooseSecurityQuestionsLoader gets back after submitting the
 * security questions.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public interface ChooseSecurityQuestionsResultHandler {
    void handleFirstSubmitResult(CommandResultTN result);
}
