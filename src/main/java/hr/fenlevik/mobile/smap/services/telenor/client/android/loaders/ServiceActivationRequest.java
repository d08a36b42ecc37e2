/*
 * Loader that runs one remote call for service activation. It keeps a session id and a nickname,
 * connects to TelenorClientService under the name createServiceActivationTN and passes both to
 * resolveText. The String reply, or any exception from connecting or calling, is returned wrapped
 * in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class ServiceActivationRequest extends ClientLoader {
  public ServiceActivationRequest(
    Context context,
    String sessionId,
    String nickname
  ) {
    super(context);
    this.sessionId = sessionId;
    this.nickname = nickname;
  }

  /**
   * Executes remote Java method by using generated client class for
   * specific service.
   */

  @Override
  public final TaskResult fetchResult() {
    try {
      TelenorClientService client = (TelenorClientService) connect (TelenorClientService.class, "createServiceActivationTN"
      );
      String methodResult = client.resolveText(sessionId, nickname);
      return new TaskResult(methodResult);
    } catch (Exception e) {
      return new TaskResult (e);
    }
  }

  //Fields

  private String sessionId;
  private String nickname;
}
