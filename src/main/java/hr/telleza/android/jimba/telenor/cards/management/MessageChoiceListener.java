/*
 * Callback that MessageChoiceDialog finds by tag and calls when its confirm view is tapped.
 */
package hr.telleza.android.jimba.telenor.cards.management;

public interface MessageChoiceListener {
    void onConfirm();
}
