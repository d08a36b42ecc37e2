/*
 * Holds the values of one credit transfer until the loader runs, then connects to
 * TelenorClientService under the operation name "initiateCreditTransferTN" and passes them to
 * createPaymentOrder in field order. The service's reply, or the exception caught along the way,
 * comes back wrapped in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import java.util.Calendar;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

/**
 * Loader that initiates a credit transfer with the fields of PaymentLoader, passed in its order. The result is the String the service returns for the transfer.
 */
public final class PaymentRequest extends ClientLoader {

    /**
     * transferId and the other String fields are forwarded without checks, so null or empty values
     * reach the service unchanged.
     */
    private String transferId;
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
    private CurrencyTN currency;
    /**
     * valueDate is stored by reference, so if the caller changes this Calendar before fetchResult
     * runs, the changed date is the one sent.
     */
    private Calendar valueDate;
    private String creditorReferenceModel;
    private String debtorReferenceModel;
    private String category;
    private Boolean sendConfirmationEmail;
    private String confirmationEmail;
    private String picture;
    private GeolocationTN geolocation;
    /**
     * Like sendConfirmationEmail, this is boxed, so null is allowed and passed along; no unboxing
     * happens in this class.
     */
    private Boolean isAliasUsed;
    private String endToEndId;
    private String mcc;
    private String qrIpsType;

    /**
     * The constructor takes twenty-four values after the Context, many of them adjacent Strings.
     * Their order must agree with the fields and with createPaymentOrder, because swapping two
     * Strings still compiles.
     */
    public PaymentRequest(Context context, String transferId, CreditorTN creditor, DebtorTN debtor, String creditorAccountNumber, String debtorAccountNumber, String paymentDescription, String purposeCode, String instrumentPriority, String instrumentType, String debtorReference, String creditorReference, CurrencyTN currency, Calendar valueDate, String creditorReferenceModel, String debtorReferenceModel, String category, Boolean sendConfirmationEmail, String confirmationEmail, String picture, GeolocationTN geolocation, Boolean isAliasUsed, String endToEndId, String mcc, String qrIpsType) {
        super(context);
        this.transferId = transferId;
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
        this.currency = currency;
        this.valueDate = valueDate;
        this.creditorReferenceModel = creditorReferenceModel;
        this.debtorReferenceModel = debtorReferenceModel;
        this.category = category;
        this.sendConfirmationEmail = sendConfirmationEmail;
        this.confirmationEmail = confirmationEmail;
        this.picture = picture;
        this.geolocation = geolocation;
        this.isAliasUsed = isAliasUsed;
        this.endToEndId = endToEndId;
        this.mcc = mcc;
        this.qrIpsType = qrIpsType;
    }

    @Override
    public final TaskResult fetchResult() {
        // Any exception is returned inside the TaskResult rather than thrown.
        try {
            // connect is inside the try, so a failure to obtain the service is reported through
            // the TaskResult rather than thrown.
            TelenorClientService service = connect(TelenorClientService.class, "initiateCreditTransferTN");
            // fetchResult makes a single service call per run and leaves the stored fields
            // unchanged.
            return new TaskResult(service.createPaymentOrder(transferId, creditor, debtor, creditorAccountNumber, debtorAccountNumber, paymentDescription, purposeCode, instrumentPriority, instrumentType, debtorReference, creditorReference, currency, valueDate, creditorReferenceModel, debtorReferenceModel, category, sendConfirmationEmail, confirmationEmail, picture, geolocation, isAliasUsed, endToEndId, mcc, qrIpsType));
        } catch (Exception exception) {
            // Checked and runtime exceptions alike become the TaskResult's error.
            return new TaskResult(exception);
        }
    }
}
