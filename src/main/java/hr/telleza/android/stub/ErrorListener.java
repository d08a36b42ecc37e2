/*
 * Receives a task error that the fragment's handleError did not handle.
 */
package hr.telleza.android.stub;

public interface ErrorListener {
	
	void onError(ClientException e);
}
