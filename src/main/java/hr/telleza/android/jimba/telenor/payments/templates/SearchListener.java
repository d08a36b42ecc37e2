package hr.telleza.android.jimba.telenor.payments.templates;

/**
 * Receives the name typed into SearchFragment, the save-template dialog.
 */
public interface SearchListener {

    void onValueSubmitted(String value);
}
