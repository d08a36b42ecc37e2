/*
 * Decides after each fetch whether ClientLoader fetches again; true means repeat.
 */
package hr.telleza.android.stub;

public interface ResultValidator {
	boolean validate(TaskResult result);
}
