/*
 * Looks up particular entries in a party's contact list and converts a postal address into the
 * party postal address type. Each lookup returns one matching entry, or null when the list is null
 * or nothing matches. The complete-address lookup compares kind and usage ignoring case and also
 * needs a non-empty locality and street; the other lookups share one matcher with exact,
 * case-sensitive kind and usage plus a primary flag.
 */
package hr.telleza.android.jimba.telenor.util;

import android.text.TextUtils;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyDataContactTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyPostalAddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.Postal_AddressTN;

import java.util.ArrayList;

public final class PartyContactUtil {

    public static PartyPostalAddressTN toPartyPostalAddress(Postal_AddressTN address) {
        // Copies the fields one by one in the constructor's argument order, so any change to that
        // constructor's parameters has to be mirrored here.
        return new PartyPostalAddressTN(address.getCountryName(), address.getLocalityName(),
                address.getStreet(), address.getStreetNumber(), address.getApartment(), address.getAddressCode(),
                address.getFloor(), address.getMunicipality(), address.getPostalCode(), address.getLocalityCode(), address.getStreetCode());
    }

    public static PartyDataContactTN findCompletePostalAddress(ArrayList<PartyDataContactTN> dataContactList) {
        PartyDataContactTN foundContact = null;
        if (dataContactList != null) {
            // The caller's list is scanned from the end without being modified, so the last match
            // in the caller's order is returned on every lookup.
            for (int i = dataContactList.size() - 1; i >= 0; i--) {
                PartyDataContactTN dataContact = dataContactList.get(i);
                // Kind is null-checked and compared ignoring case; the entry also needs a postal
                // address whose locality name and street are both non-empty.
                if (dataContact.getKind() != null &&
                        dataContact.getKind().equalsIgnoreCase("PostalAddress") &&
                        dataContact.getUsage().equalsIgnoreCase("Osnovna") &&
                        dataContact.getPostalAddress() != null &&
                        !TextUtils.isEmpty(dataContact.getPostalAddress().getLocalityName()) &&
                        !TextUtils.isEmpty(dataContact.getPostalAddress().getStreet())) {
                    foundContact = dataContact;
                    break;
                }

            }
        }
        return foundContact;
    }

    public static PartyDataContactTN findPrimaryEmail(ArrayList<PartyDataContactTN> dataContactList) {
        return findContact(dataContactList, "ElectronicAddress", "Osnovna", true);
    }

    public static PartyDataContactTN findPrimaryPhone(ArrayList<PartyDataContactTN> dataContactList) {
        return findContact(dataContactList, "TelecommunicationNumber", "Osnovna", true);
    }

    public static PartyDataContactTN findPhoneContact(ArrayList<PartyDataContactTN> dataContactList) {
        // Passing false matches only entries whose primary flag equals false, not every entry of
        // this kind and usage.
        return findContact(dataContactList, "TelecommunicationNumber", "Osnovna", false);
    }

    public static PartyDataContactTN findOfficialPostalAddress(ArrayList<PartyDataContactTN> dataContactList) {
        // Also requires a primary flag of false, so a primary entry with this kind and usage is
        // not returned.
        return findContact(dataContactList, "PostalAddress", "Zvanicna", false);
    }

    private static PartyDataContactTN findContact(ArrayList<PartyDataContactTN> dataContactList,
                                                  String kind, String usage, Boolean isPrimary) {
        PartyDataContactTN foundContact = null;
        if (dataContactList != null) {
            // The caller's list is scanned from the end without being modified, so the last match
            // in the caller's order is returned on every lookup.
            for (int i = dataContactList.size() - 1; i >= 0; i--) {
                PartyDataContactTN dataContact = dataContactList.get(i);
                // The literal kind and usage are on the left, so entries with a null kind or usage
                // simply fail; a null isPrimary would accept any flag, though each caller here
                // passes true or false.
                if (kind.equals(dataContact.getKind()) && usage.equals(dataContact.getUsage()) &&
                        (isPrimary == null || isPrimary.equals(dataContact.getPrimary()))) {
                    foundContact = dataContact;
                    break;
                }
            }
        }
        return foundContact;
    }
}
