/*
 * Decides whether a dialog's trimmed input text may be accepted.
 */
package hr.telleza.android.jimba.telenor.common;

public interface TextValidator {
    boolean validate(String text);
}
