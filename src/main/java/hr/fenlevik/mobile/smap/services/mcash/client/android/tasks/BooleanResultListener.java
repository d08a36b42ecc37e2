/*
 * Callback that BooleanTask invokes with the Boolean result of IpsActiveCall.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.tasks;

public interface BooleanResultListener {

  void onIpsActiveResult(final Boolean result);
}
