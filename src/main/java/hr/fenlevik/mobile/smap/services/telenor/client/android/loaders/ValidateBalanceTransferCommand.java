/*
 * Background request that sends a transfer id, creditor and debtor account numbers, an instrument
 * type, a currency and a value date to checkPaymentAllowed on the object that connect returns for
 * validateBalanceTransferTN. The constructor only stores these values; the request is made when
 * fetchResult runs. The return value is wrapped in a TaskResult, which BalanceTransferLoader later
 * casts to Boolean. Any Exception from connect or from the call is caught and returned inside a
 * TaskResult instead.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import java.util.Calendar;

public final class ValidateBalanceTransferCommand extends hr.telleza.android.stub.ClientLoader {

    private String transferId;
    private String creditorAccountNumber;
    private String debtorAccountNumber;
    private String instrumentType;
    private hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN currency;
    /**
     * Holds the same Calendar object the caller passed; the constructor makes no copy.
     */
    private Calendar valueDate;

   public ValidateBalanceTransferCommand(Context context,
           String transferId,
                                         String creditorAccountNumber,
                                         String debtorAccountNumber,
                                         String instrumentType,
                                         hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN currency,
                                         Calendar valueDate) {
        super(context);
        this.transferId = transferId;
        this.creditorAccountNumber = creditorAccountNumber;
        this.debtorAccountNumber = debtorAccountNumber;
        this.instrumentType = instrumentType;
        this.currency = currency;
        this.valueDate = valueDate;
    }

    @Override
    public final hr.telleza.android.stub.TaskResult fetchResult() {
        try {
            return new hr.telleza.android.stub.TaskResult(((hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService) connect(hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService.class,"validateBalanceTransferTN")).checkPaymentAllowed(transferId, creditorAccountNumber, debtorAccountNumber, instrumentType, currency, valueDate));
        } catch (Exception e) {
            return new hr.telleza.android.stub.TaskResult(e);
        }
    }
}
