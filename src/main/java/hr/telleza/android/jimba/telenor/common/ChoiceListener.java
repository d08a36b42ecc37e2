/*
 * Callback a choice dialog invokes with the id of the button that was pressed.
 */
package hr.telleza.android.jimba.telenor.common;

public interface ChoiceListener {

    void onReplacementRequested(int choiceId);
}
