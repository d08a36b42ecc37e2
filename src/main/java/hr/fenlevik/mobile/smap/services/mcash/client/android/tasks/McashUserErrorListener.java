/*
 * Receives McashUserTask's ClientException; McashUserTask ignores the returned boolean.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.tasks;

public interface McashUserErrorListener {

  boolean handleMcashUserError(final hr.telleza.android.stub.ClientException e);
}
