/*
 * Holds one row of figures: an Integer order and an Integer day count, a description, two Calendar
 * dates and fifteen amounts held as nullable Doubles. All twenty values move through an Android
 * Parcel by position, written by writeToParcel and read by the Parcel constructor in one shared
 * order. toString renders the row as one-line JSON-like text, printing each amount with exactly
 * eight decimals, each date in the time zone of its own Calendar, and null for any unset value.
 * After construction, the setters are the only way to change a row.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AmortizationPlanRowTN implements IDataObject {

    /**
     * Every field is boxed or an object so it can be absent, and nothing in this class requires a
     * value or checks sign or range.
     */
    private Integer order;

    private String description;

    private Double cashDeposit;

    private Double cashWithdrawal;

    private Double netCashFlow;

    /**
     * Each Calendar carries its own time zone, and toString prints the date in that zone rather
     * than the device's.
     */
    private Calendar date;

    private Calendar startOfPeriod;

    private Double discountedNetFlow;

    private Double discountedDisbursements;

    private Double fee;

    private Double tax;

    private Double interest;

    private Double loanDisbursement;

    private Double otherInPayment;

    private Double otherOutPayment;

    private Double outstandingPrincipal;

    private Double principal;

    private Double repayment;

    private Double securityDepositFlows;

    private Integer totalDays;

    public final void setOrder(Integer order) {
        this.order = order;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setCashDeposit(Double cashDeposit) {
        this.cashDeposit = cashDeposit;
    }

    public final void setCashWithdrawal(Double cashWithdrawal) {
        this.cashWithdrawal = cashWithdrawal;
    }

    public final void setNetCashFlow(Double netCashFlow) {
        this.netCashFlow = netCashFlow;
    }

    /**
     * Keeps the caller's Calendar object itself, not a copy, so later changes to it alter what
     * this row prints and writes to a parcel.
     */
    public final void setDate(Calendar date) {
        this.date = date;
    }

    public final void setStartOfPeriod(Calendar startOfPeriod) {
        this.startOfPeriod = startOfPeriod;
    }

    public final void setDiscountedNetFlow(Double discountedNetFlow) {
        this.discountedNetFlow = discountedNetFlow;
    }

    public final void setDiscountedDisbursements(Double discountedDisbursements) {
        this.discountedDisbursements = discountedDisbursements;
    }

    public final void setFee(Double fee) {
        this.fee = fee;
    }

    public final void setTax(Double tax) {
        this.tax = tax;
    }

    public final void setInterest(Double interest) {
        this.interest = interest;
    }

    public final void setLoanDisbursement(Double loanDisbursement) {
        this.loanDisbursement = loanDisbursement;
    }

    public final void setOtherInPayment(Double otherInPayment) {
        this.otherInPayment = otherInPayment;
    }

    public final void setOtherOutPayment(Double otherOutPayment) {
        this.otherOutPayment = otherOutPayment;
    }

    public final void setOutstandingPrincipal(Double outstandingPrincipal) {
        this.outstandingPrincipal = outstandingPrincipal;
    }

    public final void setPrincipal(Double principal) {
        this.principal = principal;
    }

    public final void setRepayment(Double repayment) {
        this.repayment = repayment;
    }

    public final void setSecurityDepositFlows(Double securityDepositFlows) {
        this.securityDepositFlows = securityDepositFlows;
    }

    public final void setTotalDays(Integer totalDays) {
        this.totalDays = totalDays;
    }

    /**
     * The public static CREATOR is what the Parcelable machinery looks up to rebuild rows from a
     * parcel.
     */
    public static final Parcelable.Creator CREATOR = new AmortizationPlanRowTNCreator();

    public AmortizationPlanRowTN() {}

    /**
     * Twenty positional reads that mirror writeToParcel. The Calendars sit in slots six and seven,
     * right after net cash flow, so inserting a field anywhere shifts every later slot in both
     * methods.
     */
    public AmortizationPlanRowTN(Parcel in) {
        this.order = (Integer) ParcelUtil.readObject(in);
        this.description = (String) ParcelUtil.readObject(in);
        this.cashDeposit = (Double) ParcelUtil.readObject(in);
        this.cashWithdrawal = (Double) ParcelUtil.readObject(in);
        this.netCashFlow = (Double) ParcelUtil.readObject(in);
        this.date = (Calendar) ParcelUtil.readObject(in);
        this.startOfPeriod = (Calendar) ParcelUtil.readObject(in);
        this.discountedNetFlow = (Double) ParcelUtil.readObject(in);
        this.discountedDisbursements = (Double) ParcelUtil.readObject(in);
        this.fee = (Double) ParcelUtil.readObject(in);
        this.tax = (Double) ParcelUtil.readObject(in);
        this.interest = (Double) ParcelUtil.readObject(in);
        this.loanDisbursement = (Double) ParcelUtil.readObject(in);
        this.otherInPayment = (Double) ParcelUtil.readObject(in);
        this.otherOutPayment = (Double) ParcelUtil.readObject(in);
        this.outstandingPrincipal = (Double) ParcelUtil.readObject(in);
        this.principal = (Double) ParcelUtil.readObject(in);
        this.repayment = (Double) ParcelUtil.readObject(in);
        this.securityDepositFlows = (Double) ParcelUtil.readObject(in);
        // totalDays is the final slot, so a new field added at the end of writeToParcel must be
        // read after this line.
        this.totalDays = (Integer) ParcelUtil.readObject(in);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public String toString() {
        // The output looks like JSON with hyphenated keys. Numbers are appended unquoted,
        // dates in quotes.
        StringBuilder objectString = new StringBuilder();
        objectString.append("{");
        objectString.append("\"order\":");
        // Integers are appended as they are, giving digits with no decimals, or the word null when
        // unset, unlike the amounts below.
        objectString.append(order);
        objectString.append(",\"description\":");
        // The description is quoted when present and printed bare as null otherwise.
        objectString.append(description != null ? "\"" + description + "\"" : null);
        objectString.append(",\"cash-deposit\":");
        // This branch is needed because DecimalFormat cannot format a null Double, so without it
        // an unset amount would make toString throw.
        if (cashDeposit != null) {
            // The pattern 0.00000000 gives at least one integer digit, exactly eight decimals and
            // no grouping, and the US symbols keep the decimal point a dot whatever the device
            // locale. Example: 1234.5 prints 1234.50000000 and 0.5 prints 0.50000000.
            objectString.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(cashDeposit));
        } else {
            objectString.append("null");
        }
        objectString.append(",\"cash-withdrawal\":");
        if (cashWithdrawal != null) {
            // Each amount builds its own formatter, so no formatter state is shared between
            // amounts, calls or threads.
            objectString.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(cashWithdrawal));
        } else {
            objectString.append("null");
        }
        objectString.append(",\"net-cash-flow\":");
        if (netCashFlow != null) {
            // Rounding past eight decimals follows DecimalFormat's default half-even mode:
            // 1.0000000051 prints 1.00000001 and 1.0000000049 prints 1.00000000.
            objectString.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(netCashFlow));
        } else {
            objectString.append("null");
        }
        objectString.append(",\"date\":");
        // Dates get the same null guard as amounts, and an unset date prints null without quotes.
        if (date != null) {
            // The pattern gives day, month, four-digit year, 24-hour time, milliseconds and a
            // numeric zone offset such as +0100, and the US locale keeps the output independent of
            // the device language.
            SimpleDateFormat sdfDateTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            // Without this line the formatter would use the device's default zone, so the printed
            // clock time and offset could differ from the zone the Calendar carries. For example,
            // a Calendar set to UTC prints the offset +0000.
            sdfDateTime.setTimeZone(date.getTimeZone());
            // Dates are quoted and numbers are not, so the two can be told apart in the text.
            objectString.append("\"").append(sdfDateTime.format(date.getTime())).append("\"");
        } else {
            objectString.append("null");
        }
        objectString.append(",\"start-of-period\":");
        if (startOfPeriod != null) {
            // Uses the same format and zone handling as the date field above, applied to the
            // period start.
            SimpleDateFormat sdfDateTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            sdfDateTime.setTimeZone(startOfPeriod.getTimeZone());
            objectString.append("\"").append(sdfDateTime.format(startOfPeriod.getTime())).append("\"");
        } else {
            objectString.append("null");
        }
        objectString.append(",\"discounted-net-flow\":");
        if (discountedNetFlow != null) {
            // Negative amounts keep their sign, so -12.3 prints -12.30000000.
            objectString.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(discountedNetFlow));
        } else {
            objectString.append("null");
        }
        objectString.append(",\"discounted-disbursements\":");
        if (discountedDisbursements != null) {
            objectString.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(discountedDisbursements));
        } else {
            objectString.append("null");
        }
        objectString.append(",\"fee\":");
        if (fee != null) {
            // Large amounts print in full with no thousands separator, so 1500000 prints
            // 1500000.00000000.
            objectString.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(fee));
        } else {
            objectString.append("null");
        }
        objectString.append(",\"tax\":");
        if (tax != null) {
            objectString.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(tax));
        } else {
            objectString.append("null");
        }
        objectString.append(",\"interest\":");
        if (interest != null) {
            objectString.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(interest));
        } else {
            objectString.append("null");
        }
        objectString.append(",\"loan-disbursement\":");
        if (loanDisbursement != null) {
            objectString.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(loanDisbursement));
        } else {
            objectString.append("null");
        }
        objectString.append(",\"other-in-payment\":");
        if (otherInPayment != null) {
            objectString.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(otherInPayment));
        } else {
            objectString.append("null");
        }
        objectString.append(",\"other-out-payment\":");
        if (otherOutPayment != null) {
            objectString.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(otherOutPayment));
        } else {
            objectString.append("null");
        }
        objectString.append(",\"outstanding-principal\":");
        if (outstandingPrincipal != null) {
            objectString.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(outstandingPrincipal));
        } else {
            objectString.append("null");
        }
        objectString.append(",\"principal\":");
        if (principal != null) {
            objectString.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(principal));
        } else {
            objectString.append("null");
        }
        objectString.append(",\"repayment\":");
        if (repayment != null) {
            objectString.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(repayment));
        } else {
            objectString.append("null");
        }
        objectString.append(",\"security-deposit-flows\":");
        if (securityDepositFlows != null) {
            objectString.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(securityDepositFlows));
        } else {
            objectString.append("null");
        }
        objectString.append(",\"total-days\":");
        // totalDays closes the object and is appended raw, like order.
        objectString.append(totalDays);
        objectString.append("}");
        return objectString.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Every field is written unconditionally, nulls included, because the constructor reads
        // exactly twenty slots and has no way to skip one.
        ParcelUtil.writeObject(out, order);
        ParcelUtil.writeObject(out, description);
        ParcelUtil.writeObject(out, cashDeposit);
        ParcelUtil.writeObject(out, cashWithdrawal);
        ParcelUtil.writeObject(out, netCashFlow);
        // The Calendars are handed to ParcelUtil as objects, and the constructor casts the
        // matching slots back to Calendar.
        ParcelUtil.writeObject(out, date);
        ParcelUtil.writeObject(out, startOfPeriod);
        ParcelUtil.writeObject(out, discountedNetFlow);
        ParcelUtil.writeObject(out, discountedDisbursements);
        ParcelUtil.writeObject(out, fee);
        ParcelUtil.writeObject(out, tax);
        ParcelUtil.writeObject(out, interest);
        ParcelUtil.writeObject(out, loanDisbursement);
        ParcelUtil.writeObject(out, otherInPayment);
        ParcelUtil.writeObject(out, otherOutPayment);
        ParcelUtil.writeObject(out, outstandingPrincipal);
        ParcelUtil.writeObject(out, principal);
        ParcelUtil.writeObject(out, repayment);
        ParcelUtil.writeObject(out, securityDepositFlows);
        ParcelUtil.writeObject(out, totalDays);
    }
}
