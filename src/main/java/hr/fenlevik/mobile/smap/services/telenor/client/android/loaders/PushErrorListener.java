/*
 * Declares no methods; PushRegistrationLoader only looks it up in handleError.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface PushErrorListener {
}
