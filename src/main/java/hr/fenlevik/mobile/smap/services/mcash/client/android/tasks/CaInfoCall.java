/*
 * Loader that asks McashService, via isUserCaActive, whether the given customer's CA is active.
 * Any Exception is caught and wrapped, so fetchResult returns a TaskResult on both success and
 * failure.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.tasks;

public final class CaInfoCall extends hr.telleza.android.stub.ClientLoader {

  private java.lang.String customerId;

  public CaInfoCall(final android.content.Context context, final java.lang.String customerId) {
    super(context);
    this.customerId = customerId;
  }

  @Override()
  public final hr.telleza.android.stub.TaskResult fetchResult() {
    try {
      return new hr.telleza.android.stub.TaskResult(((hr.fenlevik.mobile.smap.services.mcash.client.android.McashService)connect(hr.fenlevik.mobile.smap.services.mcash.client.android.McashService.class, "isUserCaActive")).isUserCaActive(customerId));
    } catch (final Exception ex) {
      return new hr.telleza.android.stub.TaskResult(ex);
    }
  }
}
