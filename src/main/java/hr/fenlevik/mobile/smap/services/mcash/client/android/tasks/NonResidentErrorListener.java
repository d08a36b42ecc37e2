/*
 * Receives NonResidentTask's ClientException; the returned boolean is ignored there.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.tasks;

public interface NonResidentErrorListener {

  boolean handleNonResidentError(final hr.telleza.android.stub.ClientException e);
}
