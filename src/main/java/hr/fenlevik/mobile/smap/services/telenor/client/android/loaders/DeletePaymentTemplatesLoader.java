/*
 * Reads template_id from the fragment's arguments and runs a DeletePaymentTemplatesCall. It
 * forwards success or failure to handlers found through findInstance and kept once found.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public final class DeletePaymentTemplatesLoader extends hr.telleza.android.stub.TaskFragment {

    @Override public final androidx.loader.content.Loader onCreateLoader(int id, android.os.Bundle args) {

        // An absent key yields null, which is passed on to the call unchanged.
        String templateId = getArguments().getString("template_id");

        return new DeletePaymentTemplatesCall(getContext(), templateId);
    }

    @Override protected final void handleResult(Object taskResult) {

        // Success carries no data, so the task result is not read.
        if(resultHandler == null){
            // the callback is optional
            resultHandler = (DeletePaymentTemplatesResultHandler)findInstance("resultHanlder", DeletePaymentTemplatesResultHandler.class);
        }
        if(resultHandler != null){
            resultHandler.handleResult();
        }
    }

    @Override protected final boolean handleError(hr.telleza.android.stub.ClientException error) {

        if(errorHandler == null){
            errorHandler = (DeletePaymentTemplatesErrorHandler)findInstance("errorHandler", DeletePaymentTemplatesErrorHandler.class);
        }

        // Returns false without a handler and otherwise lets the handler decide.
        return errorHandler != null && errorHandler.handleError(error);
    }

    private DeletePaymentTemplatesResultHandler resultHandler;
    private DeletePaymentTemplatesErrorHandler errorHandler;
}
