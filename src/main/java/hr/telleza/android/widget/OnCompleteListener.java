/*
 * Callback interface with one no-argument method that signals completion.
 */
package hr.telleza.android.widget;

public interface OnCompleteListener {

	public void onComplete();
}
