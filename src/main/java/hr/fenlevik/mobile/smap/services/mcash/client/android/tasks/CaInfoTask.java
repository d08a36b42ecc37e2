/*
 * Fragment task that builds a CaInfoCall from the customerId argument and runs it through a
 * loader. The with* methods store the customer id and listener keys in the arguments Bundle before
 * the loader starts. handleResult and handleError then resolve listeners by those keys and cache
 * them in fields.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.tasks;

import hr.fenlevik.mobile.smap.services.mcash.client.android.data.CAInfo;

public final class CaInfoTask extends hr.telleza.android.stub.TaskFragment {

  private CaInfoResultListener resultHandler;

  private CaInfoErrorListener errorHandler;

  @Override()
  public final androidx.loader.content.Loader onCreateLoader(final int code, final android.os.Bundle args) {
    final java.lang.String customerId = getArguments().getString("customerId");
    return new CaInfoCall(getActivity(), customerId);
  }

  @Override()
  protected final void handleResult(final Object result) {
    // The result is cast to CAInfo, so the loader must deliver that type.
    final CAInfo r = (CAInfo)result;
    if ((resultHandler == null)) {
      resultHandler = ((CaInfoResultListener)findInstance("resultHanlder", CaInfoResultListener.class));
    }
    if ((resultHandler != null)) {
      resultHandler.onResult(r);
    }
  }

  @Override()
  protected final boolean handleError(final hr.telleza.android.stub.ClientException e) {
    if ((errorHandler == null)) {
      errorHandler = ((CaInfoErrorListener)findInstance("errorHandler", CaInfoErrorListener.class));
    }
    if ((errorHandler != null)) {
      errorHandler.handleCaInfoError(e);
    }
    return false;
  }

  /**
   * Each builder writes into the fragment's arguments Bundle, so a Bundle must already be
   * attached. The keys must match those read in onCreateLoader and findInstance.
   */
  public final CaInfoTask withResultHandler(final java.lang.String result) {
    getArguments().putString("resultHanlder", result);
    return this;
  }

  public final CaInfoTask withErrorHandler(final java.lang.String error) {
    getArguments().putString("errorHandler", error);
    return this;
  }

  public final CaInfoTask withCustomerId(final java.lang.String customerId) {
    getArguments().putString("customerId", customerId);
    return this;
  }

  public final CaInfoTask withCancelable(final boolean cancelable) {
    // Stores the value that is passed
    getArguments().putBoolean("cancelable", cancelable);
    return this;
  }
}
