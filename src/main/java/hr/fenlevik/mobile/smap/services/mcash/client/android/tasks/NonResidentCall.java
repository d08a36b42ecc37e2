/*
 * Loader that asks McashService whether the given customer is non-resident. It wraps the answer,
 * or any caught Exception, in a TaskResult, so failures reach the task as data rather than as a
 * throw.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.tasks;

public final class NonResidentCall extends hr.telleza.android.stub.ClientLoader {

  private java.lang.String customerId;

  public NonResidentCall(final android.content.Context context, final java.lang.String customerId) {
    super(context);
    this.customerId = customerId;
  }

  @Override()
  public final hr.telleza.android.stub.TaskResult fetchResult() {
    try {
      return new hr.telleza.android.stub.TaskResult(((hr.fenlevik.mobile.smap.services.mcash.client.android.McashService)connect(hr.fenlevik.mobile.smap.services.mcash.client.android.McashService.class, "isNonResident")).isNonResident(customerId));
    } catch (final Exception ex) {
      return new hr.telleza.android.stub.TaskResult(ex);
    }
  }
}
