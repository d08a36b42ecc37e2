/*
 * Carries one party's profile data and converts it to a JSON-like string and to an Android Parcel.
 * The data covers identifiers, name, status, addresses, contact preference, segments, picture,
 * language and three lists. writeToParcel and the Parcel constructor walk the fields in one fixed
 * sequence, with each list sent as a count followed by its elements, so the two methods must stay
 * in step. The three list getters create empty lists on demand, which lets toString, writeToParcel
 * and getMobileNumber iterate without null checks.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;


public class IndividualProfileTN implements IDataObject {
    private java.lang.String partyId;
    public final String getPartyId() {return partyId;}
    public final void setPartyId(String _partyId) {partyId = _partyId;}
    
    private CustomerSegmentTN customerSegment;
    public final void setCustomerSegment(CustomerSegmentTN _customerSegment) {customerSegment = _customerSegment;}
    
    private java.lang.String serviceSegment;
    public final void setServiceSegment(String _serviceSegment) {serviceSegment = _serviceSegment;}
    
    private PartyIdentificationTN primaryIdentification;
    public final void setPrimaryIdentification(PartyIdentificationTN _primaryIdentification) {primaryIdentification = _primaryIdentification;}
    public final PartyIdentificationTN getPrimaryIdentification() {return primaryIdentification;}
    
    private Postal_AddressTN postalLegalAddress;
    public final void setPostalLegalAddress(Postal_AddressTN _postalLegalAddress) {postalLegalAddress = _postalLegalAddress;}
    public final Postal_AddressTN getPostalLegalAddress() {return postalLegalAddress;}
    
    private ContactPreferenceTN generalContactPreference;
    public final void setGeneralContactPreference(ContactPreferenceTN _generalContactPreference) {generalContactPreference = _generalContactPreference;}
    public final ContactPreferenceTN getGeneralContactPreference() {return generalContactPreference;}
    
    private java.lang.String legalAddress;
    public final void setLegalAddress(String _legalAddress) {legalAddress = _legalAddress;}
    public final String getLegalAddress() {return legalAddress;}
    
    private java.lang.String fullName;
    public final void setFullName(String _fullName) {fullName = _fullName;}
    public final String getFullName() {return fullName;}
    
    private java.lang.String status;
    public final void setStatus(String _status) {status = _status;}
    public final String getStatus() {return status;}
    
    private java.lang.String relationshipManager;
    public final void setRelationshipManager(String _relationshipManager) {relationshipManager = _relationshipManager;}
    
    private java.lang.String kind;
    public final void setKind(String _kind) {kind = _kind;}
    public final String getKind() {return kind;}
    
    private java.util.ArrayList arrangements;
    /**
     * Like getContacts and getMandates, this replaces a null field with a new empty list and
     * stores it, so the next read undoes a setArrangements(null).
     */
    public final ArrayList getArrangements() {if (arrangements == null) { arrangements = new java.util.ArrayList(); } return arrangements;}
    public final void setArrangements(ArrayList _arrangements) {arrangements = _arrangements;}
    
    private java.lang.String id;
    public final void setId(String _id) {id = _id;}
    public final String getId() {return id;}

    /**
     * The details of the primary TelecommunicationNumber contact, or null when there is none.
     */
    public final String getMobileNumber() {
        // Walks contacts in list order and returns on the first match, so with two primary
        // TelecommunicationNumber entries the earlier one wins. An empty list, including one
        // created here on demand, yields null. Any element that is not a ContactTN makes the cast
        // below throw ClassCastException.
        for (Object o : getContacts()) {
            ContactTN contact = (ContactTN) o;
            // Both checks are written constant-first, so a contact whose kind or primary flag is
            // null is skipped. For example, [email primary, number not primary, number primary]
            // returns the details of the third entry.
            if ("TelecommunicationNumber".equals(contact.getKind()) && Boolean.TRUE.equals(contact.getPrimary())) {
                return contact.getDetails();
            }
        }
        return null;
    }
    
    private ClassificationValueTN language;
    /**
     * There is no setter. The field is private and assigned only in the Parcel constructor, so a
     * profile built with the no-argument constructor returns null here.
     */
    public final ClassificationValueTN getLanguage() {return language;}

    private ProfilePictureTN profilePicture;
    public final void setProfilePicture(ProfilePictureTN _profilePicture) {profilePicture = _profilePicture;}
    public final ProfilePictureTN getProfilePicture() {return profilePicture;}
    
    private java.util.ArrayList contacts;
    public final ArrayList getContacts() {if (contacts == null) { contacts = new java.util.ArrayList(); } return contacts;}
    public final void setContacts(ArrayList _contacts) {contacts = _contacts;}
    
    private java.util.ArrayList mandates;
    public final void setMandates(ArrayList _mandates) {mandates = _mandates;}
    public final ArrayList getMandates() {if (mandates == null) { mandates = new java.util.ArrayList(); } return mandates;}
    
    
    /**
     * Under the Parcelable contract, zero means the flattened form holds no special objects such
     * as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    
    public IndividualProfileTN() {}

    /**
     * Builds a JSON-like object. String fields are wrapped in double quotes, nested objects and
     * lists use their own toString (an ArrayList prints as [a, b]), and any null prints as the
     * bare word null. For example, a profile with only fullName set to A gives
     * "party-id":null,"full-name":"A". Calling this also creates the empty lists as a side effect
     * of the getters.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"party-id\":");builder.append(this.partyId != null ? "\"" + this.partyId + "\"" : null);
        builder.append(",\"full-name\":");builder.append(this.fullName != null ? "\"" + this.fullName + "\"" : null);
        builder.append(",\"kind\":");builder.append(this.kind != null ? "\"" + this.kind + "\"" : null);
        builder.append(",\"status\":");builder.append(this.status != null ? "\"" + this.status + "\"" : null);
        builder.append(",\"profile-picture\":");builder.append(this.profilePicture);
        builder.append(",\"general-contact-preference\":");builder.append(this.generalContactPreference);
        builder.append(",\"legal-address\":");builder.append(this.legalAddress != null ? "\"" + this.legalAddress + "\"" : null);
        builder.append(",\"contacts\":");builder.append(this.getContacts());
        builder.append(",\"arrangements\":");builder.append(this.getArrangements());
        builder.append(",\"postal-legal-address\":");builder.append(this.postalLegalAddress);
        builder.append(",\"mandates\":");builder.append(this.getMandates());
        builder.append(",\"id\":");builder.append(this.id != null ? "\"" + this.id + "\"" : null);
        builder.append(",\"primary-identification\":");builder.append(this.primaryIdentification);
        builder.append(",\"relationship-manager\":");builder.append(this.relationshipManager != null ? "\"" + this.relationshipManager + "\"" : null);
        builder.append(",\"customer-segment\":");builder.append(this.customerSegment);
        builder.append(",\"service-segment\":");builder.append(this.serviceSegment != null ? "\"" + this.serviceSegment + "\"" : null);
        builder.append(",\"language\":");builder.append(this.language);
        builder.append("}");
        return builder.toString();
    }

    /**
     * The field order here is the wire format, and the Parcel constructor reads values back purely
     * by position. Adding, removing or moving a field must therefore happen at the same place in
     * both methods. Take two contacts, no arrangements and one mandate: the values after
     * legalAddress are 2, c1, c2, 0, postalLegalAddress, 1, m1, id.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtil.writeObject(dest, this.partyId);
        ParcelUtil.writeObject(dest, this.fullName);
        ParcelUtil.writeObject(dest, this.kind);
        ParcelUtil.writeObject(dest, this.status);
        ParcelUtil.writeObject(dest, this.profilePicture);
        ParcelUtil.writeObject(dest, this.generalContactPreference);
        ParcelUtil.writeObject(dest, this.legalAddress);
        ParcelUtil.writeObject(dest, this.getContacts().size());
        // The cast only types the elements. Any element that is not a ContactTN makes the loop
        // throw ClassCastException, and the arrangement and mandate loops below behave the same
        // for their types.
        for (ContactTN o : (ArrayList<ContactTN>) this.getContacts()) {
            ParcelUtil.writeObject(dest, o);
        }
        ParcelUtil.writeObject(dest, this.getArrangements().size());
        for (PartyProfileArrangementInfoTN o : (ArrayList<PartyProfileArrangementInfoTN>) this.getArrangements()) {
            ParcelUtil.writeObject(dest, o);
        }
        ParcelUtil.writeObject(dest, this.postalLegalAddress);
        ParcelUtil.writeObject(dest, this.getMandates().size());
        for (MandateTN o : (ArrayList<MandateTN>) this.getMandates()) {
            ParcelUtil.writeObject(dest, o);
        }
        ParcelUtil.writeObject(dest, this.id);
        ParcelUtil.writeObject(dest, this.primaryIdentification);
        ParcelUtil.writeObject(dest, this.relationshipManager);
        ParcelUtil.writeObject(dest, this.customerSegment);
        ParcelUtil.writeObject(dest, this.serviceSegment);
        ParcelUtil.writeObject(dest, this.language);
    }

    /**
     * Reads the values in the exact order writeToParcel wrote them. Each list is sized from its
     * count, and the condition listLength-- > 0 runs the body exactly count times: a count of 2
     * reads two elements and stops when the counter reaches 0.
     */
    public IndividualProfileTN(Parcel src) {
        this.partyId = ParcelUtil.readObject(src);
        this.fullName = ParcelUtil.readObject(src);
        this.kind = ParcelUtil.readObject(src);
        this.status = ParcelUtil.readObject(src);
        this.profilePicture = ParcelUtil.readObject(src);
        this.generalContactPreference = ParcelUtil.readObject(src);
        this.legalAddress = ParcelUtil.readObject(src);
        // The count is unboxed when the list is allocated, so a null count throws
        // NullPointerException before any element is read.
        java.lang.Integer listLength1 = ParcelUtil.readObject(src);
        this.contacts = new java.util.ArrayList (listLength1);
        while (listLength1-- > 0) {
            // Class.cast lets a null element through but throws ClassCastException for an object
            // of another type. A parcel out of step with writeToParcel therefore fails here rather
            // than later.
            this.contacts.add(ContactTN.class.cast(ParcelUtil.readObject(src)));
        }
        java.lang.Integer listLength2 = ParcelUtil.readObject(src);
        this.arrangements = new java.util.ArrayList (listLength2);
        while (listLength2-- > 0) {
            this.arrangements.add(PartyProfileArrangementInfoTN.class.cast(ParcelUtil.readObject(src)));
        }
        this.postalLegalAddress = ParcelUtil.readObject(src);
        java.lang.Integer listLength3 = ParcelUtil.readObject(src);
        this.mandates = new java.util.ArrayList (listLength3);
        while (listLength3-- > 0) {
            this.mandates.add(MandateTN.class.cast(ParcelUtil.readObject(src)));
        }
        this.id = ParcelUtil.readObject(src);
        this.primaryIdentification = ParcelUtil.readObject(src);
        this.relationshipManager = ParcelUtil.readObject(src);
        this.customerSegment = ParcelUtil.readObject(src);
        this.serviceSegment = ParcelUtil.readObject(src);
        this.language = ParcelUtil.readObject(src);
    }

    /**
     * This is the static creator that Android's Parcelable mechanism looks up to rebuild instances
     * of this class.
     */
    public static final Parcelable.Creator CREATOR = new IndividualProfileTNCreator();
}
