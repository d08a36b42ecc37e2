/*
 * Prepares a payment order call for the loader framework and routes its outcome back to the
 * screen. withArguments stores the 29 order values in instance fields and returns the task for
 * chaining, and onCreateLoader passes those fields in a fixed order to a PaymentOrderLoader built
 * with the current context. onSaveInstanceState writes each field under a string key and onCreate
 * reads the same keys back, so the values outlive recreation only through that bundle. When the
 * loader finishes, handleResult gives the CommandResultTN to a PaymentOrderResultHandler and
 * handleError gives a ClientException to a PaymentOrderErrorHandler, each found by findInstance
 * under a fixed name.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorBankTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;

import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Keeps its arguments in instance fields rather than in the task arguments bundle, so they survive
 * recreation only through onSaveInstanceState and onCreate.
 */
public final class CreatePaymentOrderTask extends TaskFragment {
  /**
   * Creates an instance of loader responsible for current method
   * execution.
   */

  @Override
  public final Loader onCreateLoader(int id, Bundle args) {
    // Reads the fields at the moment the loader is created, so withArguments or a restore in
    // onCreate must run first; any field never set reaches the loader as null. The id and args
    // parameters are not used. Arguments are positional and many neighbours are Strings, so
    // swapping two of them here would compile without any warning.
    return new PaymentOrderLoader(
      getContext(),
      orderId,
      orderName,
      creditor,
      debtor,
      creditorAccountNumber,
      debtorAccountNumber,
      paymentDescription,
      purposeCode,
      instrumentPriority,
      instrumentType,
      debtorReference,
      creditorReference,
      creditorBank,
      currency,
      creditorReferenceModel,
      debtorReferenceModel,
      dateCreated,
      dateUpdated,
      category,
      picture,
      sendConfirmationEmail,
      confirmationEmail,
      chargesOption,
      geolocation,
      urgency,
      documents,
      navigations,
      commands,
      uri
    );
  }

  /**
   * Copies every argument into its field without checks, so nulls are kept and later saved and
   * passed on as null. The three lists are stored by reference, so changes the caller makes to
   * them afterwards are seen by this task.
   */
  public CreatePaymentOrderTask withArguments(
    String orderId,
    String orderName,
    CreditorTN creditor,
    DebtorTN debtor,
    String creditorAccountNumber,
    String debtorAccountNumber,
    String paymentDescription,
    String purposeCode,
    String instrumentPriority,
    String instrumentType,
    String debtorReference,
    String creditorReference,
    CreditorBankTN creditorBank,
    CurrencyTN currency,
    String creditorReferenceModel,
    String debtorReferenceModel,
    Calendar dateCreated,
    Calendar dateUpdated,
    String category,
    String picture,
    Boolean sendConfirmationEmail,
    String confirmationEmail,
    String chargesOption,
    GeolocationTN geolocation,
    String urgency,
    ArrayList documents,
    ArrayList navigations,
    ArrayList commands,
    String uri
  ) {
    this.orderId = orderId;
    this.orderName = orderName;
    this.creditor = creditor;
    this.debtor = debtor;
    this.creditorAccountNumber = creditorAccountNumber;
    this.debtorAccountNumber = debtorAccountNumber;
    this.paymentDescription = paymentDescription;
    this.purposeCode = purposeCode;
    this.instrumentPriority = instrumentPriority;
    this.instrumentType = instrumentType;
    this.debtorReference = debtorReference;
    this.creditorReference = creditorReference;
    this.creditorBank = creditorBank;
    this.currency = currency;
    this.creditorReferenceModel = creditorReferenceModel;
    this.debtorReferenceModel = debtorReferenceModel;
    this.dateCreated = dateCreated;
    this.dateUpdated = dateUpdated;
    this.category = category;
    this.picture = picture;
    this.sendConfirmationEmail = sendConfirmationEmail;
    this.confirmationEmail = confirmationEmail;
    this.chargesOption = chargesOption;
    this.geolocation = geolocation;
    this.urgency = urgency;
    this.documents = documents;
    this.navigations = navigations;
    this.commands = commands;

    // the passed uri is stored
    this.uri = uri;
    // Returning the task itself lets the caller chain this onto construction.
    return this;
  }

  /**
   * Restores values of instance fields from passed bundle, if it is
   * not null.
   */

  @Override
  public final void onCreate(Bundle state) {
    super.onCreate(state);

    // On a null bundle nothing is read, and the fields keep whatever withArguments stored.
    if (state != null) {
      // Each key must match the one written in onSaveInstanceState. A missing key restores null, or false
      // for send_confirmation_email.
      orderId = state.getString("id");
      orderName = state.getString("name");
      // The cast holds because onSaveInstanceState wrote a CreditorTN under this key; a different
      // Parcelable stored under the same key would fail here with ClassCastException.
      creditor = (CreditorTN) state.getParcelable ("creditor");
      debtor = (DebtorTN) state.getParcelable ("debtor");
      creditorAccountNumber = state.getString("creditor_account_number");
      debtorAccountNumber = state.getString("debtor_account_number");
      paymentDescription = state.getString("payment_description");
      purposeCode = state.getString("purpose_code");
      instrumentPriority = state.getString("instrument_priority");
      instrumentType = state.getString("instrument_type");
      debtorReference = state.getString("debtor_reference");
      creditorReference = state.getString("creditor_reference");
      creditorBank = (CreditorBankTN) state.getParcelable ("creditor_bank");
      currency = (CurrencyTN) state.getParcelable ("currency");
      creditorReferenceModel = state.getString("creditor_reference_model");
      debtorReferenceModel = state.getString("debtor_reference_model");
      // Calendar goes through putSerializable, so it comes back typed as Serializable and needs
      // this cast.
      dateCreated = (Calendar) state.getSerializable("date_created");
      dateUpdated = (Calendar) state.getSerializable("date_updated");
      category = state.getString("category");
      picture = state.getString("picture");
      // getBoolean returns a primitive that is boxed into the field, so after any restore
      // sendConfirmationEmail is never null: a saved TRUE comes back as TRUE, and a saved null
      // comes back as FALSE.
      sendConfirmationEmail = state.getBoolean("send_confirmation_email");
      confirmationEmail = state.getString("confirmation_email");
      chargesOption = state.getString("charges_option");
      geolocation = (GeolocationTN) state.getParcelable ("geolocation");
      urgency = state.getString("urgency");
      // The raw ArrayList fields accept the restored lists without a cast, so the element type is
      // not checked at compile time.
      documents = state.getParcelableArrayList("documents");
      navigations = state.getParcelableArrayList("navigations");
      commands = state.getParcelableArrayList("commands");
      uri = state.getString("uri");
    }
  }

  /**
   * Notifies UI result handler, whose name is passed as parameter to
   * task (or null).
   * 
   * @param value Unchecked callback return value.
   */

  @Override
  protected final void handleResult(Object value) {
    // The cast assumes the loader delivered a CommandResultTN; a null value passes the cast and
    // reaches the handler as null.
    CommandResultTN nonNullValue = (CommandResultTN) value;

    // The lookup is repeated on every result and its outcome is not kept in a field.
    PaymentOrderResultHandler resultHandler =
      (PaymentOrderResultHandler) findInstance ("resultHanlder", PaymentOrderResultHandler.class);

    // With no handler found, the result is dropped without any notice.
    if (resultHandler != null) {
      resultHandler.onResult(nonNullValue);
    }
  }

  /**
   * Passes client exception to UI error handler if one was provided.
   * 
   * @param e Unchecked client exception.
   */

  @Override
  protected final boolean handleError(ClientException e) {
    // As for results, the error handler is looked up again on each call and not stored.
    PaymentOrderErrorHandler errorHandler =
      (PaymentOrderErrorHandler) findInstance ("errorHandler", PaymentOrderErrorHandler.class);

    // The handler's answer is returned unchanged, so the handler decides whether the error counts
    // as handled; with no handler, false is returned.
    if (errorHandler != null) {
      return errorHandler.onPaymentOrderError(e);
    } else {
      return false;
    }
  }

  /**
   * Saves values of instance fields into passed bundle.
   */

  @Override
  public final void onSaveInstanceState(Bundle state) {
    // Null strings, parcelables, calendars and lists are stored as null entries and restore as
    // null. Only the Boolean needs a guard, because its setter takes a primitive.
    super.onSaveInstanceState(state);
    state.putString("id", orderId);
    state.putString("name", orderName);
    state.putParcelable ("creditor", creditor);
    state.putParcelable ("debtor", debtor);
    state.putString("creditor_account_number", creditorAccountNumber);
    state.putString("debtor_account_number", debtorAccountNumber);
    state.putString("payment_description", paymentDescription);
    state.putString("purpose_code", purposeCode);
    state.putString("instrument_priority", instrumentPriority);
    state.putString("instrument_type", instrumentType);
    state.putString("debtor_reference", debtorReference);
    state.putString("creditor_reference", creditorReference);
    state.putParcelable ("creditor_bank", creditorBank);
    state.putParcelable ("currency", currency);
    state.putString("creditor_reference_model", creditorReferenceModel);
    state.putString("debtor_reference_model", debtorReferenceModel);
    state.putSerializable("date_created", dateCreated);
    state.putSerializable("date_updated", dateUpdated);
    state.putString("category", category);
    state.putString("picture", picture);
    // putBoolean takes a primitive, so a null sendConfirmationEmail is not saved and restores as
    // false.
    if (sendConfirmationEmail != null) {
      state.putBoolean("send_confirmation_email", sendConfirmationEmail);
    }
    state.putString("confirmation_email", confirmationEmail);
    state.putString("charges_option", chargesOption);
    state.putParcelable ("geolocation", geolocation);
    state.putString("urgency", urgency);
    // The raw lists are passed straight to putParcelableArrayList, so their elements are expected
    // to be Parcelable for the bundle to be written out.
    state.putParcelableArrayList("documents", documents);
    state.putParcelableArrayList("navigations", navigations);
    state.putParcelableArrayList("commands", commands);
    state.putString("uri", uri);
  }

  //Fields

  private String orderId;
  private String orderName;
  private CreditorTN creditor;
  private DebtorTN debtor;
  private String creditorAccountNumber;
  private String debtorAccountNumber;
  private String paymentDescription;
  private String purposeCode;
  private String instrumentPriority;
  private String instrumentType;
  private String debtorReference;
  private String creditorReference;
  private CreditorBankTN creditorBank;
  private CurrencyTN currency;
  private String creditorReferenceModel;
  private String debtorReferenceModel;
  private Calendar dateCreated;
  private Calendar dateUpdated;
  private String category;
  private String picture;
  /**
   * Boxed so it can hold null before a restore. After onCreate restores from a bundle it always
   * holds TRUE or FALSE.
   */
  private Boolean sendConfirmationEmail;
  private String confirmationEmail;
  private String chargesOption;
  private GeolocationTN geolocation;
  private String urgency;
  /**
   * Raw lists restored with getParcelableArrayList; nothing here checks what they contain.
   */
  private ArrayList documents;
  private ArrayList navigations;
  private ArrayList commands;
  private String uri;
}
