/*
 * Gets CreateStatementDialog's request id, request type, upload result and document code.
 */
package hr.telleza.android.jimba.telenor.remittance;

public interface StatementCallback {

	void onStatementChosen(int position, int command, String document, String msg);
}
