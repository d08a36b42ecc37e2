/*
 * Callback that receives the CustomerCaseTN returned by a successful customer case update.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerCaseTN;

public interface CustomerCaseResultHandler
{
    void onCaseUpdated(CustomerCaseTN customerCaseTN);
}
