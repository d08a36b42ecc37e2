package hr.telleza.android.jimba.telenor.common;

/**
 * BackPressDialog also reports through onChoice, passing its owner's dialogId.
 */
public interface ButtonListener {

	/**
	 * Called with the id of the user's choice in the dialog.
	 * 
	 * @param choiceId
	 *            The id of the choice.
	 */
	public abstract void onChoice(int choiceId);
}
