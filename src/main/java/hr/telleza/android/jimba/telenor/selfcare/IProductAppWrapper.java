/*
 * Declares the getters, one value each, through which a request wrapper exposes its fields, and
 * makes each wrapper Parcelable so it can be written to and rebuilt from a Parcel.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import android.os.Parcelable;

import java.util.Calendar;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;

public interface IProductAppWrapper extends Parcelable {

    String getRequestId();

    String getCustomerId();

    String getProductNumber();

    String getCurrencyCode();

    String getDescription();

    Calendar getStartDate();

    Calendar getEndDate();

    String getStatus();

    String getNote();

    String getReferenceId();

    String getSubtitle();

    /**
     * Boolean, not boolean, so implementations can return null for no value.
     */
    Boolean isEditable();

    String getComment();

    Boolean isCancellable();

    Boolean isDisabled();

    Boolean isCashLoanRequest();

    CurrencyTN getAmount();

    Boolean getDefaultAccountRequired();


}
