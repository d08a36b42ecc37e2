/*
 * Background loader that saves a customer's chosen security questions. fetchResult passes the
 * customer number and the AnswersTN object to updateAnswers on a proxy from connect with
 * "chooseSecurityQuestionsForCustomerTN". It wraps the reply in a TaskResult, which
 * ChooseSecurityQuestionsLoader receives as a CommandResultTN.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AnswersTN;

public final class ChooseSecurityQuestionsCommand extends ClientLoader {
    private String customerNumber;
    private AnswersTN securityQuestions;

    public ChooseSecurityQuestionsCommand(Context context, String customerNumber, AnswersTN securityQuestions) {
        super(context);
        this.customerNumber = customerNumber;
        this.securityQuestions = securityQuestions;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            TelenorClientService proxy = connect(TelenorClientService.class, "chooseSecurityQuestionsForCustomerTN");
            return new TaskResult(proxy.updateAnswers(customerNumber, securityQuestions));
        } catch (Exception e) {
            return new TaskResult(e);
        }
    }
}
