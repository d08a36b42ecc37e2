/*
 * Loader that runs one remote call to create a transactional envelope. The constructor keeps the
 * account, amount, customer number, picture and nickname. fetchResult connects to
 * TelenorClientService under the name createTransactionalEnvelopeTN and passes these values to
 * openAccount. The AccountTN it returns, or any exception thrown by connecting or by the call,
 * comes back wrapped in a TaskResult instead of being thrown.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;

public final class TransactionalEnvelopeRequest extends ClientLoader {
  public TransactionalEnvelopeRequest(
    Context context,
    String transactionalAccount,
    CurrencyTN amount,
    String customerNumber,
    String picture,
    String nickname
  ) {
    super(context);
    this.transactionalAccount = transactionalAccount;
    this.amount = amount;
    this.customerNumber = customerNumber;
    this.picture = picture;
    this.nickname = nickname;
  }

  /**
   * Executes remote Java method by using generated client class for
   * specific service.
   */

  @Override
  public final TaskResult fetchResult() {
    try {
      TelenorClientService client = (TelenorClientService) connect (TelenorClientService.class, "createTransactionalEnvelopeTN"
      );
      // amount is a CurrencyTN object rather than a plain number, and it is forwarded unchanged,
      // null included.
      AccountTN methodResult = client.openAccount(transactionalAccount, amount, customerNumber, picture, nickname);
      return new TaskResult(methodResult);
    } catch (Exception e) {
      return new TaskResult (e);
    }
  }

  //Fields

  private String transactionalAccount;
  private CurrencyTN amount;
  private String customerNumber;
  private String picture;
  private String nickname;
}
