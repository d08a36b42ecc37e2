/*
 * Carries instant payment settings: twelve nullable Boolean flags and one nullable Double limit.
 * Each has a getter and a setter that store and return the value as given, without checks or
 * defaults. The object crosses Android component boundaries as a Parcelable. writeToParcel writes
 * the thirteen fields in declaration order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order. toString produces a JSON-like text with hyphenated keys,
 * printing flags as true, false or null and the limit with eight decimal places.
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
	 * Data object holding the instant payment configuration flags and limits.
	 */
	public class InstantPaymentConfigurationTN implements IDataObject {

		/**
		 * Every flag is a Boolean wrapper rather than a primitive, so null (never set) stays
		 * distinct from false through setters, parceling and toString.
		 */
		private Boolean showInstantPaymentCreditTransfer;
		private Boolean showInstantPaymentP2pEmailTransfer;
		private Boolean showInstantPaymentP2pPhoneTransfer;
		private Boolean creditTransfersInstantDefaultValue;
		private Boolean p2pEmailTransfersInstantDefaultValue;
		private Boolean p2pPhoneTransfersInstantDefaultValue;
		/**
		 * The only non-Boolean field. It is null when no limit has been set, and toString prints
		 * it with eight decimals.
		 */
		private Double instantPaymentMaximalAmount;
		private Boolean instantPaymentEnabled;
		private Boolean enableAliasOnCreditTransfer;
		private Boolean enablePhoneNumberAliasOnMyProfile;
		private Boolean enableEmailAliasOnMyProfile;
		private Boolean showQr;
		private Boolean instantPaymentFromClEnabled;

		/**
		 * Leaves all thirteen fields null until the setters, or the Parcel constructor, assign
		 * them.
		 */
		public InstantPaymentConfigurationTN() {
		}

		/**
		 * Gets the value of the showInstantPaymentCreditTransfer property.
		 *
		 */
		public final Boolean getShowInstantPaymentCreditTransfer() {
			// Every getter in this class returns the stored wrapper. Using the result in a plain
			// if unboxes it and throws NullPointerException when it was never set;
			// Boolean.TRUE.equals(result) treats null as false instead.
			return showInstantPaymentCreditTransfer;
		}

		/**
		 * Sets the value of the showInstantPaymentCreditTransfer property.
		 *
		 */
		public final void setShowInstantPaymentCreditTransfer(Boolean value) {
			// Every setter accepts null, which puts the flag back into its unset state.
			this.showInstantPaymentCreditTransfer = value;
		}

		/**
		 * Sets the value of the instantPaymentMaximalAmount property.
		 *
		 */
		public final void setInstantPaymentMaximalAmount(Double value) {
			// Stores the amount unchanged; the limit is not checked for sign or range anywhere in
			// this class.
			this.instantPaymentMaximalAmount = value;
		}

		/**
		 * Gets the value of the showInstantPaymentP2pEmailTransfer property.
		 *
		 */
		public final Boolean getShowInstantPaymentP2pEmailTransfer() {
			return showInstantPaymentP2pEmailTransfer;
		}

		/**
		 * Sets the value of the showInstantPaymentP2pEmailTransfer property.
		 *
		 */
		public final void setShowInstantPaymentP2pEmailTransfer(Boolean value) {
			this.showInstantPaymentP2pEmailTransfer = value;
		}

		/**
		 * Gets the value of the showInstantPaymentP2pPhoneTransfer property.
		 *
		 */
		public final Boolean getShowInstantPaymentP2pPhoneTransfer() {
			return showInstantPaymentP2pPhoneTransfer;
		}

		/**
		 * Sets the value of the showInstantPaymentP2pPhoneTransfer property.
		 *
		 */
		public final void setShowInstantPaymentP2pPhoneTransfer(Boolean value) {
			this.showInstantPaymentP2pPhoneTransfer = value;
		}

		/**
		 * Gets the value of the creditTransfersInstantDefaultValue property.
		 *
		 */
		public final Boolean getCreditTransfersInstantDefaultValue() {
			return creditTransfersInstantDefaultValue;
		}

		/**
		 * Sets the value of the creditTransfersInstantDefaultValue property.
		 *
		 */
		public final void setCreditTransfersInstantDefaultValue(Boolean value) {
			this.creditTransfersInstantDefaultValue = value;
		}

		/**
		 * Gets the value of the p2pEmailTransfersInstantDefaultValue property.
		 *
		 */
		public final Boolean getP2pEmailTransfersInstantDefaultValue() {
			return p2pEmailTransfersInstantDefaultValue;
		}

		/**
		 * Sets the value of the p2pEmailTransfersInstantDefaultValue property.
		 *
		 */
		public final void setP2pEmailTransfersInstantDefaultValue(Boolean value) {
			this.p2pEmailTransfersInstantDefaultValue = value;
		}

		/**
		 * Gets the value of the p2pPhoneTransfersInstantDefaultValue property.
		 *
		 */
		public final Boolean getP2pPhoneTransfersInstantDefaultValue() {
			return p2pPhoneTransfersInstantDefaultValue;
		}

		/**
		 * Sets the value of the p2pPhoneTransfersInstantDefaultValue property.
		 *
		 */
		public final void setP2pPhoneTransfersInstantDefaultValue(Boolean value) {
			this.p2pPhoneTransfersInstantDefaultValue = value;
		}

		/**
		 * Gets the value of the instantPaymentMaximalAmount property.
		 *
		 */
		public final Double getInstantPaymentMaximalAmount() {
			// Returns null when no limit has been set.
			return instantPaymentMaximalAmount;
		}

		/**
		 * Sets the value of the instantPaymentEnabled property.
		 *
		 */
		public final void setInstantPaymentEnabled(Boolean value) {
			this.instantPaymentEnabled = value;
		}

		/**
		 * Gets the value of the instantPaymentEnabled property.
		 */
		public final Boolean getInstantPaymentEnabled() {
			// The accessors from here on read the field through this, which behaves the same as
			// the bare field access in the earlier getters.
			return this.instantPaymentEnabled;
		}

		/**
		 * Sets the value of the enableAliasOnCreditTransfer property.
		 */
		public final void setEnableAliasOnCreditTransfer(Boolean value) {
			this.enableAliasOnCreditTransfer = value;
		}

		/**
		 * Gets the value of the enableAliasOnCreditTransfer property.
		 */
		public final Boolean getEnableAliasOnCreditTransfer() {
			return this.enableAliasOnCreditTransfer;
		}

		/**
		 * Sets the value of the enablePhoneNumberAliasOnMyProfile property.
		 */
		public final void setEnablePhoneNumberAliasOnMyProfile(Boolean value) {
			this.enablePhoneNumberAliasOnMyProfile = value;
		}

		/**
		 * Gets the value of the enablePhoneNumberAliasOnMyProfile property.
		 */
		public final Boolean getEnablePhoneNumberAliasOnMyProfile() {
			return this.enablePhoneNumberAliasOnMyProfile;
		}

		/**
		 * Sets the value of the enableEmailAliasOnMyProfile property.
		 */
		public final void setEnableEmailAliasOnMyProfile(Boolean value) {
			this.enableEmailAliasOnMyProfile = value;
		}

		/**
		 * Gets the value of the enableEmailAliasOnMyProfile property.
		 */
		public final Boolean getEnableEmailAliasOnMyProfile() {
			return this.enableEmailAliasOnMyProfile;
		}

		/**
		 * Sets the value of the showQr property.
		 */
		public final void setShowQr(Boolean value) {
			this.showQr = value;
		}

		/**
		 * Gets the value of the showQr property.
		 */
		public final Boolean getShowQr() {
			return this.showQr;
		}

		/**
		 * Sets the value of the instantPaymentFromClEnabled property.
		 */
		public final void setInstantPaymentFromClEnabled(Boolean value) {
			this.instantPaymentFromClEnabled = value;
		}

		/**
		 * Gets the value of the instantPaymentFromClEnabled property.
		 */
		public final Boolean getInstantPaymentFromClEnabled() {
			return this.instantPaymentFromClEnabled;
		}

    @Override
    public int describeContents() {
      // Zero means the parcel carries no file descriptors or other special objects.
      return 0;
    }

    @Override
    public String toString() {
      // The first key is appended without a comma and every later key begins with one, so the
      // fields come out comma-separated with no trailing comma.
      StringBuilder string = new StringBuilder();
      string.append("{");
      
      string.append("\"show-instant-payment-credit-transfer\":");
      // StringBuilder.append(Object) prints a Boolean as true or false, and a null reference as
      // the word null.
      string.append(this.showInstantPaymentCreditTransfer);
      
      string.append(",\"show-instant-payment-p2p-email-transfer\":");
      string.append(this.showInstantPaymentP2pEmailTransfer);
      
      string.append(",\"show-instant-payment-p2p-phone-transfer\":");
      string.append(this.showInstantPaymentP2pPhoneTransfer);
      
      string.append(",\"credit-transfers-instant-default-value\":");
      string.append(this.creditTransfersInstantDefaultValue);
      
      string.append(",\"p2p-email-transfers-instant-default-value\":");
      string.append(this.p2pEmailTransfersInstantDefaultValue);
      
      string.append(",\"p2p-phone-transfers-instant-default-value\":");
      string.append(this.p2pPhoneTransfersInstantDefaultValue);
      
      string.append(",\"instant-payment-maximal-amount\":");
      if (null != this.instantPaymentMaximalAmount) {
        // The pattern keeps at least one integer digit and exactly eight decimals, and US symbols
        // fix the separator to a period whatever the device locale is. For example, 250.75 prints
        // as 250.75000000 and 1000 prints as 1000.00000000.
        string.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(this.instantPaymentMaximalAmount));
      } else {
        // This branch is needed because DecimalFormat.format throws IllegalArgumentException when
        // it is given null instead of a Number.
        string.append("null");
      }
      
      string.append(",\"instant-payment-enabled\":");
      string.append(this.instantPaymentEnabled);
      
      string.append(",\"enable-alias-on-credit-transfer\":");
      string.append(this.enableAliasOnCreditTransfer);
      
      string.append(",\"enable-phone-number-alias-on-my-profile\":");
      string.append(this.enablePhoneNumberAliasOnMyProfile);
      
      string.append(",\"enable-email-alias-on-my-profile\":");
      string.append(this.enableEmailAliasOnMyProfile);
      
      string.append(",\"show-qr\":");
      string.append(this.showQr);
      
      string.append(",\"instant-payment-from-cl-enabled\":");
      string.append(this.instantPaymentFromClEnabled);
      
      string.append("}");
      return string.toString();
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      // The write order here is the read order of the Parcel constructor. If a field is added,
      // moved or removed here, the same change is needed there, or later fields will be read from
      // the wrong positions.
      ParcelUtil.writeObject(parcel, this.showInstantPaymentCreditTransfer);
      ParcelUtil.writeObject(parcel, this.showInstantPaymentP2pEmailTransfer);
      ParcelUtil.writeObject(parcel, this.showInstantPaymentP2pPhoneTransfer);
      ParcelUtil.writeObject(parcel, this.creditTransfersInstantDefaultValue);
      ParcelUtil.writeObject(parcel, this.p2pEmailTransfersInstantDefaultValue);
      ParcelUtil.writeObject(parcel, this.p2pPhoneTransfersInstantDefaultValue);
      // The limit sits seventh in the sequence, between the default-value flags and
      // instantPaymentEnabled; the reader's Double cast at this position depends on that.
      ParcelUtil.writeObject(parcel, this.instantPaymentMaximalAmount);
      ParcelUtil.writeObject(parcel, this.instantPaymentEnabled);
      ParcelUtil.writeObject(parcel, this.enableAliasOnCreditTransfer);
      ParcelUtil.writeObject(parcel, this.enablePhoneNumberAliasOnMyProfile);
      ParcelUtil.writeObject(parcel, this.enableEmailAliasOnMyProfile);
      ParcelUtil.writeObject(parcel, this.showQr);
      ParcelUtil.writeObject(parcel, this.instantPaymentFromClEnabled);
    }
    
    /**
     * Android looks up this public static field by its name when it turns a parcel back into an
     * instance.
     */
    public static final Parcelable.Creator CREATOR = new Creator<InstantPaymentConfigurationTN>() {
      
      @Override
      public InstantPaymentConfigurationTN[] newArray(int size) {
        // Returns an array of the requested size in which every slot is null.
        return new InstantPaymentConfigurationTN[size];
      }
      
      @Override
      public InstantPaymentConfigurationTN createFromParcel(Parcel parcel) {
        return new InstantPaymentConfigurationTN(parcel);
      }
    };
    
    /**
     * Reads the thirteen values in the order writeToParcel wrote them. A cast that meets a value
     * of another type throws ClassCastException.
     */
    public InstantPaymentConfigurationTN(Parcel parcel) {
      this.showInstantPaymentCreditTransfer = (Boolean) ParcelUtil.readObject(parcel);
      this.showInstantPaymentP2pEmailTransfer = (Boolean) ParcelUtil.readObject(parcel);
      this.showInstantPaymentP2pPhoneTransfer = (Boolean) ParcelUtil.readObject(parcel);
      this.creditTransfersInstantDefaultValue = (Boolean) ParcelUtil.readObject(parcel);
      this.p2pEmailTransfersInstantDefaultValue = (Boolean) ParcelUtil.readObject(parcel);
      this.p2pPhoneTransfersInstantDefaultValue = (Boolean) ParcelUtil.readObject(parcel);
      this.instantPaymentMaximalAmount = (Double) ParcelUtil.readObject(parcel);
      this.instantPaymentEnabled = (Boolean) ParcelUtil.readObject(parcel);
      this.enableAliasOnCreditTransfer = (Boolean) ParcelUtil.readObject(parcel);
      this.enablePhoneNumberAliasOnMyProfile = (Boolean) ParcelUtil.readObject(parcel);
      this.enableEmailAliasOnMyProfile = (Boolean) ParcelUtil.readObject(parcel);
      this.showQr = (Boolean) ParcelUtil.readObject(parcel);
      this.instantPaymentFromClEnabled = (Boolean) ParcelUtil.readObject(parcel);
    }
	}
