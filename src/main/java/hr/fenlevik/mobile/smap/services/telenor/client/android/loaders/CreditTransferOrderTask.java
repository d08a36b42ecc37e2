/*
 * Starts a nonresident credit transfer order and reports its result or failure to handlers found
 * by name. onCreateLoader reads twenty-two values from the arguments bundle under fixed keys and
 * builds a CreditTransferOrderNonresidentRequest from them. The caller must put those values in
 * the bundle beforehand, because no method here writes them. handleResult forwards the String
 * result to a CreditTransferOrderResultHandler, and handleError forwards a ClientException to a
 * CreditTransferOrderErrorHandler. Each handler is looked up with findInstance and kept once
 * found.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderBankInfoTN;

import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.Calendar;

public final class CreditTransferOrderTask extends TaskFragment {
  /**
   * Creates an instance of loader responsible for current method
   * execution.
   */

  @Override
  public final Loader onCreateLoader(int id, Bundle args) {
    // The method parameter id is the loader id, so the order id read from the bundle goes into
    // orderId to keep the two apart; args is not used. Any key absent from the bundle reads as
    // null.
    String orderId = getArguments().getString("id");
    DebtorTN debtor = (DebtorTN) getArguments().getParcelable ("debtor");
    CreditorTN creditor = (CreditorTN) getArguments().getParcelable ("creditor");
    String debtorAccountNumber = getArguments().getString("debtor_account_number");
    String creditorAccountNumber = getArguments().getString("creditor_account_number");
    CurrencyTN amount = (CurrencyTN) getArguments().getParcelable ("amount");
    String debtorReferenceModel = getArguments().getString("debtor_reference_model");
    String debtorReference = getArguments().getString("debtor_reference");
    String charge = getArguments().getString("charge");
    // due_date is read back as a Serializable, so the stored value must be a Calendar or this cast
    // throws ClassCastException.
    Calendar dueDate = (Calendar) getArguments().getSerializable("due_date");
    String notes = getArguments().getString("notes");
    String creditorReferenceModel = getArguments().getString("creditor_reference_model");
    String creditorReference = getArguments().getString("creditor_reference");
    ArrayList orderStatistics = getArguments().getParcelableArrayList("order_statistics");
    ArrayList attachments = getArguments().getParcelableArrayList("attachments");
    // via_bank and creditor_bank hold the same type, so a value put under the wrong key passes
    // both casts and sends swapped bank details.
    PaymentOrderBankInfoTN viaBank = (PaymentOrderBankInfoTN) getArguments().getParcelable ("via_bank");
    PaymentOrderBankInfoTN creditorBank = (PaymentOrderBankInfoTN) getArguments().getParcelable ("creditor_bank");
    String category = getArguments().getString("category");
    String picture = getArguments().getString("picture");
    GeolocationTN geolocation = (GeolocationTN) getArguments().getParcelable ("geolocation");
    String residenceCode = getArguments().getString("residence_code");
    String referenceId = getArguments().getString("reference_id");

    // The request takes the values positionally in the order read above; debtor comes before
    // creditor, both here and in the remote call.
    return new CreditTransferOrderNonresidentRequest(getContext(), orderId, debtor, creditor, debtorAccountNumber, creditorAccountNumber, amount, debtorReferenceModel, debtorReference, charge, dueDate, notes, creditorReferenceModel, creditorReference, orderStatistics, attachments, viaBank, creditorBank, category, picture, geolocation, residenceCode, referenceId);
  }

  /**
   * Notifies UI result handler, whose name is passed as parameter to
   * task (or null).
   * 
   * @param value Unchecked callback return value.
   */

  @Override
  protected final void handleResult(Object value) {
    // A null value passes the cast and is forwarded to the handler as null.
    String nonNullValue = (String) value;

    // The lookup runs only while the field is null, so a found handler is reused for later results
    // and a missed one is searched for again.
    if (resultHandler == null) {
      resultHandler = (CreditTransferOrderResultHandler) findInstance ("resultHanlder", CreditTransferOrderResultHandler.class);
    }

    if (resultHandler != null) {
      resultHandler.onOrderResult(nonNullValue);
    }
  }

  /**
   * Passes client exception to UI error handler if one was provided.
   * 
   * @param e Unchecked client exception.
   */

  @Override
  protected final boolean handleError(ClientException e) {
    if (errorHandler == null) {
      errorHandler = (CreditTransferOrderErrorHandler) findInstance ("errorHandler", CreditTransferOrderErrorHandler.class);
    }

    // Reports the error as handled only when the handler says so.
    if (errorHandler != null) {
      return errorHandler.onOrderError(e);
    } else {
      // Without a handler, the error is reported as not handled.
      return false;
    }
  }

  //Fields

  private CreditTransferOrderResultHandler resultHandler;
  /**
   * These handler references are not saved anywhere, so a recreated task finds its handlers again
   * through findInstance.
   */
  private CreditTransferOrderErrorHandler errorHandler;
}
