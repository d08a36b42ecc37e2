/*
 * Called by ClientLoader on its background thread after each load, including when the result is
 * cached.
 */
package hr.telleza.android.stub;

public interface ResultListener {
	
	void onResult(TaskResult result);
}
