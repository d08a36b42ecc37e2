/*
 * Receives the ClientException from CaInfoTask, which ignores the boolean return.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.tasks;

public interface CaInfoErrorListener {

  boolean handleCaInfoError(final hr.telleza.android.stub.ClientException e);
}
