package hr.telleza.android.jimba.telenor.selfcare.authorized;

/**
 * One authorization (mandate) row: the authorized person's name, the date and account shown with
 * it, and whether the bank has approved it.
 */
final class Mandate {

    String name;

    final String date;

    final String account;

    final boolean approved;

    Mandate(String name, String date, String account, boolean approved) {
        this.name = name;
        this.date = date;
        this.account = account;
        this.approved = approved;
    }
}
