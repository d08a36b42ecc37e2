/*
 * Receives the CAInfo that CaInfoTask casts its loader result to.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.tasks;

import hr.fenlevik.mobile.smap.services.mcash.client.android.data.CAInfo;

public interface CaInfoResultListener {

  void onResult(final CAInfo result);
}
