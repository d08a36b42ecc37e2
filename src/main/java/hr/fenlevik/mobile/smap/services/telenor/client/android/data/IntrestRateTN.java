/*
 * Holds an interest rate description: a kind string, an effective date, a title, a calculation
 * method string and a list of variation objects. getVariations replaces a null list with an empty
 * one, and both toString and writeToParcel go through it, so neither ever sees null. The parcel
 * format writes the three scalars, then the list size followed by each element, then the method
 * string. The Parcel constructor reads that same sequence and rebuilds the list.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
	 * Data object describing an interest rate and its variations.
	 */
	public class IntrestRateTN implements IDataObject {

		private String kind;
		private Calendar effectiveDate;
		private String title;
		/**
		 * This is a raw list. writeToParcel casts each element to VariationTN, so an element of
		 * any other type stored through setVariations throws ClassCastException when the object is
		 * parceled.
		 */
		private ArrayList variations;
		private String interestCalculationMethod;

		public IntrestRateTN() {
		}

		/**
		 * Gets the value of the kind property.
		 *
		 */
		public final String getKind() {
			return kind;
		}

		/**
		 * Sets the value of the kind property.
		 *
		 */
		public final void setKind(String value) {
			this.kind = value;
		}

		/**
		 * Sets the value of the variations property.
		 *
		 */
		public final void setVariations(ArrayList value) {
			this.variations = value;
		}

		/**
		 * Sets the value of the effectiveDate property.
		 *
		 */
		public final void setEffectiveDate(Calendar value) {
			this.effectiveDate = value;
		}

		/**
		 * Gets the value of the variations property.
		 */
		public final ArrayList getVariations() {
			// After the first call the field is never null again, even if that call came from
			// toString.
			if (null == this.variations) {
				this.variations = new ArrayList();
			}
			return this.variations;
		}

		/**
		 * Sets the value of the title property.
		 *
		 */
		public final void setTitle(String value) {
			this.title = value;
		}

		/**
		 * Sets the value of the interestCalculationMethod property.
		 *
		 */
		public final void setInterestCalculationMethod(String value) {
			this.interestCalculationMethod = value;
		}

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public String toString() {
      StringBuilder string = new StringBuilder();
      string.append("{");
      
      string.append("\"kind\":");
      string.append(null != this.kind ? "\""+ this.kind + "\"" : null);
      
      string.append(",\"effective-date\":");
      if (null != this.effectiveDate) {
        // Same format as the other date fields: day-month-year, 24-hour time with milliseconds and
        // a numeric offset, shown in the Calendar's own time zone.
        SimpleDateFormat dateFormater = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
        dateFormater.setTimeZone(this.effectiveDate.getTimeZone());
        string.append("\"").append(dateFormater.format(this.effectiveDate.getTime())).append("\"");
      } else {
        string.append("null");
      }
      
      string.append(",\"title\":");
      string.append(null != this.title ? "\""+ this.title + "\"" : null);
      
      string.append(",\"variations\":");
      // Uses ArrayList.toString, which prints [] for an empty list and otherwise each element's
      // toString, separated by a comma and a space.
      string.append(this.getVariations());
      
      string.append(",\"interest-calculation-method\":");
      string.append(null != this.interestCalculationMethod ? "\""+ this.interestCalculationMethod + "\"" : null);
      
      string.append("}");
      return string.toString();
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      ParcelUtil.writeObject(parcel, this.kind);
      ParcelUtil.writeObject(parcel, this.effectiveDate);
      ParcelUtil.writeObject(parcel, this.title);
      
      // The count goes first so that the reader knows how many elements follow; the int is boxed
      // to an Integer.
      ParcelUtil.writeObject(parcel, this.getVariations().size());
      for (VariationTN svariation : (ArrayList<VariationTN>) this.getVariations()) {
        ParcelUtil.writeObject(parcel, svariation);        
      }
      
      ParcelUtil.writeObject(parcel, this.interestCalculationMethod);
    }
    
    public static final Parcelable.Creator CREATOR = new Creator<IntrestRateTN>() {
      
      @Override
      public IntrestRateTN[] newArray(int size) {
        return new IntrestRateTN[size];
      }
      
      @Override
      public IntrestRateTN createFromParcel(Parcel parcel) {
        return new IntrestRateTN(parcel);
      }
    };
    
    public IntrestRateTN(Parcel parcel) {
      this.kind = (String) ParcelUtil.readObject(parcel);
      this.effectiveDate = (Calendar) ParcelUtil.readObject(parcel);
      this.title = (String) ParcelUtil.readObject(parcel);
      
      // Unboxing is safe here because writeToParcel always writes the count as an Integer.
      int sizevariations = (Integer) ParcelUtil.readObject(parcel);
      this.variations = new ArrayList(sizevariations);
      // The post-decrement runs the body exactly n times. For 2, the tests 2 > 0 and 1 > 0 pass
      // and 0 > 0 stops the loop; for 0, nothing is read.
      while(sizevariations-- > 0) {
        this.variations.add((VariationTN) ParcelUtil.readObject(parcel));        
      }
      
      this.interestCalculationMethod = (String) ParcelUtil.readObject(parcel);
    }
	}
