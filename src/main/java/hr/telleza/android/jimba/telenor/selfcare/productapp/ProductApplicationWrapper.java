package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.os.Parcel;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import android.os.Parcelable;

import hr.telleza.android.jimba.telenor.selfcare.IProductAppWrapper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductApplicationTN;

import java.util.Calendar;

/**
 * Parcelable wrapper that presents a ProductApplicationTN through the common request view, read as
 * the sibling wrappers are: getProductNumber gives the status, getCurrencyCode the product number
 * and getStatus the customer number; getSubtitle the work item's step ("" when it has none, since the
 * status texts compare it whenever the application is accepted), and isCancellable (as
 * isCashLoanRequest) whether it is a fast cash loan, as the continue screen reads it. Note,
 * reference, comment and the editable flag are not carried (null).
 */
public class ProductApplicationWrapper implements IProductAppWrapper {
    private ProductApplicationTN productApplication;

    @Override
    public final String getRequestId() {
        return productApplication.getWorkitemNumber();
    }

    @Override
    public final String getCustomerId() {
        return productApplication.getKind();
    }

    @Override
    public final String getProductNumber() {
        return productApplication.getStatus();
    }

    @Override
    public final String getDescription() {
        return productApplication.getProductName();
    }

    @Override
    public final String getCurrencyCode() {
        return productApplication.getProductNumber();
    }

    @Override
    public final Calendar getStartDate() {
        return productApplication.getCreationDate();
    }

    @Override
    public final Calendar getEndDate() {
        return productApplication.getLastModificationDate();
    }

    @Override
    public final String getStatus() {
        return productApplication.getCustomerNumber();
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
        return productApplication.getStep() == null ? "" : productApplication.getStep();
    }

    @Override
    public final Boolean isEditable() {
        return null;
    }

    @Override
    public final String getComment() {
        return null;
    }

    @Override
    public final Boolean isCancellable() {
        return productApplication.isFastCash();
    }

    @Override
    public final Boolean isDisabled() {
        return Boolean.FALSE;
    }

    @Override
    public final Boolean isCashLoanRequest() {
        return productApplication.isFastCash();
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

    public ProductApplicationWrapper(ProductApplicationTN object) {
        this.productApplication = object;
    }

    /**
     * Must read exactly what writeToParcel writes: one parcelable, loaded with this class's
     * loader.
     */
    private ProductApplicationWrapper(Parcel in) {
        this.productApplication = (ProductApplicationTN) in.readParcelable(this.getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.productApplication, 0);
    }

    /**
     * Android finds this Creator by the CREATOR field name when recreating the wrapper from a
     * parcel.
     */
    public static final Parcelable.Creator CREATOR = new ProductApplicationParcelCreator();

    static final class ProductApplicationParcelCreator implements Parcelable.Creator {

        @Override
        public final ProductApplicationWrapper createFromParcel(Parcel parcel) {
            return new ProductApplicationWrapper(parcel);
        }

        @Override
        public final ProductApplicationWrapper[] newArray(int size) {
            return new ProductApplicationWrapper[size];
        }
    }
}
