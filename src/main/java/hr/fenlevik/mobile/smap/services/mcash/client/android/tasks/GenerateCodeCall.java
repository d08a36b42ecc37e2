/*
 * Loader that asks McashService to generate a transaction authentication code and needs no input.
 * It returns the result, or any caught Exception, wrapped in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.tasks;

public final class GenerateCodeCall extends hr.telleza.android.stub.ClientLoader {

  public GenerateCodeCall(final android.content.Context context) {
    super(context);
  }

  @Override()
  public final hr.telleza.android.stub.TaskResult fetchResult() {
    try {
      return new hr.telleza.android.stub.TaskResult(((hr.fenlevik.mobile.smap.services.mcash.client.android.McashService)connect(hr.fenlevik.mobile.smap.services.mcash.client.android.McashService.class, "generateTransactionAuthenticationCodeTN")).generateTransactionAuthenticationCode());
    } catch (final Exception ex) {
      return new hr.telleza.android.stub.TaskResult(ex);
    }
  }
}
