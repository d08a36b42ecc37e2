/*
 * Holds one e-mail address and its label, linked to the EmailContact that created it.
 */
package hr.telleza.android.jimba.telenor.util;

public final class EmailEntry {
    public String label;
    public String address;
    final EmailContact owner;

    public EmailEntry(EmailContact emailcontact) {
        owner = emailcontact;
    }
}
