/*
 * Loader that fetches every configuration entry through the client service, with no parameters.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class PiwikConfigTask extends ClientLoader {

  public PiwikConfigTask(final Context context) {
    super(context);
  }

  @Override
  public final TaskResult fetchResult() {
    try {
      // Exceptions become a failed TaskResult rather than propagating.
      return new TaskResult(connect(TelenorClientService.class, "getPiwikConfigTN").fetchAllEntries());
    } catch(Exception exception) {
      return new TaskResult(exception);
    }
  }
}
