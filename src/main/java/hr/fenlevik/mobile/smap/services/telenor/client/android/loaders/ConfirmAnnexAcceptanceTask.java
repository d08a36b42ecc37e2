/*
 * Runs one remote call on a loader thread. The constructor keeps the annex number, customer number
 * and confirmation code. fetchResult connects to TelenorClientService under the name
 * confirmAnnexAcceptanceTN and passes all three to submitActivation. The CommandResultTN reply is
 * returned wrapped in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public final class ConfirmAnnexAcceptanceTask extends ClientLoader {
  public ConfirmAnnexAcceptanceTask(
    Context context,
    String annexNumber,
    String customerNumber,
    String confirmationCode
  ) {
    super(context);
    this.annexNumber = annexNumber;
    this.customerNumber = customerNumber;
    this.confirmationCode = confirmationCode;
  }

  /**
   * Executes remote Java method by using generated client class for
   * specific service.
   */

  @Override
  public final TaskResult fetchResult() {
    try {
      TelenorClientService client = (TelenorClientService) connect (TelenorClientService.class, "confirmAnnexAcceptanceTN"
      );
      CommandResultTN methodResult = client.submitActivation(annexNumber, customerNumber, confirmationCode);
      return new TaskResult(methodResult);
    } catch (Exception e) {
      // Any exception from connecting or from the call is returned as the task result, so
      // fetchResult completes normally for failures too.
      return new TaskResult (e);
    }
  }

  //Fields

  private String annexNumber;
  private String customerNumber;
  private String confirmationCode;
}
