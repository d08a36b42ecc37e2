/*
 * Callback that receives the SavingAccountApplicationTN passed on by SavingAccountLoader.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SavingAccountApplicationTN;

public interface SavingAccountResultHandler {

	public void handleResult(SavingAccountApplicationTN result);
	
}
