package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Standing order record passed between components as a Parcelable. Fields are written and read one
 * after another with no names attached, so the parcel layout is fixed only by the order of calls
 * in writeToParcel and the Parcel constructor.
 */
public class StandingOrderDetailsTN implements IDataObject {
    private String nickname;
    private String debtorAccountCurrencyCode;
    private String beneficiaryLogo;
    private String creditorAccountCurrencyCode;
    private ArrayList navigations;
    private ArrayList commands;
    private String creditorName;
    private String creditorAddress;
    private String creditorCity;
    private Integer group;
    private String instrumentType;
    private String debtorAccountNumber;
    private String creditorReference;
    private String paymentDescription;

    public StandingOrderDetailsTN() {
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel. Each read must sit at the same
     * position as its matching write. Reordering, adding or dropping a field on one side only
     * shifts every later value. Neighbouring Strings would then swap silently, and the next
     * differently typed cast throws ClassCastException. Add new fields at the same position in
     * both methods.
     */
    public StandingOrderDetailsTN(Parcel parcel) {
        arrangementNumber = (String) ParcelUtil.readObject(parcel);
        nickname = (String) ParcelUtil.readObject(parcel);
        customerNumber = (String) ParcelUtil.readObject(parcel);
        customerName = (String) ParcelUtil.readObject(parcel);
        creditorAccountNumber = (String) ParcelUtil.readObject(parcel);
        debtorAccountNumber = (String) ParcelUtil.readObject(parcel);
        paymentDescription = (String) ParcelUtil.readObject(parcel);
        instrumentType = (String) ParcelUtil.readObject(parcel);
        purposeCode = (String) ParcelUtil.readObject(parcel);
        // The cast fixes the stored type: amountAmount must arrive as a Double, and the dates
        // below as Calendar objects. A writer that stores another numeric wrapper or a different
        // date type makes this cast throw.
        amountAmount = (Double) ParcelUtil.readObject(parcel);
        amountCode = (String) ParcelUtil.readObject(parcel);
        creditorName = (String) ParcelUtil.readObject(parcel);
        creditorAddress = (String) ParcelUtil.readObject(parcel);
        creditorCity = (String) ParcelUtil.readObject(parcel);
        creditorCountryCode = (String) ParcelUtil.readObject(parcel);
        debtorName = (String) ParcelUtil.readObject(parcel);
        debtorAddress = (String) ParcelUtil.readObject(parcel);
        debtorCity = (String) ParcelUtil.readObject(parcel);
        debtorCountryCode = (String) ParcelUtil.readObject(parcel);
        debtorReference = (String) ParcelUtil.readObject(parcel);
        creditorReference = (String) ParcelUtil.readObject(parcel);
        creditorReferenceModel = (String) ParcelUtil.readObject(parcel);
        debtorReferenceModel = (String) ParcelUtil.readObject(parcel);
        // isFixed travels as an Integer, not a Boolean, so writers must keep that boxed type.
        this.isFixed = (Integer) ParcelUtil.readObject(parcel);
        firstPaymentDate = (Calendar) ParcelUtil.readObject(parcel);
        frequencyPeriod = (Integer) ParcelUtil.readObject(parcel);
        frequencyPeriodUnitOfTime = (String) ParcelUtil.readObject(parcel);
        nextPaymentDate = (Calendar) ParcelUtil.readObject(parcel);
        startDate = (Calendar) ParcelUtil.readObject(parcel);
        endDate = (Calendar) ParcelUtil.readObject(parcel);
        purpose = (String) ParcelUtil.readObject(parcel);
        lifecycleStatus = (String) ParcelUtil.readObject(parcel);
        this.group = (Integer) ParcelUtil.readObject(parcel);
        code = (Integer) ParcelUtil.readObject(parcel);
        // each list is stored as its size followed by its items
        int navigationsCount = (Integer) ParcelUtil.readObject(parcel);
        // The count is unboxed into an int, so a null at this position throws
        // NullPointerException. writeToParcel always writes the size of a non-null list, so its
        // own output always has a count here. With a count of 0 the loop never runs and the result
        // is an empty, non-null list.
        navigations = new ArrayList(navigationsCount);
        while (navigationsCount-- > 0) {
            // Every item is cast to LinkTN, so navigations can only carry LinkTN elements. Any
            // other element already fails in writeToParcel's loop cast.
            navigations.add(LinkTN.class.cast(ParcelUtil.readObject(parcel)));
        }
        int commandsCount = (Integer) ParcelUtil.readObject(parcel);
        // Same layout as navigations: a count, then exactly that many LinkTN items.
        commands = new ArrayList(commandsCount);
        while (commandsCount-- > 0) {
            commands.add(LinkTN.class.cast(ParcelUtil.readObject(parcel)));
        }
        // These fields follow the variable-length lists, so a wrong count above misaligns every
        // one of them.
        uri = (String) ParcelUtil.readObject(parcel);
        creditorAccountCurrencyCode = (String) ParcelUtil.readObject(parcel);
        debtorAccountCurrencyCode = (String) ParcelUtil.readObject(parcel);
        beneficiaryLogo = (String) ParcelUtil.readObject(parcel);
    }

    /**
     * Android finds this static field by the name CREATOR when it unparcels this type, so the
     * field must stay public, static and named this way.
     */
    public static final Parcelable.Creator CREATOR = new StandingOrderDetailsTNCreator();

    /**
     * Gets the value of the debtorAccountCurrencyCode property.
     */
    public final String getDebtorAccountCurrencyCode() {
        return debtorAccountCurrencyCode;
    }

    /**
     * Sets the value of the creditorAccountCurrencyCode property.
     *
     * @see #getCreditorAccountCurrencyCode
     */
    public final void setCreditorAccountCurrencyCode(String value) {
        this.creditorAccountCurrencyCode = value;
    }

    /**
     * Gets the value of the beneficiaryLogo property.
     *
     */
    public final String getBeneficiaryLogo() {
        return beneficiaryLogo;
    }

    /**
     * Sets the value of the debtorAccountCurrencyCode property.
     *
     * @see #getDebtorAccountCurrencyCode
     */
    public final void setDebtorAccountCurrencyCode(String value) {
        this.debtorAccountCurrencyCode = value;
    }

    /**
     * Sets the value of the beneficiaryLogo property.
     *
     * @see #getBeneficiaryLogo
     */
    public final void setBeneficiaryLogo(String value) {
        this.beneficiaryLogo = value;
    }

    /**
     * Gets the value of the arrangementNumber property.
     */
    public final String getArrangementNumber() {
        return arrangementNumber;
    }

    /**
     * Gets the value of the amountAmount property.
     */
    public final Double getAmountAmount() {
        return amountAmount;
    }

    /**
     * Sets the value of the isFixed property.
     */
    public final void setIsFixed(Integer value) {
        this.isFixed = value;
    }

    /**
     * Sets the value of the amountAmount property.
     *
     * @see #getAmountAmount
     */
    public final void setAmountAmount(Double value) {
        this.amountAmount = value;
    }

    /**
     * Sets the value of the arrangementNumber property.
     *
     * @see #getArrangementNumber
     */
    public final void setArrangementNumber(String value) {
        this.arrangementNumber = value;
    }

    /**
     * Gets the value of the navigations property.
     */
    public final ArrayList getNavigations() {
        // Creates an empty list on first access, so callers, writeToParcel and toString never get
        // null. A null passed to setNavigations is replaced here on the next get.
        if (navigations == null)
            navigations = new ArrayList();
        return this.navigations;
    }

    /**
     * Sets the value of the firstPaymentDate property.
     *
     * @see #getFirstPaymentDate
     */
    public final void setFirstPaymentDate(Calendar value) {
        this.firstPaymentDate = value;
    }

    /**
     * Sets the value of the navigations property.
     *
     * @see #getNavigations
     */
    public final void setNavigations(ArrayList value) {
        // Keeps the caller's list object itself, so later changes the caller makes to that list
        // show up here. Null is accepted and turns into an empty list on the next getNavigations.
        this.navigations = value;
    }

    /**
     * Gets the value of the nickname property.
     */
    public final String getNickname() {
        return nickname;
    }

    /**
     * Sets the value of the frequencyPeriod property.
     *
     * @see #getFrequencyPeriod
     */
    public final void setFrequencyPeriod(Integer value) {
        this.frequencyPeriod = value;
    }

    /**
     * Sets the value of the nickname property.
     *
     * @see #getNickname
     */
    public final void setNickname(String value) {
        this.nickname = value;
    }

    /**
     * Sets the value of the commands property.
     *
     * @see #getCommands
     */
    public final void setCommands(ArrayList value) {
        // Keeps the caller's list object. Null is accepted and turns into an empty list on the
        // next getCommands.
        this.commands = value;
    }

    /**
     * Gets the value of the commands property.
     */
    public final ArrayList getCommands() {
        // Same lazy creation as getNavigations, so the command count written to the parcel is
        // never taken from a null list.
        if (commands == null) {
            commands = new ArrayList();
        }
        return this.commands;
    }

    /**
     * Sets the value of the nextPaymentDate property.
     *
     * @see #getNextPaymentDate
     */
    public final void setNextPaymentDate(Calendar value) {
        this.nextPaymentDate = value;
    }

    /**
     * Gets the value of the creditorAccountNumber property.
     */
    public final String getCreditorAccountNumber() {
        return creditorAccountNumber;
    }

    /**
     * Sets the value of the group property.
     */
    public final void setGroup(Integer value) {
        this.group = value;
    }

    /**
     * Sets the value of the customerNumber property.
     */
    public final void setCustomerNumber(String value) {
        this.customerNumber = value;
    }

    /**
     * Sets the value of the startDate property.
     */
    public final void setStartDate(Calendar value) {
        this.startDate = value;
    }

    /**
     * Gets the value of the debtorAccountNumber property.
     */
    public final String getDebtorAccountNumber() {
        return debtorAccountNumber;
    }

    /**
     * Sets the value of the endDate property.
     *
     * @see #getEndDate
     */
    public final void setEndDate(Calendar value) {
        this.endDate = value;
    }

    /**
     * Sets the value of the code property.
     */
    public final void setCode(Integer value) {
        this.code = value;
    }

    /**
     * Sets the value of the customerName property.
     */
    public final void setCustomerName(String value) {
        this.customerName = value;
    }

    /**
     * Gets the value of the paymentDescription property.
     */
    public final String getPaymentDescription() {
        return paymentDescription;
    }

    /**
     * Sets the value of the creditorAccountNumber property.
     *
     * @see #getCreditorAccountNumber
     */
    public final void setCreditorAccountNumber(String value) {
        this.creditorAccountNumber = value;
    }

    /**
     * Gets the value of the purposeCode property.
     */
    public final String getPurposeCode() {
        return purposeCode;
    }

    /**
     * Sets the value of the debtorAccountNumber property.
     *
     * @see #getDebtorAccountNumber
     */
    public final void setDebtorAccountNumber(String value) {
        this.debtorAccountNumber = value;
    }

    /**
     * Sets the value of the paymentDescription property.
     *
     * @see #getPaymentDescription
     */
    public final void setPaymentDescription(String value) {
        this.paymentDescription = value;
    }

    /**
     * Gets the value of the amountCode property.
     */
    public final String getAmountCode() {
        return amountCode;
    }

    /**
     * Sets the value of the instrumentType property.
     */
    public final void setInstrumentType(String value) {
        this.instrumentType = value;
    }

    /**
     * Gets the value of the creditorName property.
     */
    public final String getCreditorName() {
        return creditorName;
    }

    /**
     * Sets the value of the purposeCode property.
     *
     * @see #getPurposeCode
     */
    public final void setPurposeCode(String value) {
        this.purposeCode = value;
    }

    /**
     * Gets the value of the creditorAddress property.
     */
    public final String getCreditorAddress() {
        return creditorAddress;
    }

    /**
     * Sets the value of the amountCode property.
     *
     * @see #getAmountCode
     */
    public final void setAmountCode(String value) {
        this.amountCode = value;
    }

    /**
     * Gets the value of the creditorCity property.
     */
    public final String getCreditorCity() {
        return creditorCity;
    }

    /**
     * Sets the value of the creditorName property.
     *
     * @see #getCreditorName
     */
    public final void setCreditorName(String value) {
        this.creditorName = value;
    }

    /**
     * Gets the value of the debtorName property.
     */
    public final String getDebtorName() {
        return debtorName;
    }

    /**
     * Sets the value of the creditorAddress property.
     *
     * @see #getCreditorAddress
     */
    public final void setCreditorAddress(String value) {
        this.creditorAddress = value;
    }

    /**
     * Gets the value of the debtorAddress property.
     */
    public final String getDebtorAddress() {
        return debtorAddress;
    }

    /**
     * Sets the value of the creditorCity property.
     *
     * @see #getCreditorCity
     */
    public final void setCreditorCity(String value) {
        this.creditorCity = value;
    }

    /**
     * Gets the value of the debtorCity property.
     */
    public final String getDebtorCity() {
        return debtorCity;
    }

    /**
     * Sets the value of the creditorCountryCode property.
     */
    public final void setCreditorCountryCode(String value) {
        this.creditorCountryCode = value;
    }

    /**
     * Gets the value of the creditorReference property.
     */
    public final String getCreditorReference() {
        return creditorReference;
    }

    /**
     * Sets the value of the debtorName property.
     *
     * @see #getDebtorName
     */
    public final void setDebtorName(String value) {
        this.debtorName = value;
    }

    /**
     * Gets the value of the creditorReferenceModel property.
     */
    public final String getCreditorReferenceModel() {
        return creditorReferenceModel;
    }

    /**
     * Sets the value of the debtorAddress property.
     *
     * @see #getDebtorAddress
     */
    public final void setDebtorAddress(String value) {
        this.debtorAddress = value;
    }

    /**
     * Gets the value of the firstPaymentDate property.
     */
    public final Calendar getFirstPaymentDate() {
        return firstPaymentDate;
    }

    /**
     * Sets the value of the debtorCity property.
     *
     * @see #getDebtorCity
     */
    public final void setDebtorCity(String value) {
        this.debtorCity = value;
    }

    /**
     * Gets the value of the frequencyPeriod property.
     */
    public final Integer getFrequencyPeriod() {
        return frequencyPeriod;
    }

    /**
     * Sets the value of the debtorCountryCode property.
     */
    public final void setDebtorCountryCode(String value) {
        this.debtorCountryCode = value;
    }

    /**
     * Gets the value of the frequencyPeriodUnitOfTime property.
     */
    public final String getFrequencyPeriodUnitOfTime() {
        return frequencyPeriodUnitOfTime;
    }

    /**
     * Sets the value of the debtorReference property.
     */
    public final void setDebtorReference(String value) {
        this.debtorReference = value;
    }

    /**
     * Gets the value of the nextPaymentDate property.
     */
    public final Calendar getNextPaymentDate() {
        return nextPaymentDate;
    }

    /**
     * Sets the value of the creditorReference property.
     *
     * @see #getCreditorReference
     */
    public final void setCreditorReference(String value) {
        this.creditorReference = value;
    }

    /**
     * Gets the value of the endDate property.
     */
    public final Calendar getEndDate() {
        return endDate;
    }

    /**
     * Sets the value of the creditorReferenceModel property.
     *
     * @see #getCreditorReferenceModel
     */
    public final void setCreditorReferenceModel(String value) {
        this.creditorReferenceModel = value;
    }

    /**
     * Gets the value of the group property.
     */
    public final Integer getGroup() {
        return group;
    }

    /**
     * Sets the value of the debtorReferenceModel property.
     */
    public final void setDebtorReferenceModel(String value) {
        this.debtorReferenceModel = value;
    }

    /**
     * Gets the value of the code property.
     */
    public final Integer getCode() {
        return code;
    }

    /**
     * Sets the value of the frequencyPeriodUnitOfTime property.
     *
     * @see #getFrequencyPeriodUnitOfTime
     */
    public final void setFrequencyPeriodUnitOfTime(String value) {
        this.frequencyPeriodUnitOfTime = value;
    }

    /**
     * Sets the value of the purpose property.
     */
    public final void setPurpose(String value) {
        this.purpose = value;
    }

    /**
     * Sets the value of the lifecycleStatus property.
     */
    public final void setLifecycleStatus(String value) {
        this.lifecycleStatus = value;
    }

    /**
     * These fields are declared after the accessors. Where a field is declared has no effect on
     * the parcel layout; only the order of the read and write calls matters.
     */
    private String arrangementNumber;
    private String creditorAccountNumber;
    private String purposeCode;
    private String amountCode;
    private String debtorName;
    private String debtorAddress;
    private String debtorCity;
    private String debtorCountryCode;
    private String debtorReference;
    private String creditorReferenceModel;
    private String debtorReferenceModel;
    private String purpose;
    private String lifecycleStatus;
    private String customerNumber;
    private String customerName;
    private Double amountAmount;
    private String creditorCountryCode;
    private Integer frequencyPeriod;
    private String frequencyPeriodUnitOfTime;
    private Calendar startDate;
    private Calendar endDate;
    private Integer isFixed;
    private Calendar firstPaymentDate;
    private Calendar nextPaymentDate;
    private Integer code;
    private String uri;

    @Override
    public int describeContents() {
        // Returns 0, declaring no special parcel contents such as file descriptors.
        return 0;
    }

    /**
     * Writes every field in exactly the order the Parcel constructor reads them. The flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, arrangementNumber);
        ParcelUtil.writeObject(parcel, nickname);
        ParcelUtil.writeObject(parcel, customerNumber);
        ParcelUtil.writeObject(parcel, customerName);
        ParcelUtil.writeObject(parcel, creditorAccountNumber);
        ParcelUtil.writeObject(parcel, debtorAccountNumber);
        ParcelUtil.writeObject(parcel, paymentDescription);
        ParcelUtil.writeObject(parcel, instrumentType);
        ParcelUtil.writeObject(parcel, purposeCode);
        ParcelUtil.writeObject(parcel, amountAmount);
        ParcelUtil.writeObject(parcel, amountCode);
        ParcelUtil.writeObject(parcel, creditorName);
        ParcelUtil.writeObject(parcel, creditorAddress);
        ParcelUtil.writeObject(parcel, creditorCity);
        ParcelUtil.writeObject(parcel, creditorCountryCode);
        ParcelUtil.writeObject(parcel, debtorName);
        ParcelUtil.writeObject(parcel, debtorAddress);
        ParcelUtil.writeObject(parcel, debtorCity);
        ParcelUtil.writeObject(parcel, debtorCountryCode);
        ParcelUtil.writeObject(parcel, debtorReference);
        ParcelUtil.writeObject(parcel, creditorReference);
        ParcelUtil.writeObject(parcel, creditorReferenceModel);
        ParcelUtil.writeObject(parcel, debtorReferenceModel);
        ParcelUtil.writeObject(parcel, isFixed);
        ParcelUtil.writeObject(parcel, firstPaymentDate);
        ParcelUtil.writeObject(parcel, frequencyPeriod);
        ParcelUtil.writeObject(parcel, frequencyPeriodUnitOfTime);
        ParcelUtil.writeObject(parcel, nextPaymentDate);
        ParcelUtil.writeObject(parcel, startDate);
        ParcelUtil.writeObject(parcel, endDate);
        ParcelUtil.writeObject(parcel, purpose);
        ParcelUtil.writeObject(parcel, lifecycleStatus);
        ParcelUtil.writeObject(parcel, group);
        ParcelUtil.writeObject(parcel, code);
        // Goes through the getter instead of the field, so a null list is written as size 0 and
        // the reader always finds a count.
        ParcelUtil.writeObject(parcel, getNavigations().size());
        // The loop cast throws ClassCastException if the list holds anything other than LinkTN,
        // before any of its items are written.
        for (LinkTN navigationsItem : (ArrayList<LinkTN>) getNavigations()) {
            ParcelUtil.writeObject(parcel, navigationsItem);
        }
        ParcelUtil.writeObject(parcel, getCommands().size());
        for (LinkTN commandsItem : (ArrayList<LinkTN>) getCommands()) {
            ParcelUtil.writeObject(parcel, commandsItem);
        }
        ParcelUtil.writeObject(parcel, uri);
        ParcelUtil.writeObject(parcel, creditorAccountCurrencyCode);
        ParcelUtil.writeObject(parcel, debtorAccountCurrencyCode);
        ParcelUtil.writeObject(parcel, beneficiaryLogo);
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append("{");
        ret.append("\"arrangement-number\":").append(this.arrangementNumber != null ? "\"" + this.arrangementNumber + "\"" : null);
        ret.append(",\"nickname\":").append(this.nickname != null ? "\"" + this.nickname + "\"" : null);
        ret.append(",\"customer-number\":").append(this.customerNumber != null ? "\"" + this.customerNumber + "\"" : null);
        ret.append(",\"customer-name\":").append(this.customerName != null ? "\"" + this.customerName + "\"" : null);
        ret.append(",\"creditor-account-number\":").append(this.creditorAccountNumber != null ? "\"" + this.creditorAccountNumber + "\"" : null);
        ret.append(",\"debtor-account-number\":").append(this.debtorAccountNumber != null ? "\"" + this.debtorAccountNumber + "\"" : null);
        ret.append(",\"payment-description\":").append(this.paymentDescription != null ? "\"" + this.paymentDescription + "\"" : null);
        ret.append(",\"instrument-type\":").append(this.instrumentType != null ? "\"" + this.instrumentType + "\"" : null);
        ret.append(",\"purpose-code\":").append(this.purposeCode != null ? "\"" + this.purposeCode + "\"" : null);
        if (this.amountAmount != null) {
            // Always prints eight decimals with a dot separator, whatever the device locale. For
            // example, 1234.5 prints as 1234.50000000. The pattern has no grouping, so no
            // thousands separators appear.
            ret.append(",\"amount-amount\":").append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(this.amountAmount));
        } else {
            ret.append(",\"amount-amount\":null");
        }
        ret.append(",\"amount-code\":").append(this.amountCode != null ? "\"" + this.amountCode + "\"" : null);
        ret.append(",\"creditor-name\":").append(this.creditorName != null ? "\"" + this.creditorName + "\"" : null);
        ret.append(",\"creditor-address\":").append(this.creditorAddress != null ? "\"" + this.creditorAddress + "\"" : null);
        ret.append(",\"creditor-city\":").append(this.creditorCity != null ? "\"" + this.creditorCity + "\"" : null);
        ret.append(",\"creditor-country-code\":").append(this.creditorCountryCode != null ? "\"" + this.creditorCountryCode + "\"" : null);
        ret.append(",\"debtor-name\":").append(this.debtorName != null ? "\"" + this.debtorName + "\"" : null);
        ret.append(",\"debtor-address\":").append(this.debtorAddress != null ? "\"" + this.debtorAddress + "\"" : null);
        ret.append(",\"debtor-city\":").append(this.debtorCity != null ? "\"" + this.debtorCity + "\"" : null);
        ret.append(",\"debtor-country-code\":").append(this.debtorCountryCode != null ? "\"" + this.debtorCountryCode + "\"" : null);
        ret.append(",\"debtor-reference\":").append(this.debtorReference != null ? "\"" + this.debtorReference + "\"" : null);
        ret.append(",\"creditor-reference\":").append(this.creditorReference != null ? "\"" + this.creditorReference + "\"" : null);
        ret.append(",\"creditor-reference-model\":").append(this.creditorReferenceModel != null ? "\"" + this.creditorReferenceModel + "\"" : null);
        ret.append(",\"debtor-reference-model\":").append(this.debtorReferenceModel != null ? "\"" + this.debtorReferenceModel + "\"" : null);
        ret.append(",\"is-fixed\":").append(this.isFixed);
        if (this.firstPaymentDate != null) {
            // Formats the date in the calendar's own time zone, not the device's. The output is
            // day-month-year, then time with milliseconds, then a numeric offset such as +0100.
            // Locale.US keeps the digits and separators stable.
            DateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            df.setTimeZone(firstPaymentDate.getTimeZone());
            ret.append(",\"first-payment-date\":").append(df.format(firstPaymentDate.getTime()));
        } else {
            ret.append(",\"first-payment-date\":null");
        }
        ret.append(",\"frequecy-period\":").append(this.frequencyPeriod);
        ret.append(",\"frequecy-period-unit-of-time\":").append(this.frequencyPeriodUnitOfTime != null ? "\"" + this.frequencyPeriodUnitOfTime + "\"" : null);
        if (this.nextPaymentDate != null) {
            DateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            df.setTimeZone(nextPaymentDate.getTimeZone());
            ret.append(",\"next-payment-date\":").append(df.format(nextPaymentDate.getTime()));
        } else {
            ret.append(",\"next-payment-date\":null");
        }
        if (this.startDate != null) {
            DateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            df.setTimeZone(startDate.getTimeZone());
            ret.append(",\"start-date\":").append(df.format(startDate.getTime()));
        } else {
            ret.append(",\"start-date\":null");
        }
        if (this.endDate != null) {
            DateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            df.setTimeZone(endDate.getTimeZone());
            ret.append(",\"end-date\":").append(df.format(endDate.getTime()));
        } else {
            ret.append(",\"end-date\":null");
        }
        ret.append(",\"purpose\":").append(this.purpose != null ? "\"" + this.purpose + "\"" : null);
        ret.append(",\"lifecycle-status\":").append(this.lifecycleStatus != null ? "\"" + this.lifecycleStatus + "\"" : null);
        ret.append(",\"group\":").append(this.group);
        ret.append(",\"code\":").append(this.code);
        // Uses the getters, so a null list prints as [], and calling toString can replace a null
        // list field with an empty one. Items print through ArrayList.toString, each as its own
        // toString inside brackets.
        ret.append(",\"navigations\":").append(getNavigations());
        ret.append(",\"commands\":").append(getCommands());
        ret.append(",\"uri\":").append(this.uri != null ? "\"" + this.uri + "\"" : null);
        ret.append(",\"creditor-account-currency-code\":").append(this.creditorAccountCurrencyCode != null ? "\"" + this.creditorAccountCurrencyCode + "\"" : null);
        ret.append(",\"debtor-account-currency-code\":").append(this.debtorAccountCurrencyCode != null ? "\"" + this.debtorAccountCurrencyCode + "\"" : null);
        ret.append(",\"beneficiary-logo\":").append(this.beneficiaryLogo != null ? "\"" + this.beneficiaryLogo + "\"" : null);
        ret.append("}");
        return ret.toString();
    }

    /**
     * Gets the value of the creditorAccountCurrencyCode property.
     *
     */
    public final String getCreditorAccountCurrencyCode() {
        return creditorAccountCurrencyCode;
    }

    /**
     * Sets the value of the uri property.
     */
    public final void setUri(String value) {
        this.uri = value;
    }
}
