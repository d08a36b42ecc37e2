/*
 * Holds the display name shown in one row of the authorized-person list, along with the step-three
 * fragment that created it.
 */
package hr.telleza.android.jimba.telenor.cards;

public final class AuthorizedPerson {
    final DebitCardRequestStep3Fragment activity;
    private String name;

    public AuthorizedPerson(DebitCardRequestStep3Fragment activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
