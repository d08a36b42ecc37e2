/*
 * Splits a string into consecutive chunks of step characters separated by the delimiter, so
 * "ABCDEFG" with '-' and 3 becomes "ABC-DEF-G".
 */
package app.licence;

import java.util.Objects;

public final class GroupFormatter implements LicenceFormatter {

    @Override
    public final String format(String hash, char delimiter, int step) {

        Objects.requireNonNull(hash, "input == null");
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be greater than zero!");
        }

        final int inputlength = hash.length();
        final StringBuilder sb = new StringBuilder();

        for (int i = 0; i < inputlength; i += step) {
            int next = i + step;
            sb.append(hash.substring(i, Math.min(next, inputlength)))
                    .append(delimiter);
        }
        // Removes the delimiter added after the last chunk. For an empty hash the builder is
        // empty, and this call throws StringIndexOutOfBoundsException.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

}
