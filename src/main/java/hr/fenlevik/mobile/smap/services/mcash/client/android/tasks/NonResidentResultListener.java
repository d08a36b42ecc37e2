/*
 * Receives the Boolean outcome that NonResidentTask gets from NonResidentCall.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.tasks;

public interface NonResidentResultListener {

  void onNonResidentResult(final Boolean result);
}
