/*
 * Callback the host activity implements to learn that localized texts have been written to
 * preferences.
 */
package hr.telleza.android.jimba.telenor.selfcare;

public interface OnLocalizationAppliedListener {

    void onLocalizationApplied();
}
