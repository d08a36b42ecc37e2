/*
 * Fragment task that reads a username from its arguments and runs McashUserCall through a loader.
 * It passes the Boolean outcome or the ClientException to listeners resolved by key. Listeners
 * found by findInstance are cached in fields, so a lookup repeats only while the previous one
 * returned null.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.tasks;

public final class McashUserTask extends hr.telleza.android.stub.TaskFragment {

  private McashUserResultListener resultHandler;

  private McashUserErrorListener errorHandler;

  @Override()
  public final androidx.loader.content.Loader onCreateLoader(final int code, final android.os.Bundle args) {
    final String username = getArguments().getString("username");
    return new McashUserCall(getActivity(), username);
  }

  @Override()
  protected final void handleResult(final Object result) {
    final java.lang.Boolean r = (java.lang.Boolean)result;
    if ((resultHandler == null)) {
      resultHandler = ((McashUserResultListener)findInstance("resultHanlder", McashUserResultListener.class));
    }
    if ((resultHandler != null)) {
      resultHandler.onMcashUserActiveResult(r);
    }
  }

  @Override()
  protected final boolean handleError(final hr.telleza.android.stub.ClientException e) {
    if ((errorHandler == null)) {
      errorHandler = ((McashUserErrorListener)findInstance("errorHandler", McashUserErrorListener.class));
    }
    if ((errorHandler != null)) {
      errorHandler.handleMcashUserError(e);
    }
    // Returns false whatever the listener returns, and does nothing when no listener is found.
    return false;
  }

  /**
   * Builders write into the attached arguments Bundle, using the keys read in onCreateLoader and
   * findInstance.
   */
  public final McashUserTask withResultHandler(final java.lang.String result) {
    getArguments().putString("resultHanlder", result);
    return this;
  }

  public final McashUserTask withErrorHandler(final java.lang.String error) {
    getArguments().putString("errorHandler", error);
    return this;
  }

  public final McashUserTask withUsername(final java.lang.String username) {
    getArguments().putString("username", username);
    return this;
  }
}
