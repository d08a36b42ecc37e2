/*
 * Loader that sends a customer number and an AnswersTN to submitAnswers on the
 * "captureSecurityQuestionsForCustomerTN" operation of TelenorClientService, and returns the
 * reply, or the exception, inside a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AnswersTN;

public final class CaptureSecurityQuestionsCall extends ClientLoader {

    private String customerNumber;
    private AnswersTN securityQuestions;

    /**
     * key1 is the customer number and key2 the AnswersTN, in the order
     * CaptureSecurityQuestionsTask passes them.
     */
    public CaptureSecurityQuestionsCall(Context context, String key1, AnswersTN key2) {
        super(context);

        this.customerNumber = key1;
        this.securityQuestions = key2;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            return new TaskResult(connect(TelenorClientService.class, "captureSecurityQuestionsForCustomerTN").submitAnswers(this.customerNumber, this.securityQuestions));
        }
        catch (Exception exception) {
            // Any Exception is caught and returned, not thrown from fetchResult.
            return new TaskResult(exception);
        }
    }
}
