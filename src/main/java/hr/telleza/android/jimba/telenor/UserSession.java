/*
 * Holds the logged-in user's profile, accounts and related login state in one process-wide
 * instance, which createSession creates and requireSession reads. setAccounts sorts each account's
 * balances by currency and rewrites account numbers into a fixed padded form. organizeAccounts
 * then matches those accounts against the profile's arrangements to order them and to find the
 * primary and current accounts. If no profile with arrangements is set yet, the formatted list
 * stays unordered until updateAccounts runs again. clear drops the profile, accounts and lists but
 * keeps the instance, and PlacesLoadTask fills places asynchronously.
 */
package hr.telleza.android.jimba.telenor;

import android.content.Context;

import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.account.fields.AccountStatus;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContactTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProfilePictureTN;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public final class UserSession {

    /**
     * Replaced by every createSession call; requireSession throws until the first one.
     */
    private static UserSession instance;
    
    private IndividualProfileTN profile;

    private ArrayList accounts;

    /**
     * Maps an account's formatted number to the position of its matching arrangement in the
     * profile's arrangement list; each organizeAccounts call rebuilds it.
     */
    private HashMap<String, Integer> accountIndexMap;

    private ArrayList pending;

    private boolean initialized = false;

    private PartyProfileArrangementInfoTN primaryArrangement;

    /**
     * The owned current account; organizeAccounts sets it, and it stays across later calls until
     * clear.
     */
    private AccountTN primaryAccount;

    /**
     * The last current account seen that the user does not own.
     */
    private AccountTN currentAccount;

    private int index;

    private boolean pendingReady;

    private Boolean pendingFlag;

    private String label;

    private boolean busy = false;

    private boolean refreshed = false;

    /**
     * Package-private so that PlacesLoadTask can replace it from the main thread.
     */
    ArrayList places = new ArrayList();

    public Boolean defaultFlag = false;

    /**
     * Set when the prelogin screen should hand a selected campaign back to the welcome screen.
     */
    public boolean returnToWelcome = false;

    /** As the login answered; true when it did not say. */
    private boolean active = true;

    private boolean blocked = false;

    /** Whether the login allows requesting a new card. */
    private boolean cardRequestAllowed = false;

    /** The mToken activation data the login answered, for the mToken screens. */
    private String mtokenData;

    private ArrayList arrangements = new ArrayList();

    private ArrayList tertiaryList = new ArrayList();

    private UserSession() {
    }

    /**
     * Discards any earlier session; callers that still hold the old instance keep its data.
     */
    public static UserSession createSession() {
        instance = new UserSession();
        return instance;
    }

    /**
     * Throws IllegalStateException only if createSession has never run; after clear the instance
     * still exists.
     */
    public static UserSession requireSession() {
        if (instance == null) {
            throw new IllegalStateException("There is no user.");
        }

        return instance;
    }

    /**
     * Rewrites only the transactional, credit-facility and overdraft-facility kinds, in any letter
     * case; other accounts pass through unchanged. The AccountTN objects are changed in place.
     */
    private static ArrayList formatAccounts(ArrayList accounts) {
        ArrayList formattedAccounts = new ArrayList();
        Iterator it = accounts.iterator();
        while (it.hasNext()) {
            AccountTN accountTN = (AccountTN) it.next();
            if (accountTN.getKind().toLowerCase().equals("transactional") || accountTN.getKind().toLowerCase().equals("credit-facility") || accountTN.getKind().toLowerCase().equals("overdraft-facility")) {
                // split into prefix, middle and two-digit suffix and zero-pad the middle part to 13 digits
                String replace = accountTN.getAccountNumber().replace("-", "");
                String valueOf = replace.substring(0, 3);
                String substring = replace.substring(3, (replace.length() - 2));
                String substring2 = replace.substring(replace.length() - 2, replace.length());
                try {
                    // For example, "123-456-78" becomes "12345678", which splits into "123", "456"
                    // and "78" and gives "123-0000000000456-78". A middle part that is not a
                    // number prints the stack trace and leaves the number unchanged.
                    replace = String.format("%s-%0" + 13 + "d-%s", new Object[]{valueOf, Long.valueOf(Long.parseLong(substring)), substring2});
                    accountTN.setAccountNumber(replace);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            formattedAccounts.add(accountTN);
        }
        return formattedAccounts;
    }

    /**
     * Keeps an account only when some arrangement has the same normalized number and is neither
     * card access nor an overdraft facility, so accounts without such an arrangement drop out of
     * the list. The map is reset before the early returns; with no profile or arrangements it
     * stays empty and the accounts keep their formatted order.
     */
    private void organizeAccounts() {
        if (this.accounts == null) {
            return;
        }
        this.accountIndexMap = new HashMap<>();
        ArrayList organizedAccounts = new ArrayList();
        if (requireSession().profile == null) {
            return;
        }
        ArrayList arrayList = requireSession().profile.getArrangements();
        if (arrayList == null) {
            return;
        }
        Iterator it = this.accounts.iterator();
        while (it.hasNext()) {
            AccountTN accountTN = (AccountTN) it.next();
            String normalizedNumber = AccountHelper.normalizeAccountNumber(accountTN.getAccountNumber());
            int i = 0;
            Iterator arrangementIterator = arrayList.iterator();
            while (arrangementIterator.hasNext()) {
                PartyProfileArrangementInfoTN arrangement = (PartyProfileArrangementInfoTN) arrangementIterator.next();
                if (arrangement.getArrangementNumber() != null && arrangement.getArrangementNumber().equals(normalizedNumber) && !AccountKind.CARD_ACCESS.toString().equalsIgnoreCase(arrangement.getKind()) && !AccountKind.OVERDRAFT_FACILITY.toString().equalsIgnoreCase(arrangement.getKind())) {
                    // the owned current account goes first and becomes the primary account
                    if (!AccountKind.CURRENT_ACCOUNT.toString().equals(arrangement.getKind()) || !arrangement.getIsOwner()) {
                        organizedAccounts.add(accountTN);
                        if (AccountKind.CURRENT_ACCOUNT.toString().equals(arrangement.getKind())) {
                            this.currentAccount = accountTN;
                        }
                    } else {
                        organizedAccounts.add(0, accountTN);
                        this.primaryAccount = accountTN;
                        this.primaryArrangement = arrangement;
                    }
                    // The value is i, the arrangement's position, not the account's position in
                    // the new list.
                    this.accountIndexMap.put(accountTN.getAccountNumber(), Integer.valueOf(i));
                    // Once a primary account exists, the scan of arrangements for each account
                    // stops at its first match.
                    if (this.primaryAccount != null) {
                        break;
                    }
                }
                i++;
            }
        }
        this.accounts = organizedAccounts;
    }

    /**
     * Returns the first account whose kind matches the given kind, ignoring case, or null; expects
     * the accounts to be set.
     */
    public final AccountTN findAccountByType(AccountKind accountKind) {
        if (accountKind == null) {
            return null;
        }
        Iterator it = this.accounts.iterator();
        while (it.hasNext()) {
            AccountTN accountTN = (AccountTN) it.next();
            if (accountKind.toString().equalsIgnoreCase(accountTN.getKind())) {
                return accountTN;
            }
        }
        return null;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    /**
     * Returns at once; places change later, when the task finishes.
     */
    public final void loadPlaces(Context context) {
        new PlacesLoadTask(this, context).execute(new Void[0]);
    }

    public final IndividualProfileTN getProfile() {
        return this.profile;
    }

    public final int getIndex() {
        return this.index;
    }

    public final boolean isBusy() {
        return this.busy;
    }

    public final boolean isReady() {
        return this.pendingReady;
    }

    public final ArrayList getPending() {
        return this.pending;
    }

    public final String getPostalAddress() {
        Boolean bool = Boolean.TRUE;
        if (this.profile != null && this.profile.getContacts() != null) {
            for (ContactTN contactTN : (ArrayList<ContactTN>) this.profile.getContacts()) {
                // Boolean.TRUE.equals also treats a null primary flag as not primary.
                if ("PostalAddress".equals(contactTN.getKind()) && bool.equals(contactTN.getPrimary())) {
                    return contactTN.getDetails();
                }
            }
        }
        return "";
    }

    @Deprecated
    public final AccountTN getPrimaryAccountLegacy() {
        // Returns null for an empty or unset list, even when a primary account remains from an
        // earlier call.
        if (this.accounts == null || this.accounts.size() <= 0) {
            return null;
        }
        return this.primaryAccount;
    }

    public final AccountTN getPrimaryAccount() {
        return this.primaryAccount;
    }

    public final PartyProfileArrangementInfoTN getPrimaryArrangement() {
        return this.primaryArrangement;
    }

    public final AccountTN getCurrentAccount() {
        return this.currentAccount;
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    /**
     * Expects a profile to be set.
     */
    public final boolean isProspectiveNoAccounts() {
        if ("Prospective".equals(this.profile.getStatus())) {
            ArrayList arrayList = this.accounts;
            if (arrayList == null || arrayList.size() == 0) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasNoPrimaryAccount() {
        return this.primaryAccount == null;
    }

    public final boolean isPrimaryAccountActive() {
        AccountTN accountTN = this.primaryAccount;
        // Without a primary account the status is empty, so the result is false; the comparison
        // ignores case.
        String status = accountTN != null ? accountTN.getStatus() : "";
        return AccountStatus.ACTIVE.toString().equalsIgnoreCase(status);
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean isRefreshed() {
        return this.refreshed;
    }

    public final ArrayList getPlaces() {
        return this.places;
    }

    public final ArrayList getArrangements() {
        return this.arrangements;
    }

    public final ArrayList getTertiaryList() {
        return this.tertiaryList;
    }

    public final Boolean getPendingFlag() {
        return this.pendingFlag;
    }

    public final void setProfile(IndividualProfileTN individualProfileTN) {
        // Clears the contacts and picture on the passed object itself before keeping it.
        individualProfileTN.setContacts((ArrayList) null);
        individualProfileTN.setProfilePicture((ProfilePictureTN) null);
        this.profile = individualProfileTN;
    }

    public final void setPendingFlag(Boolean bool) {
        this.pendingFlag = bool;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    /**
     * Expects every account to carry balances. Sorting runs first, then formatting, then
     * organizing, so the index map is keyed by the formatted numbers.
     */
    public final void setAccounts(ArrayList accounts) {
        Iterator it = accounts.iterator();
        while (it.hasNext()) {
            Collections.sort(((AccountTN) it.next()).getBalances().getBalances(), new BalanceOrderComparator());
        }
        this.accounts = formatAccounts(accounts);
        organizeAccounts();
    }

    public final void setBusy(boolean busy) {
        this.busy = busy;
    }

    /**
     * Matches the already formatted accounts against the new arrangements; expects a profile to be
     * set.
     */
    public final void updateAccounts(ArrayList arrayList) {
        this.profile.setArrangements(arrayList);
        organizeAccounts();
    }

    public final void setReady(boolean ready) {
        this.pendingReady = ready;
    }

    /**
     * places, arrangements and tertiaryList become null here, so their getters return null until
     * set again. label, index, pendingReady, pendingFlag, refreshed, active, blocked and the other
     * fields not reset here keep their values.
     */
    public final void clear() {
        this.profile = null;
        this.accounts = null;
        this.accountIndexMap = null;
        this.pending = null;
        this.initialized = false;
        this.primaryArrangement = null;
        this.primaryAccount = null;
        this.currentAccount = null;
        this.places = null;
        this.arrangements = null;
        this.tertiaryList = null;
        this.busy = false;
    }

    public final void setPending(ArrayList arrayList) {
        this.pending = arrayList;
    }

    public final void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public final ArrayList getAccounts() {
        return this.accounts;
    }

    public final void setArrangements(ArrayList arrangements) {
        this.arrangements = arrangements;
    }

    public final void markRefreshed(boolean value) {
        this.refreshed = value;
    }

    public final HashMap<String, Integer> getAccountIndexMap() {
        return this.accountIndexMap;
    }

    public final void setTertiaryList(ArrayList arrayList) {
        this.tertiaryList = arrayList;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public final void setMtokenData(String mtokenData) {
        this.mtokenData = mtokenData;
    }

    public final void setCardRequestAllowed(boolean cardRequestAllowed) {
        this.cardRequestAllowed = cardRequestAllowed;
    }

    public final boolean isCardRequestAllowed() {
        return cardRequestAllowed;
    }

    /** A blocked or inactive user (as the login answered) may only look, not act. */
    public final boolean hasLimitedAccess() {
        return blocked || !active;
    }
}
