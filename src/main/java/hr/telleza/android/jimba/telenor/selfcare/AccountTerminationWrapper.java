/*
 * Wraps an AccountTerminationRequestTN so it can be read through IProductAppWrapper and passed in
 * a Parcel. Each getter returns one field of the request or a fixed value, with the pairing set by
 * the code rather than by the names. The request id is the workitem number, the customer id the
 * kind, the product number the status, the currency code the product number, the status the
 * customer number and the comment the arrangement number.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import android.os.Parcel;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import android.os.Parcelable;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTerminationRequestTN;

import java.util.Calendar;

public class AccountTerminationWrapper implements IProductAppWrapper {

    private AccountTerminationRequestTN request;

    private AccountTerminationWrapper(Parcel parcel) {
        // Reads back the single parcelable written by writeToParcel; the wrapper's class loader is
        // used to resolve the request class.
        request = (AccountTerminationRequestTN) parcel.readParcelable(getClass().getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild the wrapper from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new AccountTerminationCreator();

    public AccountTerminationWrapper(AccountTerminationRequestTN request) {
        this.request = request;
    }

    @Override
    public final String getRequestId() {
        return request.getWorkitemNumber();
    }

    @Override
    public final String getCustomerId() {
        return request.getKind();
    }

    @Override
    public final String getProductNumber() {
        return request.getStatus();
    }

    @Override
    public final String getCurrencyCode() {
        return request.getProductNumber();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public final String getDescription() {
        return request.getProductName();
    }

    @Override
    public final Calendar getStartDate() {
        // The start and end dates are the request's creation and last modification dates.
        return request.getCreationDate();
    }

    @Override
    public final Calendar getEndDate() {
        return request.getLastModificationDate();
    }

    @Override
    public final String getStatus() {
        return request.getCustomerNumber();
    }

    @Override
    public final String getNote() {
        return null;
    }

    @Override
    public final String getReferenceId() {
        return null;
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    public final Boolean isEditable() {
        // Null here means no value, so callers must check before unboxing; isEditable,
        // isCancellable and getDefaultAccountRequired all return null.
        return null;
    }

    @Override
    public final String getComment() {
        return request.getArrangementNumber();
    }

    @Override
    public final Boolean isCancellable() {
        return null;
    }

    @Override
    public final Boolean isDisabled() {
        return Boolean.FALSE;
    }

    @Override
    public final Boolean isCashLoanRequest() {
        return Boolean.FALSE;
    }

    /** The request carries no amount. */
    @Override
    public final CurrencyTN getAmount() {
        return null;
    }

    @Override
    public final Boolean getDefaultAccountRequired() {
        return null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Only the request is written, with flags 0, so the wrapper holds no state outside it.
        parcel.writeParcelable(request, 0);
    }

    static final class AccountTerminationCreator implements Parcelable.Creator {

        @Override
        public final AccountTerminationWrapper createFromParcel(Parcel parcel) {
            return new AccountTerminationWrapper(parcel);
        }

        @Override
        public final AccountTerminationWrapper[] newArray(int size) {
            return new AccountTerminationWrapper[size];
        }
    }
}
