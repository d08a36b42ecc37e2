/*
 * Holds the data returned for a login and carries it across a Parcel. That data is an
 * IndividualProfileTN, lists of AccountTN and DonutWidgetTN objects, a LoginResponseTN, a message
 * count and several Boolean flags. The Parcel constructor and writeToParcel share one fixed order,
 * with each list sent as an Integer count followed by its elements and initialized as the final
 * value. toString and writeToParcel rely on getAccount and getWidgets, which supply empty lists in
 * place of null. active, blocked and initialized have no setters, so in this class only the Parcel
 * constructor fills them.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

/**
 * This class contains data from login request
 * 
 * 
 */
public class LoginObjectTN implements IDataObject {

	// profil korisnika
	private IndividualProfileTN profile;

	/**
	 * Profil korisnika
	 * 
	 * 
	 */
	public final IndividualProfileTN getProfile() {
		return profile;
	}

	/**
	 * Profil korisnika
	 * 
	 * 
	 */
	public final void setProfile(IndividualProfileTN profile) {
		this.profile = profile;
	}

	// korisnicki racuni
	private ArrayList account;

	/**
	 * Korisnicki racuni
	 * 
	 * 
	 */
	public final void setAccount(ArrayList account) {
		this.account = account;
	}

	/**
	 * Elements must be DonutWidgetTN, since writeToParcel casts each one; the field is null until
	 * getWidgets or the Parcel constructor fills it.
	 */
	private ArrayList widgets;

	/**
	 * Widgets objects
	 * 
	 * @see DonutWidgetTN
	 * 
	 */
	public final void setWidgets(ArrayList widgets) {
		this.widgets = widgets;
	}

	/**
	 * Korisnicki racuni
	 * 
	 * @see AccountTN
	 * 
	 */
	public final ArrayList getAccount() {

		// Stores an empty list in place of null, so callers can add accounts directly and a login
		// without accounts writes a count of 0.
		if (account == null)
			account = new ArrayList();
		return account;
	}

	/**
	 * Widgets objects
	 * 
	 * @see DonutWidgetTN
	 * 
	 */
	public final ArrayList getWidgets() {

		if (widgets == null)
			widgets = new ArrayList();
		return widgets;
	}

	// login-response
	private LoginResponseTN loginResponse;

	/**
	 * Login response
	 * 
	 * 
	 */
	public final void setLoginResponse(LoginResponseTN loginResponse) {
		this.loginResponse = loginResponse;
	}

	// TOP-UP Enabled
	private Boolean topupEnabled;

	/**
	 * Is top-up enabled
	 * 
	 * 
	 */
	public final void setTopupEnabled(Boolean topupEnabled) {
		this.topupEnabled = topupEnabled;
	}

	/**
	 * Login response
	 * 
	 * 
	 */
	public final LoginResponseTN getLoginResponse() {
		return loginResponse;
	}

	/**
	 * Is top-up enabled
	 * 
	 * @return topup-enabled
	 * 
	 */
	public final Boolean getTopupEnabled() {
		return topupEnabled;
	}

	// broj poruka
	private Integer msgCount;

	public final void setMsgCount(Integer msgCount) {
		this.msgCount = msgCount;
	}

	/**
	 * Broj poruka
	 * 
	 * 
	 */
	public final Integer getMsgCount() {
		return msgCount;
	}

	// is-enabled-new-card
	private Boolean isEnabledNewCard;

	/**
	 * Is enabled new card
	 * 
	 * 
	 */
	public final void setIsEnabledNewCard(Boolean isEnabledNewCard) {
		this.isEnabledNewCard = isEnabledNewCard;
	}

	/**
	 * Is enabled new card
	 * 
	 * 
	 */
	public final Boolean getIsEnabledNewCard() {
		return isEnabledNewCard;
	}

	private Boolean active;

	public final Boolean getActive() {
		return active;
	}

	private Boolean blocked;
	private Boolean initialized;

	public final Boolean getBlocked() {
		return blocked;
	}

	public LoginObjectTN() {
		super();
	}

	/**
	 * Read order is profile, msgCount, account count and items, widget count and items,
	 * loginResponse, topupEnabled, isEnabledNewCard, active, blocked. writeToParcel must match
	 * exactly.
	 */
	public LoginObjectTN(Parcel in) {
		int i;
		profile = ParcelUtil.<IndividualProfileTN> readObject(in);
		msgCount = ParcelUtil.<Integer> readObject(in);
		// Each count is unboxed into an int, so it must be a non-null Integer, which writeToParcel
		// always writes. A count of 2 runs the loop twice and 0 gives an empty list; Class.cast
		// passes null elements but rejects other types with ClassCastException.
		i = ParcelUtil.<Integer> readObject(in);
		account = new ArrayList(i);
		while (i-- > 0) {
			account.add(AccountTN.class.cast(ParcelUtil.<AccountTN> readObject(in)));
		}
		i = ParcelUtil.<Integer> readObject(in);
		widgets = new ArrayList(i);
		while (i-- > 0) {
			widgets.add(DonutWidgetTN.class.cast(ParcelUtil.<DonutWidgetTN> readObject(in)));
		}
		loginResponse = ParcelUtil.<LoginResponseTN> readObject(in);
		topupEnabled = ParcelUtil.<Boolean> readObject(in);
		isEnabledNewCard = ParcelUtil.<Boolean> readObject(in);
		active = ParcelUtil.<Boolean> readObject(in);
		blocked = ParcelUtil.<Boolean> readObject(in);
		// initialized is read last because writeToParcel writes it last.
		initialized = (Boolean) ParcelUtil.readObject(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		// Keys are mostly hyphenated, but msgCount keeps its field name. The lists print through
		// their getters, so a null list shows as [] and stays stored as empty, and initialized is
		// not included.
		return new StringBuilder().append("{\"profile\":").append(profile).append(",\"msgCount\":")
				.append(msgCount).append(",\"account\":").append(getAccount()).append(",\"widgets\":")
				.append(getWidgets()).append(",\"login-response\":").append(loginResponse)
				.append(",\"topup-enabled\":").append(topupEnabled).append(",\"is-enabled-new-card\":")
				.append(isEnabledNewCard).append(",\"active\":").append(active).append(",\"blocked\":")
				.append(blocked).append("}").toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		int i;
		ParcelUtil.writeObject(dest, profile);
		ParcelUtil.writeObject(dest, msgCount);
		ParcelUtil.writeObject(dest, Integer.valueOf(getAccount().size()));
		// Each element is cast to AccountTN, so a list given to setAccount with another type
		// throws ClassCastException part-way through the write.
		for (i = 0; i < getAccount().size(); i++) {
			ParcelUtil.writeObject(dest, ((AccountTN) getAccount().get(i)));
		}
		ParcelUtil.writeObject(dest, Integer.valueOf(getWidgets().size()));
		for (i = 0; i < getWidgets().size(); i++) {
			ParcelUtil.writeObject(dest, ((DonutWidgetTN) getWidgets().get(i)));
		}
		ParcelUtil.writeObject(dest, loginResponse);
		ParcelUtil.writeObject(dest, topupEnabled);
		ParcelUtil.writeObject(dest, isEnabledNewCard);
		ParcelUtil.writeObject(dest, active);
		ParcelUtil.writeObject(dest, blocked);
		ParcelUtil.writeObject(dest, initialized);
	}

	@SuppressWarnings("rawtypes")
	public static final Parcelable.Creator CREATOR = new LoginObjectTNCreator();

	public final Boolean getInitialized() {
		return initialized;
	}
}
