/*
 * Describes one arrangement in a party's profile: account numbers in two formats, kind and status,
 * owner data, card nickname and serial, product and funding codes, a payment method, and a set of
 * Boolean flags. It crosses Android Parcels by writing twenty-one fields through ParcelUtil and
 * reading them back in the same order in the Parcel constructor. toString renders JSON-like text,
 * with flags printed unquoted.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class PartyProfileArrangementInfoTN implements IDataObject {
	
	/**
	 * Every field is a reference type and starts as null. The Boolean flags therefore have three
	 * states: true, false, or unknown when null.
	 */
	private String arrangementNumber; 
	private String bban; 
	private String iban; 
	private String kind; 
	private String status; 
	/**
	 * isOwner is readable and writable through getIsOwner and setIsOwner. primary, paymentMethod,
	 * multipleCards and the last four flags have getters but no setters, so they are filled only
	 * by the Parcel constructor.
	 */
	private Boolean isOwner; 
	private String owner; 
	private String nickname;
	private String cardNickname; 
	private String cardSerialNumber; 
	private String ownerCustomerNumber; 
	private String actualProductCode; 
	private Boolean isRefinancing; 
	private String typeOfFunding;
	private Boolean primary;
	private String paymentMethod;
	private Boolean multipleCards;
	private Boolean active;
	private Boolean creditFacilityActive;
	private Boolean legalEntity;
	private Boolean hasLimit;

	public PartyProfileArrangementInfoTN()
	{	
		
	}
	
    public PartyProfileArrangementInfoTN(Parcel in)
    {
    	// These twenty-one reads must follow writeToParcel's order exactly. A shift makes a cast
    	// throw ClassCastException where a String and a Boolean meet, or it silently moves values
    	// between neighbouring String fields.
    	arrangementNumber = (String) ParcelUtil.readObject (in);
    	bban = (String) ParcelUtil.readObject (in);
    	iban = (String) ParcelUtil.readObject (in);
    	kind = (String) ParcelUtil.readObject (in);
    	status = (String) ParcelUtil.readObject (in);
    	isOwner = (Boolean) ParcelUtil.readObject (in);
    	owner = (String) ParcelUtil.readObject (in);
    	nickname = (String) ParcelUtil.readObject (in);
    	cardNickname = (String) ParcelUtil.readObject (in);
    	cardSerialNumber = (String) ParcelUtil.readObject (in);
    	ownerCustomerNumber = (String) ParcelUtil.readObject (in);
    	actualProductCode = (String) ParcelUtil.readObject (in);
    	isRefinancing = (Boolean) ParcelUtil.readObject (in);
    	typeOfFunding = (String) ParcelUtil.readObject (in);
    	primary = (Boolean) ParcelUtil.readObject (in);
    	paymentMethod = (String) ParcelUtil.readObject (in);
    	multipleCards = (Boolean) ParcelUtil.readObject (in);
    	// The last four flags come after multipleCards here and in writeToParcel. Keeping them at
    	// the end leaves the earlier layout unchanged.
    	active = (Boolean) ParcelUtil.readObject(in);
    	creditFacilityActive = (Boolean) ParcelUtil.readObject(in);
    	legalEntity = (Boolean) ParcelUtil.readObject(in);
    	hasLimit = (Boolean) ParcelUtil.readObject(in);
    }

	/**
	 * This returns a Boolean that may be null. Using it directly in a condition unboxes it and
	 * throws NullPointerException when the flag is unknown.
	 */
	public final Boolean isPrimary() {
		return primary;
	}

	public final String getPaymentMethod() {
		return paymentMethod;
	}

	public final Boolean getMultipleCards() {
		return multipleCards;
	}

    @SuppressWarnings("unused")
	public final String getArrangementNumber() {
    	return arrangementNumber;
    }

    public final void setIsOwner(Boolean isOwner) {
    	this.isOwner = isOwner;
    }

    @SuppressWarnings("unused")
	public final void setArrangementNumber(String arrangementNumber) {
    	this.arrangementNumber = arrangementNumber;
    }

    @SuppressWarnings("unused")
	public final String getBban() {
    	return bban;
    }

    @SuppressWarnings("unused")
	public final void setIsRefinancing(Boolean isRefinancing) {
    	this.isRefinancing = isRefinancing;
    }

    @SuppressWarnings("unused")
	public final void setBban(String bban) {
    	this.bban = bban;
    }

    public final String getIban() {
    	return iban;
    }

    public final void setIban(String iban) {
    	this.iban = iban;
    }

    @SuppressWarnings("unused")
	public final String getKind() {
    	return kind;
    }

    @SuppressWarnings("unused")
	public final void setKind(String kind) {
    	this.kind = kind;
    }

    @SuppressWarnings("unused")
	public final String getStatus() {
    	return status;
    }

    @SuppressWarnings("unused")
	public final void setStatus(String status) {
    	this.status = status;
    }

    @SuppressWarnings("unused")
	public final Boolean getIsOwner() {
    	return isOwner;
    }

    public final void setOwner(String owner) {
    	this.owner = owner;
    }

    @SuppressWarnings("unused")
	public final String getOwner() {
    	return owner;
    }

    public final void setNickname(String nickname) {
    	this.nickname = nickname;
    }

    @SuppressWarnings("unused")
	public final String getNickname() {
    	return nickname;
    }

    public final void setCardNickname(String cardNickname) {
    	this.cardNickname = cardNickname;
    }

    @SuppressWarnings("unused")
	public final String getCardNickname() {
    	return cardNickname;
    }

    @SuppressWarnings("unused")
	public final void setCardSerialNumber(String cardSerialNumber) {
    	this.cardSerialNumber = cardSerialNumber;
    }

    @SuppressWarnings("unused")
	public final String getCardSerialNumber() {
    	return cardSerialNumber;
    }

    @SuppressWarnings("unused")
	public final void setOwnerCustomerNumber(String ownerCustomerNumber) {
    	this.ownerCustomerNumber = ownerCustomerNumber;
    }

    @SuppressWarnings("unused")
	public final String getActualProductCode() {
    	return actualProductCode;
    }

    @SuppressWarnings("unused")
	public final void setActualProductCode(String actualProductCode) {
    	this.actualProductCode = actualProductCode;
    }

    public final Boolean getIsRefinancing() {
    	return isRefinancing;
    }

    @SuppressWarnings("unused")
	public final void setTypeOfFunding(String typeOfFunding) {
    	this.typeOfFunding = typeOfFunding;
    }

    @SuppressWarnings("unused")
	public final String getTypeOfFunding() {
    	return typeOfFunding;
    }

    @Override
	public int describeContents() {
		return 0;
	}
    
    @Override
	public String toString()
    {
    	// String fields are quoted only when non-null, and Boolean flags are appended as true,
    	// false or null. For example, iban "HR12" with isOwner true and all else null gives
    	// {...,"iban":"HR12",...,"is-owner":true,...,"has-limit":null}.
    	return 
    	"{"+
    		"\"arrangement-number\":"+(arrangementNumber!=null?"\""+arrangementNumber+"\"":null)+
    		",\"bban\":"+(bban!=null?"\""+bban+"\"":null)+
    		",\"iban\":"+(iban!=null?"\""+iban+"\"":null)+
    		",\"kind\":"+(kind!=null?"\""+kind+"\"":null)+
    		",\"status\":"+(status!=null?"\""+status+"\"":null)+
    		",\"is-owner\":"+isOwner+
    		",\"owner\":"+(owner!=null?"\""+owner+"\"":null)+
    		",\"nickname\":"+(nickname!=null?"\""+nickname+"\"":null)+
    		",\"card-nickname\":"+(cardNickname!=null?"\""+cardNickname+"\"":null)+
    		",\"card-serial-number\":"+(cardSerialNumber!=null?"\""+cardSerialNumber+"\"":null)+
    		",\"owner-customer-number\":"+(ownerCustomerNumber!=null?"\""+ownerCustomerNumber+"\"":null)+
    		",\"actual-product-code\":"+(actualProductCode!=null?"\""+actualProductCode+"\"":null)+
    		",\"is-refinancing\":"+isRefinancing+
    		",\"type-of-funding\":"+(typeOfFunding!=null?"\""+typeOfFunding+"\"":null)+
    		",\"primary\":"+primary+
    		",\"payment-method\":"+(paymentMethod!=null?"\""+paymentMethod+"\"":null)+
    		",\"multiple-cards\":"+multipleCards+
    		",\"active\":"+active+
    		",\"credit-facility-active\":"+creditFacilityActive+
    		",\"legal-entity\":"+legalEntity+
    		",\"has-limit\":"+hasLimit+
    	"}";
    }

	@Override
	public void writeToParcel(Parcel out, int flags) 
	{
		// This write order defines the parcel layout that the Parcel constructor reads back.
		ParcelUtil.writeObject (out, arrangementNumber); 
		ParcelUtil.writeObject (out, bban); 
		ParcelUtil.writeObject (out, iban); 
		ParcelUtil.writeObject (out, kind); 
		ParcelUtil.writeObject (out, status); 
		ParcelUtil.writeObject (out, isOwner); 
		ParcelUtil.writeObject (out, owner); 
		ParcelUtil.writeObject (out, nickname); 
		ParcelUtil.writeObject (out, cardNickname); 
		ParcelUtil.writeObject (out, cardSerialNumber); 
		ParcelUtil.writeObject (out, ownerCustomerNumber); 
		ParcelUtil.writeObject (out, actualProductCode); 
		ParcelUtil.writeObject (out, isRefinancing); 
		ParcelUtil.writeObject (out, typeOfFunding);
		ParcelUtil.writeObject (out, primary);
		ParcelUtil.writeObject (out, paymentMethod);
		ParcelUtil.writeObject (out, multipleCards);
		ParcelUtil.writeObject(out, active);
		ParcelUtil.writeObject(out, creditFacilityActive);
		ParcelUtil.writeObject(out, legalEntity);
		ParcelUtil.writeObject(out, hasLimit);
	}
		
	/**
	 * Android looks up this field by the name CREATOR to rebuild instances from a Parcel.
	 */
	@SuppressWarnings("rawtypes")
	public static final Parcelable.Creator CREATOR = new PartyProfileArrangementInfoTNCreator();
    

	/**
	 * Like the other flag getters here, this can return null, so check for null before unboxing
	 * it.
	 */
	public final Boolean isActive() {
		return active;
	}

	public final Boolean getCreditFacilityActive() {
		return creditFacilityActive;
	}

	public final Boolean isLegalEntity() {
		return legalEntity;
	}

	/**
	 * A method may share its name with the hasLimit field in Java. The value may still be null.
	 */
	public final Boolean hasLimit() {
		return hasLimit;
	}
}
