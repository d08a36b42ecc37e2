/*
 * Fragment task that runs NonResidentCall for the customerId argument. It forwards the Boolean
 * result or the ClientException to listeners resolved under the resultHanlder and errorHandler
 * keys, caching each once found.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.tasks;

public final class NonResidentTask extends hr.telleza.android.stub.TaskFragment {

  private NonResidentResultListener resultHandler;

  private NonResidentErrorListener errorHandler;

  @Override()
  public final androidx.loader.content.Loader onCreateLoader(final int code, final android.os.Bundle args) {
    // getString yields null when no customerId was stored, and that null is passed to the call.
    // The args parameter is not consulted.
    final String customerId = getArguments().getString("customerId");
    return new NonResidentCall(getActivity(), customerId);
  }

  @Override()
  protected final void handleResult(final Object result) {
    final java.lang.Boolean r = (java.lang.Boolean)result;
    if ((resultHandler == null)) {
      resultHandler = ((NonResidentResultListener)findInstance("resultHanlder", NonResidentResultListener.class));
    }
    if ((resultHandler != null)) {
      resultHandler.onNonResidentResult(r);
    }
  }

  @Override()
  protected final boolean handleError(final hr.telleza.android.stub.ClientException e) {
    if ((errorHandler == null)) {
      errorHandler = ((NonResidentErrorListener)findInstance("errorHandler", NonResidentErrorListener.class));
    }
    if ((errorHandler != null)) {
      errorHandler.handleNonResidentError(e);
    }
    return false;
  }
}
