/*
 * Fragment task that runs IpsActiveCall through a loader. It hands the Boolean result to a
 * BooleanResultListener found under the resultHanlder key.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.tasks;

public final class BooleanTask extends hr.telleza.android.stub.TaskFragment {

  @Override()
  public final androidx.loader.content.Loader onCreateLoader(final int code, final android.os.Bundle args) {
    // Ignores code and args, because the call takes no input.
    return new IpsActiveCall(getActivity());
  }

  @Override()
  public final void onCreate(final android.os.Bundle b) {
    super.onCreate(b);
  }

  @Override()
  protected final void handleResult(final Object result) {
    final java.lang.Boolean r = (java.lang.Boolean)result;
    // The listener is looked up again on every result rather than cached. If the lookup returns
    // null, the result is dropped silently.
    final BooleanResultListener resultHandler = ((BooleanResultListener)findInstance("resultHanlder", BooleanResultListener.class));
    if ((resultHandler != null)) {
      resultHandler.onIpsActiveResult(r);
    }
  }

  @Override()
  protected final boolean handleError(final hr.telleza.android.stub.ClientException e) {
    // BooleanErrorHandler declares no callback, so the error is not passed on
    findInstance("errorHandler", BooleanErrorHandler.class);
    return false;
  }

  @Override()
  public final void onSaveInstanceState(final android.os.Bundle b) {
    super.onSaveInstanceState(b);
  }
}
