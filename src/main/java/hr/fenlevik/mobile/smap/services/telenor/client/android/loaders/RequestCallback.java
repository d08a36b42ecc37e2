/*
 * Declares no methods, so any class can implement it as a marker type.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface RequestCallback {
}
