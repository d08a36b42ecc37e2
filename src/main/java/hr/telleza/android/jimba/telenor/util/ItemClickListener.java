/*
 * Callback that receives the position of a clicked list item.
 */
package hr.telleza.android.jimba.telenor.util;

public interface ItemClickListener {
    public abstract void onItemClick(int position);
}
