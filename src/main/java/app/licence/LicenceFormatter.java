/*
 * Contract for laying out a hash string in delimited groups, as GroupFormatter does.
 */
package app.licence;

public interface LicenceFormatter {

    String format(String hash, char delimiter, int step);

}
