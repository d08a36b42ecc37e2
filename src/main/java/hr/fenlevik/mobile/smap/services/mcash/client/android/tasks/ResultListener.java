/*
 * Receives the ResultHolderMcash that TransactionCodeTask gets from GenerateCodeCall.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.tasks;

public interface ResultListener {

  void onTransactionCodeResult(final hr.fenlevik.mobile.smap.services.mcash.client.android.data.ResultHolderMcash result);
}
