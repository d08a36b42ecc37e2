/*
 * Notified when a template deletion succeeds, and it takes no arguments.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface DeletePaymentTemplatesResultHandler {

    void handleResult();
}
