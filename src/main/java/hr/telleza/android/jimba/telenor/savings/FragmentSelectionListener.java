/*
 * Single-method callback through which a fragment reports its identifier string.
 */
package hr.telleza.android.jimba.telenor.savings;

public interface FragmentSelectionListener {
    public void onFragmentSelected(String fragmentId);
}
