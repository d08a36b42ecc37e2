/*
 * Carries the thirteen values of a balance transfer from construction to a single service call.
 * fetchResult sends them, in constructor order, to createBillPayment on what connect returns for
 * the initiateBalanceTransferTN operation, and wraps the String reply in a TaskResult. Any
 * Exception is wrapped instead as an error result. BalanceTransferLoader2 builds this object in
 * onCreateLoader and receives the String in handleResult.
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

import java.util.Calendar;

/**
 *
 * Request for balance transfer
 *
 */
public final class BalanceTransferRequest extends ClientLoader {
	
	private String transferId;
    private String creditorAccountNumber;
    private CreditorTN creditor;
    private String debtorAccountNumber;
    private DebtorTN debtor;
    private String instrumentType;
    private String paymentDescription;
    private String purposeCode;
    private CurrencyTN currency;
    /**
     * The Calendar reference is kept as given, not copied, so changes the caller makes to it
     * before fetchResult runs reach the service call.
     */
    private Calendar valueDate;
    private String category;
    private String picture;
    private GeolocationTN geolocation;

    public BalanceTransferRequest(Context c, String transferId, String creditorAccountNumber,
            CreditorTN creditor, String debtorAccountNumber, DebtorTN debtor, String instrumentType,
            String paymentDescription, String purposeCode, CurrencyTN currency, Calendar valueDate,
            String category, String picture, GeolocationTN geolocation)
    {
        super(c);
        this.transferId                = transferId;
        this.creditorAccountNumber     = creditorAccountNumber;
        this.creditor                  = creditor;
        this.debtorAccountNumber       = debtorAccountNumber;
        this.debtor                    = debtor;
        this.instrumentType            = instrumentType;
        this.paymentDescription        = paymentDescription;
        this.purposeCode               = purposeCode;
        this.currency                  = currency;
        this.valueDate                 = valueDate;
        this.category                  = category;
        this.picture                   = picture;
        this.geolocation         	   = geolocation;
    }

    @Override
    public final TaskResult fetchResult()
    {
        try
        {
            // Arguments are positional; most are Strings, so swapping two of them would still
            // compile but send values in the wrong slots.
            String balanceTransfer =this.connect(TelenorClientService.class, "initiateBalanceTransferTN").createBillPayment(
                    this.transferId, this.creditorAccountNumber, this.creditor, this.debtorAccountNumber, this.debtor, this.instrumentType,
                    this.paymentDescription, this.purposeCode, this.currency, this.valueDate, this.category, this.picture, this.geolocation);
            return new TaskResult(balanceTransfer);
        }
        catch (Exception e)
        {
            // Errors raised while connecting or during the call both end here and reach the loader
            // as an error TaskResult.
            return new TaskResult(e);
        }
    }
}
