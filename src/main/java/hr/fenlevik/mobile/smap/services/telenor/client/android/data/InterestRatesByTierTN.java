/*
 * Describes the interest rates of one tier. The fields are three naming strings, a base rate id,
 * and base, spread and calculated rates, each stored as a Double value paired with a unit-of-time
 * string. Values come in through setters or the Parcel constructor, and the class has no getters,
 * so the fields are read back only by toString and writeToParcel. writeToParcel writes the ten
 * fields in a fixed order that the Parcel constructor, reached via CREATOR, reads back
 * identically. toString renders them as JSON-like text.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
	 * Data object holding the interest rates of a single tier.
	 */
	public class InterestRatesByTierTN implements IDataObject {

		/**
		 * All ten fields start as null and stay null until a setter or the Parcel constructor
		 * assigns them.
		 */
		private String tierName;
		private String tierDescription;
		private String tierRange;
		private String baseRateId;
		/**
		 * Each rate value is paired with its own unit-of-time string, and the class never checks
		 * that the paired units agree.
		 */
		private Double baseRateValue;
		private String baseRateUnitOfTime;
		private Double spreadRateValue;
		private String spreadRateUnitOfTime;
		private String calculatedRateUnitOfTime;
		/**
		 * calculatedRateValue is stored exactly as given; it is not derived here from
		 * baseRateValue and spreadRateValue.
		 */
		private Double calculatedRateValue;

		/**
		 * Leaves every field null.
		 */
		public InterestRatesByTierTN() {
		}

		/**
		 * Sets the value of the baseRateValue property.
		 *
		 */
		public final void setBaseRateValue(Double value) {
			this.baseRateValue = value;
		}

		/**
		 * Sets the value of the tierName property.
		 *
		 */
		public final void setTierName(String value) {
			this.tierName = value;
		}

		/**
		 * Sets the value of the spreadRateValue property.
		 *
		 */
		public final void setSpreadRateValue(Double value) {
			this.spreadRateValue = value;
		}

		/**
		 * Sets the value of the tierDescription property.
		 *
		 */
		public final void setTierDescription(String value) {
			this.tierDescription = value;
		}

		/**
		 * Sets the value of the calculatedRateValue property.
		 *
		 */
		public final void setCalculatedRateValue(Double value) {
			this.calculatedRateValue = value;
		}

		/**
		 * Sets the value of the tierRange property.
		 *
		 */
		public final void setTierRange(String value) {
			this.tierRange = value;
		}

		/**
		 * Sets the value of the baseRateId property.
		 *
		 */
		public final void setBaseRateId(String value) {
			this.baseRateId = value;
		}

		/**
		 * Sets the value of the baseRateUnitOfTime property.
		 *
		 */
		public final void setBaseRateUnitOfTime(String value) {
			this.baseRateUnitOfTime = value;
		}

		/**
		 * Sets the value of the spreadRateUnitOfTime property.
		 *
		 */
		public final void setSpreadRateUnitOfTime(String value) {
			this.spreadRateUnitOfTime = value;
		}

		/**
		 * Sets the value of the calculatedRateUnitOfTime property.
		 *
		 */
		public final void setCalculatedRateUnitOfTime(String value) {
			this.calculatedRateUnitOfTime = value;
		}

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public String toString() {
      StringBuilder string = new StringBuilder();
      string.append("{");
      
      string.append("\"tier-name\":");
      // The ternary has String type, so a null name reaches append(String) and prints as an
      // unquoted null, while a set name is wrapped in double quotes.
      string.append(null != this.tierName ? "\""+ this.tierName + "\"" : null);
      
      string.append(",\"tier-description\":");
      string.append(null != this.tierDescription ? "\""+ this.tierDescription + "\"" : null);
      
      string.append(",\"tier-range\":");
      string.append(null != this.tierRange ? "\""+ this.tierRange + "\"" : null);
      
      string.append(",\"base-rate-id\":");
      string.append(null != this.baseRateId ? "\""+ this.baseRateId + "\"" : null);
      
      string.append(",\"base-rate-value\":");
      if (null != this.baseRateValue) {
        // Rates print with at least one integer digit and exactly eight decimals, using a period
        // separator from the US symbols. For example, 3.25 prints as 3.25000000 and -0.5 prints as
        // -0.50000000.
        string.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(this.baseRateValue));
      } else {
        // This branch is needed because DecimalFormat.format throws IllegalArgumentException when
        // it is given null.
        string.append("null");
      }
      
      string.append(",\"base-rate-unit-of-time\":");
      string.append(null != this.baseRateUnitOfTime ? "\""+ this.baseRateUnitOfTime + "\"" : null);
      
      string.append(",\"spread-rate-value\":");
      if (null != this.spreadRateValue) {
        string.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(this.spreadRateValue));
      } else {
        string.append("null");
      }
      
      string.append(",\"spread-rate-unit-of-time\":");
      string.append(null != this.spreadRateUnitOfTime ? "\""+ this.spreadRateUnitOfTime + "\"" : null);
      
      string.append(",\"calculated-rate-unit-of-time\":");
      string.append(null != this.calculatedRateUnitOfTime ? "\""+ this.calculatedRateUnitOfTime + "\"" : null);
      
      string.append(",\"calculated-rate-value\":");
      if (null != this.calculatedRateValue) {
        string.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(this.calculatedRateValue));
      } else {
        string.append("null");
      }
      
      string.append("}");
      return string.toString();
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      // This order, with the calculated unit written before the calculated value, must match the
      // Parcel constructor position by position.
      ParcelUtil.writeObject(parcel, this.tierName);
      ParcelUtil.writeObject(parcel, this.tierDescription);
      ParcelUtil.writeObject(parcel, this.tierRange);
      ParcelUtil.writeObject(parcel, this.baseRateId);
      ParcelUtil.writeObject(parcel, this.baseRateValue);
      ParcelUtil.writeObject(parcel, this.baseRateUnitOfTime);
      ParcelUtil.writeObject(parcel, this.spreadRateValue);
      ParcelUtil.writeObject(parcel, this.spreadRateUnitOfTime);
      ParcelUtil.writeObject(parcel, this.calculatedRateUnitOfTime);
      ParcelUtil.writeObject(parcel, this.calculatedRateValue);
    }
    
    /**
     * Android locates this public static field by its name to recreate instances and arrays from
     * parcels.
     */
    public static final Parcelable.Creator CREATOR = new Creator<InterestRatesByTierTN>() {
      
      @Override
      public InterestRatesByTierTN[] newArray(int size) {
        return new InterestRatesByTierTN[size];
      }
      
      @Override
      public InterestRatesByTierTN createFromParcel(Parcel parcel) {
        return new InterestRatesByTierTN(parcel);
      }
    };
    
    /**
     * Reads the ten values in the same order writeToParcel wrote them; each cast must match the
     * type written at that position or it throws ClassCastException.
     */
    public InterestRatesByTierTN(Parcel parcel) {
      this.tierName = (String) ParcelUtil.readObject(parcel);
      this.tierDescription = (String) ParcelUtil.readObject(parcel);
      this.tierRange = (String) ParcelUtil.readObject(parcel);
      this.baseRateId = (String) ParcelUtil.readObject(parcel);
      this.baseRateValue = (Double) ParcelUtil.readObject(parcel);
      this.baseRateUnitOfTime = (String) ParcelUtil.readObject(parcel);
      this.spreadRateValue = (Double) ParcelUtil.readObject(parcel);
      this.spreadRateUnitOfTime = (String) ParcelUtil.readObject(parcel);
      this.calculatedRateUnitOfTime = (String) ParcelUtil.readObject(parcel);
      this.calculatedRateValue = (Double) ParcelUtil.readObject(parcel);
    }
	}
