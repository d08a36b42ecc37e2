/*
 * Lets CardReplacedDialog hand its stored request code back to the fragment that opened it.
 */
package hr.telleza.android.jimba.telenor.cards.management;

public interface CardReplacementListener {
	
	void onReplacementRequested(int requestCode);
}
