/*
 * Callback interface that receives the code of the selected key.
 */
package hr.telleza.android.widget;

public interface KeySelectedListener {

	public void onKeySelected(int keyCode);

}
