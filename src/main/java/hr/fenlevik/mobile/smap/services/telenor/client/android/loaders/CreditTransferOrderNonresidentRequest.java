/*
 * Loader that performs one remote call for a nonresident credit transfer order. Its constructor
 * keeps twenty-two order values, among them the parties, account numbers, amount, references and
 * their models, due date, attachments and two bank records. fetchResult connects to
 * TelenorClientService under the name creditTransferOrderNonresidentTN and passes the values to
 * createCrossborderTransfer. The returned String, or any exception from connecting or calling, is
 * wrapped in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderBankInfoTN;

import java.util.ArrayList;
import java.util.Calendar;

public final class CreditTransferOrderNonresidentRequest extends ClientLoader {
  public CreditTransferOrderNonresidentRequest(
    Context context,
    String id,
    DebtorTN debtor,
    CreditorTN creditor,
    String debtorAccountNumber,
    String creditorAccountNumber,
    CurrencyTN amount,
    String debtorReferenceModel,
    String debtorReference,
    String charge,
    Calendar dueDate,
    String notes,
    String creditorReferenceModel,
    String creditorReference,
    ArrayList orderStatistics,
    ArrayList attachments,
    PaymentOrderBankInfoTN viaBank,
    PaymentOrderBankInfoTN creditorBank,
    String category,
    String picture,
    GeolocationTN geolocation,
    String residenceCode,
    String referenceId
  ) {
    super(context);
    this.id = id;
    this.debtor = debtor;
    this.creditor = creditor;
    this.debtorAccountNumber = debtorAccountNumber;
    this.creditorAccountNumber = creditorAccountNumber;
    this.amount = amount;
    this.debtorReferenceModel = debtorReferenceModel;
    this.debtorReference = debtorReference;
    this.charge = charge;
    this.dueDate = dueDate;
    this.notes = notes;
    this.creditorReferenceModel = creditorReferenceModel;
    this.creditorReference = creditorReference;
    this.orderStatistics = orderStatistics;
    this.attachments = attachments;
    // viaBank and creditorBank share the type PaymentOrderBankInfoTN, so only their positions here
    // and in the remote call keep them apart.
    this.viaBank = viaBank;
    this.creditorBank = creditorBank;
    this.category = category;
    this.picture = picture;
    this.geolocation = geolocation;
    this.residenceCode = residenceCode;
    this.referenceId = referenceId;
  }

  /**
   * Executes remote Java method by using generated client class for
   * specific service.
   */

  @Override
  public final TaskResult fetchResult() {
    try {
      TelenorClientService client = (TelenorClientService) connect (TelenorClientService.class, "creditTransferOrderNonresidentTN"
      );
      // Arguments are positional, and several neighbours share a type: the two account numbers,
      // the two reference models, the two references and the two bank records. Swapping any pair
      // would compile and send the order with those values exchanged.
      String methodResult = client.createCrossborderTransfer(id, debtor, creditor, debtorAccountNumber, creditorAccountNumber, amount, debtorReferenceModel, debtorReference, charge, dueDate, notes, creditorReferenceModel, creditorReference, orderStatistics, attachments, viaBank, creditorBank, category, picture, geolocation, residenceCode, referenceId);
      return new TaskResult(methodResult);
    } catch (Exception e) {
      // Catching Exception also captures runtime failures, such as a failed cast of the connected
      // client, so fetchResult returns normally for them too.
      return new TaskResult (e);
    }
  }

  //Fields

  private String id;
  /**
   * Held only for the single call in fetchResult; no method changes them after construction.
   */
  private DebtorTN debtor;
  private CreditorTN creditor;
  private String debtorAccountNumber;
  private String creditorAccountNumber;
  private CurrencyTN amount;
  private String debtorReferenceModel;
  private String debtorReference;
  private String charge;
  private Calendar dueDate;
  private String notes;
  private String creditorReferenceModel;
  private String creditorReference;
  private ArrayList orderStatistics;
  private ArrayList attachments;
  private PaymentOrderBankInfoTN viaBank;
  private PaymentOrderBankInfoTN creditorBank;
  private String category;
  private String picture;
  private GeolocationTN geolocation;
  private String residenceCode;
  private String referenceId;
}
