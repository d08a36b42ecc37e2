/*
 * Callback that a host implements to be told when a credit transfer draft request has succeeded.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface CreditTransferDraftResultHandler
{
    public void refresh();
}
