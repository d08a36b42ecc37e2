/*
 * Receives the String that the service activation call returns.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface ServiceActivationResultHandler {
  public void onResult(String result);
}
