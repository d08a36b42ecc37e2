/*
 * Callback for a tapped authorized-person row, given the row's adapter position and the person's
 * name.
 */
package hr.telleza.android.jimba.telenor.cards;

public interface ItemClickCallback {
    void onDocumentItemClick(int position, String name);
}
