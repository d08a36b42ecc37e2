/*
 * Fragment task that runs GenerateCodeCall through a loader. It passes the resulting
 * ResultHolderMcash to a ResultListener found under the resultHanlder key. withResultHandler and
 * withErrorHandler store the listener keys in the arguments Bundle, and lookups are cached in
 * fields once non-null.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.tasks;

public final class TransactionCodeTask extends hr.telleza.android.stub.TaskFragment {

  private ResultListener resultHandler;

  private ErrorHandler errorHandler;

  @Override()
  public final androidx.loader.content.Loader onCreateLoader(final int code, final android.os.Bundle args) {
    return new GenerateCodeCall(getActivity());
  }

  @Override()
  protected final void handleResult(final Object result) {
    // The loader result is cast to ResultHolderMcash before dispatch; if no listener is found, it
    // is dropped.
    final hr.fenlevik.mobile.smap.services.mcash.client.android.data.ResultHolderMcash r = (hr.fenlevik.mobile.smap.services.mcash.client.android.data.ResultHolderMcash)result;
    if ((resultHandler == null)) {
      resultHandler = ((ResultListener)findInstance("resultHanlder", ResultListener.class));
    }
    if ((resultHandler != null)) {
      resultHandler.onTransactionCodeResult(r);
    }
  }

  @Override()
  protected final boolean handleError(final hr.telleza.android.stub.ClientException e) {
    if ((errorHandler == null)) {
      errorHandler = ((ErrorHandler)findInstance("errorHandler", ErrorHandler.class));
    }
    // ErrorHandler declares no callback, so the error is not passed on
    return false;
  }

  /**
   * Stores the key that findInstance later reads, so both must use the same spelling.
   */
  public final TransactionCodeTask withResultHandler(final java.lang.String result) {
    getArguments().putString("resultHanlder", result);
    return this;
  }

  public final TransactionCodeTask withErrorHandler(final java.lang.String error) {
    getArguments().putString("errorHandler", error);
    return this;
  }
}
