/*
 * Loader that queries McashService's isIpsActive with no input. It wraps the answer, or any caught
 * Exception, in a TaskResult for BooleanTask.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.tasks;

public final class IpsActiveCall extends hr.telleza.android.stub.ClientLoader {

  public IpsActiveCall(final android.content.Context context) {
    super(context);
  }

  @Override()
  public final hr.telleza.android.stub.TaskResult fetchResult() {
    try {
      return new hr.telleza.android.stub.TaskResult(((hr.fenlevik.mobile.smap.services.mcash.client.android.McashService)connect(hr.fenlevik.mobile.smap.services.mcash.client.android.McashService.class, "isIPSActive")).isIpsActive());
    } catch (final Exception ex) {
      return new hr.telleza.android.stub.TaskResult(ex);
    }
  }
}
