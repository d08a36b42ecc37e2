/*
 * Loader that checks through McashService whether the mcash user for the given username is active.
 * It returns the answer, or any caught Exception, inside a TaskResult; a null username is passed
 * through unchanged.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.tasks;

public final class McashUserCall extends hr.telleza.android.stub.ClientLoader {

  private java.lang.String username;

  public McashUserCall(final android.content.Context context, final java.lang.String username) {
    super(context);
    this.username = username;
  }

  @Override()
  public final hr.telleza.android.stub.TaskResult fetchResult() {
    try {
      return new hr.telleza.android.stub.TaskResult(((hr.fenlevik.mobile.smap.services.mcash.client.android.McashService)connect(hr.fenlevik.mobile.smap.services.mcash.client.android.McashService.class, "isMcashUserActive")).isMcashUserActive(username));
    } catch (final Exception ex) {
      return new hr.telleza.android.stub.TaskResult(ex);
    }
  }
}
