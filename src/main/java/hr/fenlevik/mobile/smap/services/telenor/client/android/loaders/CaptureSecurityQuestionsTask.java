/*
 * Stores a customer number and an AnswersTN, starts a CaptureSecurityQuestionsCall with them when
 * the loader is created, and passes the outcome to handlers found by name on every call. The two
 * values live in fields, so they reach a recreated fragment only through onSaveInstanceState and
 * onCreate, which use the camelCase keys "customerNumber" and "securityQuestions".
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AnswersTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public final class CaptureSecurityQuestionsTask extends TaskFragment {

    private String customerNumber;
    /**
     * Saved with putParcelable, which requires AnswersTN to be Parcelable.
     */
    private AnswersTN securityQuestions;

    @Override
    public final Loader onCreateLoader(int id, Bundle bundle) {
        return new CaptureSecurityQuestionsCall(getActivity(), this.customerNumber, this.securityQuestions);
    }

    /**
     * key1 is the customer number and key2 the answers; call before the loader is created, since
     * onCreateLoader reads these fields.
     */
    public final CaptureSecurityQuestionsTask withArguments(String key1, AnswersTN key2) {
        this.customerNumber = key1;
        this.securityQuestions = key2;

        return this;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // On first creation the bundle is null and the withArguments values stay; after recreation
        // both are replaced, with null for any missing key.
        if (bundle != null) {
            this.customerNumber = bundle.getString("customerNumber");
            this.securityQuestions = (AnswersTN)bundle.getParcelable("securityQuestions");
        }
    }

    @SuppressWarnings({"unchecked"})
    @Override
    protected final void handleResult(Object o) {
        // The result goes to handleUpdateResult. Nothing happens when no handler is registered under
        // "resultHanlder".
        hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaptureSecurityQuestionsResultHandler resultHandler11 = (hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaptureSecurityQuestionsResultHandler)super.findInstance("resultHanlder", hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaptureSecurityQuestionsResultHandler.class);
        if (resultHandler11 != null) {
            resultHandler11.handleUpdateResult((CommandResultTN)o);
        }
    }

    @SuppressWarnings({"unchecked"})
    @Override
    protected final boolean handleError(ClientException clientException) {
        hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaptureSecurityQuestionsErrorHandler errorHandler = (hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaptureSecurityQuestionsErrorHandler)super.findInstance("errorHandler", hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaptureSecurityQuestionsErrorHandler.class);

        // True only when a handler is found and its own handleError returns true.
        return (errorHandler != null && errorHandler.handleError(clientException));
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("customerNumber", this.customerNumber);
        bundle.putParcelable("securityQuestions", this.securityQuestions);
    }
}
