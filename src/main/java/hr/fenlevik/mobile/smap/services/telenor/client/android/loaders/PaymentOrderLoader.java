/*
 * Keeps a complete payment order from construction until the loader runs, then connects to
 * TelenorClientService under the operation name "createPaymentOrderTN" and passes every stored
 * value to submitCreditTransfer. The reply or the caught exception is wrapped in a TaskResult, so
 * a failure reaches the caller as data instead of propagating.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorBankTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

/**
 * Loader that creates a payment order with the fields of CreatePaymentOrderTask, passed in its order.
 */
public final class PaymentOrderLoader extends ClientLoader {

    private String orderId;
    private String orderName;
    /**
     * creditor, debtor, creditorBank, currency and geolocation are kept as references, not copies,
     * so any change the caller makes to those objects before fetchResult runs is what the service
     * receives.
     */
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
    /**
     * Calendar is mutable, so a caller that moves these dates after construction alters the order
     * that gets sent.
     */
    private Calendar dateCreated;
    private Calendar dateUpdated;
    private String category;
    private String picture;
    /**
     * This is a boxed Boolean, so null can be stored and is forwarded as is; nothing in this class
     * unboxes it.
     */
    private Boolean sendConfirmationEmail;
    private String confirmationEmail;
    private String chargesOption;
    private GeolocationTN geolocation;
    private String urgency;
    /**
     * These are raw ArrayLists whose element types are not checked in this class, so whatever the
     * caller put in is passed through.
     */
    private ArrayList documents;
    private ArrayList navigations;
    private ArrayList commands;
    private String uri;

    /**
     * Parameter order matches the field order and the submitCreditTransfer call. Long runs of
     * String parameters, such as creditorAccountNumber through creditorReference, mean a swapped
     * pair compiles silently.
     */
    public PaymentOrderLoader(Context context, String orderId, String orderName, CreditorTN creditor, DebtorTN debtor, String creditorAccountNumber, String debtorAccountNumber, String paymentDescription, String purposeCode, String instrumentPriority, String instrumentType, String debtorReference, String creditorReference, CreditorBankTN creditorBank, CurrencyTN currency, String creditorReferenceModel, String debtorReferenceModel, Calendar dateCreated, Calendar dateUpdated, String category, String picture, Boolean sendConfirmationEmail, String confirmationEmail, String chargesOption, GeolocationTN geolocation, String urgency, ArrayList documents, ArrayList navigations, ArrayList commands, String uri) {
        super(context);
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
        this.uri = uri;
    }

    @Override
    public final TaskResult fetchResult() {
        // Any exception is returned inside the TaskResult rather than thrown.
        try {
            // Because connecting happens inside the try, an unreachable service ends on the same
            // TaskResult path as a failing submit.
            TelenorClientService service = connect(TelenorClientService.class, "createPaymentOrderTN");
            // The argument order here must mirror submitCreditTransfer's parameter list one for
            // one, because the compiler checks only types.
            return new TaskResult(service.submitCreditTransfer(orderId, orderName, creditor, debtor, creditorAccountNumber, debtorAccountNumber, paymentDescription, purposeCode, instrumentPriority, instrumentType, debtorReference, creditorReference, creditorBank, currency, creditorReferenceModel, debtorReferenceModel, dateCreated, dateUpdated, category, picture, sendConfirmationEmail, confirmationEmail, chargesOption, geolocation, urgency, documents, navigations, commands, uri));
        } catch (Exception exception) {
            // Catching Exception covers checked and runtime failures alike, and both are returned
            // rather than thrown.
            return new TaskResult(exception);
        }
    }
}
