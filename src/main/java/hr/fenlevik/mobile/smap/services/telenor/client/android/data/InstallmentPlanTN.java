/*
 * Holds one installment of a plan as nullable boxed fields and moves it between Android components
 * through the Parcelable contract. Values come in through the setters or through the Parcel
 * constructor. writeToParcel writes all eighteen fields in a fixed order, and the Parcel
 * constructor reads them back in that same order, so the two lists must always change together.
 * CREATOR is the entry point Android uses to rebuild single instances and arrays. toString renders
 * a JSON-like text in which strings are quoted, missing values print as null, amounts carry eight
 * decimals and the date is shown in its own time zone. Nothing is validated or defaulted, so every
 * getter can return null.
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

/**
	 * Data object for a single installment of an installment plan.
	 */
	public class InstallmentPlanTN implements IDataObject {

		/**
		 * Several fields, such as this one, charged, feeAmount, originalUnikum and
		 * originalAccount, have a setter but no getter here, so in this class their values are
		 * read back only by toString and writeToParcel.
		 */
		private String accountNumber;
		private Integer sequenceNumber;
		/**
		 * The setter and getter store and return the same Calendar reference, so a caller that
		 * changes the returned Calendar also changes this installment. The Calendar's own time
		 * zone is what toString uses when it prints the date.
		 */
		private Calendar installmentDate;
		private String currencyCode;
		/**
		 * All five amounts are nullable Doubles with no rule tying them together; for example,
		 * principal plus interest plus fee is never checked against installmentAmount.
		 */
		private Double loanAmount;
		private Double installmentAmount;
		private Double principalAmount;
		private Double interestAmount;
		private Double feeAmount;
		/**
		 * Boolean wrappers keep three states: true, false and null, where null means never set.
		 * toString prints each of the three as written.
		 */
		private Boolean charged;
		private String description;
		private String originalUnikum;
		private Boolean skippable;
		private String originalAccount;
		private String beneficiaryHolderName;
		private Integer totalInstallmentCount;
		/**
		 * status and paymentDay have no setters in this class, so they get values only from the
		 * Parcel constructor and are read through getStatus and getPaymentDay.
		 */
		private String status;
		private Boolean paymentDay;

		/**
		 * Leaves every field null; callers fill the object through the setters.
		 */
		public InstallmentPlanTN() {
		}

		/**
		 * Gets the value of the sequenceNumber property.
		 *
		 */
		public final Integer getSequenceNumber() {
			return sequenceNumber;
		}

		/**
		 * Sets the value of the charged property.
		 *
		 */
		public final void setCharged(Boolean value) {
			this.charged = value;
		}

		/**
		 * Sets the value of the installmentDate property.
		 *
		 */
		public final void setInstallmentDate(Calendar value) {
			this.installmentDate = value;
		}

		/**
		 * Sets the value of the loanAmount property.
		 *
		 */
		public final void setLoanAmount(Double value) {
			this.loanAmount = value;
		}

		/**
		 * Sets the value of the sequenceNumber property.
		 *
		 */
		public final void setSequenceNumber(Integer value) {
			this.sequenceNumber = value;
		}

		/**
		 * Sets the value of the accountNumber property.
		 *
		 */
		public final void setAccountNumber(String value) {
			this.accountNumber = value;
		}

		/**
		 * Gets the value of the installmentDate property.
		 *
		 */
		public final Calendar getInstallmentDate() {
			return installmentDate;
		}

		/**
		 * Sets the value of the skippable property.
		 *
		 */
		public final void setSkippable(Boolean value) {
			this.skippable = value;
		}

		/**
		 * Sets the value of the installmentAmount property.
		 *
		 */
		public final void setInstallmentAmount(Double value) {
			this.installmentAmount = value;
		}

		/**
		 * Sets the value of the totalInstallmentCount property.
		 *
		 */
		public final void setTotalInstallmentCount(Integer value) {
			this.totalInstallmentCount = value;
		}

		/**
		 * Sets the value of the currencyCode property.
		 *
		 */
		public final void setCurrencyCode(String value) {
			this.currencyCode = value;
		}

		/**
		 * Gets the value of the currencyCode property.
		 *
		 */
		public final String getCurrencyCode() {
			return currencyCode;
		}

		/**
		 * Sets the value of the principalAmount property.
		 *
		 */
		public final void setPrincipalAmount(Double value) {
			this.principalAmount = value;
		}

		/**
		 * Sets the value of the description property.
		 *
		 */
		public final void setDescription(String value) {
			this.description = value;
		}

		/**
		 * Gets the value of the loanAmount property.
		 *
		 */
		public final Double getLoanAmount() {
			return loanAmount;
		}

		/**
		 * Sets the value of the interestAmount property.
		 *
		 */
		public final void setInterestAmount(Double value) {
			this.interestAmount = value;
		}

		/**
		 * Sets the value of the originalUnikum property.
		 *
		 */
		public final void setOriginalUnikum(String value) {
			this.originalUnikum = value;
		}

		/**
		 * Gets the value of the installmentAmount property.
		 *
		 */
		public final Double getInstallmentAmount() {
			return installmentAmount;
		}

		/**
		 * Sets the value of the feeAmount property.
		 *
		 */
		public final void setFeeAmount(Double value) {
			this.feeAmount = value;
		}

		/**
		 * Sets the value of the originalAccount property.
		 *
		 */
		public final void setOriginalAccount(String value) {
			this.originalAccount = value;
		}

		/**
		 * Gets the value of the description property.
		 *
		 */
		public final String getDescription() {
			return description;
		}

		/**
		 * Sets the value of the beneficiaryHolderName property.
		 *
		 */
		public final void setBeneficiaryHolderName(String value) {
			this.beneficiaryHolderName = value;
		}

		/**
		 * Gets the value of the skippable property.
		 *
		 */
		public final Boolean isSkippable() {
			// Returns the wrapper as stored, which is null until setSkippable is called, so using
			// the result directly in a condition unboxes it and throws NullPointerException.
			return skippable;
		}

		/**
		 * Gets the value of the beneficiaryHolderName property.
		 *
		 */
		public final String getBeneficiaryHolderName() {
			return beneficiaryHolderName;
		}

		/**
		 * Gets the value of the totalInstallmentCount property.
		 *
		 */
		public final Integer getTotalInstallmentCount() {
			return totalInstallmentCount;
		}

		@Override
    public int describeContents() {
      // Zero tells the Parcelable framework that the parcel holds no special objects such as file
      // descriptors.
      return 0;
    }

		/**
		 * Builds the text field by field; the first key has no leading comma and every later key
		 * starts with one, so the output never ends with a trailing comma.
		 */
		@Override
    public String toString() {
      StringBuilder string = new StringBuilder();
      string.append("{");
      
      string.append("\"account-number\":");
      // The ternary yields a String, so a null value goes to StringBuilder.append(String) and
      // prints the bare word null without quotes, while a set value is wrapped in double quotes.
      string.append(null != this.accountNumber ? "\""+ this.accountNumber + "\"" : null);
      
      string.append(",\"sequence-number\":");
      string.append(this.sequenceNumber);
      
      string.append(",\"installment-date\":");
      if (null != this.installmentDate) {
        // The pattern gives two-digit day, month, four-digit year, 24-hour time with milliseconds
        // and a numeric offset such as +0100. A new formatter is built on each call, so no
        // formatter instance is shared between threads.
        SimpleDateFormat dateFormater = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
        // Without this line the formatter would use the device's default zone, and the printed
        // time and offset could differ from the zone stored in the Calendar.
        dateFormater.setTimeZone(this.installmentDate.getTimeZone());
        string.append("\"").append(dateFormater.format(this.installmentDate.getTime())).append("\"");
      } else {
        string.append("null");
      }
      
      string.append(",\"currency-code\":");
      string.append(null != this.currencyCode ? "\""+ this.currencyCode + "\"" : null);
      
      string.append(",\"loan-amount\":");
      if (null != this.loanAmount) {
        // A pattern of 0.00000000 with US symbols gives at least one integer digit, exactly eight
        // decimals, a period as separator and no grouping. For example, 1500.5 prints as
        // 1500.50000000, and 0.123456789 rounds half-even to 0.12345679.
        string.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(this.loanAmount));
      } else {
        string.append("null");
      }
      
      string.append(",\"installment-amount\":");
      if (null != this.installmentAmount) {
        string.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(this.installmentAmount));
      } else {
        string.append("null");
      }
      
      string.append(",\"principal-amount\":");
      if (null != this.principalAmount) {
        string.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(this.principalAmount));
      } else {
        string.append("null");
      }
      
      string.append(",\"interest-amount\":");
      if (null != this.interestAmount) {
        string.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(this.interestAmount));
      } else {
        string.append("null");
      }
      
      string.append(",\"fee-amount\":");
      if (null != this.feeAmount) {
        string.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(this.feeAmount));
      } else {
        string.append("null");
      }
      
      string.append(",\"charged\":");
      string.append(this.charged);
      
      string.append(",\"description\":");
      string.append(null != this.description ? "\""+ this.description + "\"" : null);
      
      string.append(",\"original-unikum\":");
      string.append(null != this.originalUnikum ? "\""+ this.originalUnikum + "\"" : null);
      
      string.append(",\"is-skippable\":");
      string.append(this.skippable);
      
      string.append(",\"original-account\":");
      string.append(null != this.originalAccount ? "\""+ this.originalAccount + "\"" : null);
      
      string.append(",\"beneficiary-holder-name\":");
      string.append(null != this.beneficiaryHolderName ? "\""+ this.beneficiaryHolderName + "\"" : null);
      
      string.append(",\"total-installment-count\":");
      string.append(this.totalInstallmentCount);
      
      string.append("}");
      return string.toString();
    }

		@Override
    public void writeToParcel(Parcel parcel, int flags) {
      // Each ParcelUtil call appends one value. The Parcel constructor must read the same number
      // of values in the same order, or every later field will be read from the wrong position.
      ParcelUtil.writeObject(parcel, this.accountNumber);
      ParcelUtil.writeObject(parcel, this.sequenceNumber);
      ParcelUtil.writeObject(parcel, this.installmentDate);
      ParcelUtil.writeObject(parcel, this.currencyCode);
      ParcelUtil.writeObject(parcel, this.loanAmount);
      ParcelUtil.writeObject(parcel, this.installmentAmount);
      ParcelUtil.writeObject(parcel, this.principalAmount);
      ParcelUtil.writeObject(parcel, this.interestAmount);
      ParcelUtil.writeObject(parcel, this.feeAmount);
      ParcelUtil.writeObject(parcel, this.charged);
      ParcelUtil.writeObject(parcel, this.description);
      ParcelUtil.writeObject(parcel, this.originalUnikum);
      ParcelUtil.writeObject(parcel, this.skippable);
      ParcelUtil.writeObject(parcel, this.originalAccount);
      ParcelUtil.writeObject(parcel, this.beneficiaryHolderName);
      ParcelUtil.writeObject(parcel, this.totalInstallmentCount);
      // status and paymentDay are written last; the Parcel constructor reads them last as well.
      ParcelUtil.writeObject(parcel, status);
      ParcelUtil.writeObject(parcel, paymentDay);
    }
    
    /**
     * Android finds this public static field by its name, CREATOR, when it rebuilds the object
     * from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Creator<InstallmentPlanTN>() {
      
      @Override
      public InstallmentPlanTN[] newArray(int size) {
        // Returns an array of the requested length in which every slot is null.
        return new InstallmentPlanTN[size];
      }
      
      @Override
      public InstallmentPlanTN createFromParcel(Parcel parcel) {
        return new InstallmentPlanTN(parcel);
      }
    };
    
    /**
     * Reads the values in exactly the order writeToParcel wrote them. Each cast must match the
     * type written at that position; if the order shifts, a cast throws ClassCastException or a
     * value ends up in the wrong field.
     */
    public InstallmentPlanTN(Parcel parcel) {
      this.accountNumber = (String) ParcelUtil.readObject(parcel);
      this.sequenceNumber = (Integer) ParcelUtil.readObject(parcel);
      this.installmentDate = (Calendar) ParcelUtil.readObject(parcel);
      this.currencyCode = (String) ParcelUtil.readObject(parcel);
      this.loanAmount = (Double) ParcelUtil.readObject(parcel);
      this.installmentAmount = (Double) ParcelUtil.readObject(parcel);
      this.principalAmount = (Double) ParcelUtil.readObject(parcel);
      this.interestAmount = (Double) ParcelUtil.readObject(parcel);
      this.feeAmount = (Double) ParcelUtil.readObject(parcel);
      this.charged = (Boolean) ParcelUtil.readObject(parcel);
      this.description = (String) ParcelUtil.readObject(parcel);
      this.originalUnikum = (String) ParcelUtil.readObject(parcel);
      this.skippable = (Boolean) ParcelUtil.readObject(parcel);
      this.originalAccount = (String) ParcelUtil.readObject(parcel);
      this.beneficiaryHolderName = (String) ParcelUtil.readObject(parcel);
      this.totalInstallmentCount = (Integer) ParcelUtil.readObject(parcel);
      status = (String) ParcelUtil.readObject(parcel);
      paymentDay = (Boolean) ParcelUtil.readObject(parcel);
    }

		public final String getStatus() {
			return status;
		}

		/**
		 * getInterest returns interestAmount and getPrincipal below returns principalAmount; these
		 * two fields have no other getters.
		 */
		public final Double getInterest() {
			return interestAmount;
		}

		public final Double getPrincipal() {
			return principalAmount;
		}

		public final Boolean getPaymentDay() {
			return paymentDay;
		}
	}
