/*
 * Maps a card's numeric status string to a constant that carries a label resource and answers what
 * the UI may show or offer in that state. fromCode is the only lookup. The is* predicates group
 * the constants into overlapping sets, which callers such as the list row use.
 */
package hr.telleza.android.jimba.telenor.cards;

import hr.telleza.android.jimba.telenor.R;

/**
 * Predefined card states.
 */
public enum CardState {

    /**
     * Unknown.
     */
    unknown (-1, R.string.dcs_unknown),
    /**
     * Card is in initial state.
     */
    init (0, R.string.dcs_initial),
    /**
     * Card is valid and active.
     */
    active (1, R.string.dcs_active),
    /**
     * Card is sent somewhere.
     */
    sent (2, R.string.dcs_sent),
    /**
     * Card was returned.
     */
    returned (3, R.string.dcs_returned),
    /**
     * Card was delivered.
     */
    delivered (4, R.string.dcs_delivered),
    /**
     * Card is temporary blocked.
     */
    tempBlocked (5, R.string.dcs_temporarily_blocked),
    /**
     * Card is permanently blocked.
     */
    permBlocked (6, R.string.dcs_permanently_blocked),
    /**
     * Card was re-initialized.
     */
    reInit (7, R.string.dcs_reinit),
    /**
     * Card is marked as fraudulent.
     */
    frod (8, R.string.dcs_fraudulent),
    /**
     * Card is expired.
     */
    expired (10, R.string.dcs_expired),
    /**
     * Card is permanently blocked.
     */
    permBlocked2 (11, R.string.dcs_permanently_blocked),
    /**
     * Card is sent to shop.
     */
    sentToShop (12, R.string.dcs_sent_to_shop),
    /**
     * Card is blocked before termination.
     */
    blocked_before_termination(14, R.string.dcs_blocked_before_termination);

    ;

    /**
     * The declared numeric code. fromCode matches codes through its own switch, so a new constant
     * also needs a case there.
     */
    private int code;

    private int labelResId;

    private CardState(final int code, final int labelResId) {

        this.code = code;
        this.labelResId = labelResId;
    }

    /**
     * Any string that does not parse as an int, null included, leaves the value at -1 and yields
     * unknown, as do codes with no constant, such as 9 or 13. For example, "5" gives tempBlocked
     * and "abc" gives unknown.
     */
    public static CardState fromCode(final String code) {

        int codeValue = -1;
        try {
            codeValue = Integer.parseInt(code);
        } catch (NumberFormatException e) {};

        switch (codeValue) {
        case 0:
            return init;
        case 1:
            return active;
        case 2:
            return sent;
        case 3:
            return returned;
        case 4:
            return delivered;
        case 5:
            return tempBlocked;
        case 6:
            return permBlocked;
        case 7:
            return reInit;
        case 8:
            return frod;
        case 10:
            return expired;
        case 11:
            return permBlocked2;
        case 12:
            return sentToShop;
        case 14:
            return blocked_before_termination;
        default:
            return unknown;
        }
    }

    public final int getLabelResId() {

        return labelResId;
    }

    /**
     * True only for active and reInit.
     */
    public final boolean isUsable() {

        switch (this) {
        case active:
        case reInit:
            return true;
        default:
            return false;
        }
    }

    public final boolean isTemporarilyBlocked() {

        switch (this) {
        case tempBlocked:
            return true;
        default:
            return false;
        }
    }

    /**
     * True only for active and tempBlocked.
     */
    public final boolean isBlockable() {

        switch (this) {
        case active:
        case tempBlocked:
            return true;
        default:
            return false;
        }
    }

    /**
     * Covers the temporary block and both permanent blocks; blocked_before_termination is not
     * included.
     */
    public final boolean isBlocked() {

        switch (this) {
        case tempBlocked:
        case permBlocked:
        case permBlocked2:
            return true;
        default:
            return false;
        }
    }

    public final boolean isActive() {

        switch (this) {
        case active:
            return true;
        default:
            return false;
        }
    }

    /**
     * Sent and delivered count as in transit; the list row offers activation for these.
     */
    public final boolean isInTransit() {

        switch (this) {
        case sent:
        case delivered:
            return true;
        default:
            return false;
        }
    }

    /**
     * Covers the same two states as isUsable; the list row shows these as active and offers
     * deactivation.
     */
    public final boolean isOperational() {

        switch (this) {
        case active:
        case reInit:
            return true;
        default:
            return false;
        }
    }

    /**
     * Excludes unknown, both permanent blocks, expired and blocked_before_termination; every other
     * constant is displayable.
     */
    public final boolean isDisplayable() {

        switch (this) {
        case active:
        case reInit:
        case tempBlocked:
        case sent:
        case delivered:
        case init:
        case returned:
        case frod:
        case sentToShop:
            return true;
        default:
            return false;
        }
    }
}
