/*
 * Receives the Boolean result that McashUserTask gets from McashUserCall.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.tasks;

public interface McashUserResultListener {

  void onMcashUserActiveResult(final Boolean result);
}
