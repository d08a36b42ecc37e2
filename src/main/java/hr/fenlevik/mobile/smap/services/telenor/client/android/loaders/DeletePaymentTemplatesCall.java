/*
 * Background call that passes a template id to the service's clearEntry operation, under the name
 * deletePaymentTemplatesTN. It returns a TaskResult holding null on success or the exception on
 * failure.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class DeletePaymentTemplatesCall extends hr.telleza.android.stub.ClientLoader {

    public DeletePaymentTemplatesCall(android.content.Context context, String templateId) {

        super(context);

        this.templateId = templateId;
    }

    @Override public final hr.telleza.android.stub.TaskResult fetchResult() {

        try {
            TelenorClientService proxy = connect(TelenorClientService.class, "deletePaymentTemplatesTN");

            // Any return value from clearEntry is discarded, since only completion matters.
            proxy.clearEntry(templateId);

            return new hr.telleza.android.stub.TaskResult((Object) null);
        } catch(Exception e) {
            return new hr.telleza.android.stub.TaskResult(e);
        }
    }

    private String templateId;
}
