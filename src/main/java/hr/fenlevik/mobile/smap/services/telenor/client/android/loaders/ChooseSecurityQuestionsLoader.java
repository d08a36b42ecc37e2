/*
 * Task fragment that submits chosen security questions. Unlike the argument-based loaders, it
 * takes its customer number and AnswersTN through setParameters. It saves them in
 * onSaveInstanceState and reads them back in onCreate, so onCreateLoader can still build a
 * ChooseSecurityQuestionsCommand after the fragment is recreated. The CommandResultTN result or
 * ClientException goes to handlers looked up on every call.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AnswersTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public final class ChooseSecurityQuestionsLoader extends TaskFragment<CommandResultTN> {
    /**
     * These fields are null until setParameters or a state restore fills them, and onCreateLoader
     * passes them on unchanged.
     */
    private String customerNumber;
    private AnswersTN securityQuestions;

    @Override
    public final androidx.loader.content.Loader onCreateLoader(int id, Bundle args) {
        return new ChooseSecurityQuestionsCommand(getContext(), customerNumber, securityQuestions);
    }

    /**
     * Call this before the loader is created; otherwise the command gets nulls. It returns this so
     * the call can be chained after construction.
     */
    public final ChooseSecurityQuestionsLoader setParameters(String customerNumber, AnswersTN securityQuestions) {
        this.customerNumber = customerNumber;
        this.securityQuestions = securityQuestions;
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is no saved state on first creation, so values from setParameters are kept as they
        // are.
        if (savedInstanceState != null) {
            customerNumber = savedInstanceState.getString("customerNumber");
            // putParcelable and getParcelable require AnswersTN to be Parcelable.
            securityQuestions = savedInstanceState.getParcelable("securityQuestions");
        }
    }

    @Override
    protected final void handleResult(CommandResultTN result) {
        ChooseSecurityQuestionsResultHandler handler;
        // The handler is looked up on every result and not cached, so whichever instance
        // findInstance currently finds is used.
        handler = (ChooseSecurityQuestionsResultHandler) findInstance("resultHanlder", ChooseSecurityQuestionsResultHandler.class);
        if (handler != null) {
            handler.handleFirstSubmitResult(result);
        }
    }

    @Override
    protected final boolean handleError(final ClientException ex) {
        ChooseSecurityQuestionsErrorHandler errorHandler;
        errorHandler = (ChooseSecurityQuestionsErrorHandler) findInstance("errorHandler", ChooseSecurityQuestionsErrorHandler.class);
        // Without an error handler this returns false, otherwise the handler's answer.
        return errorHandler != null && errorHandler.handleError(ex);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate.
        outState.putString("customerNumber", customerNumber);
        outState.putParcelable("securityQuestions", securityQuestions);
    }
}
