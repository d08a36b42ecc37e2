/*
 * Declares no methods; ContactAddressLoader only looks it up by this type.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface ContactAddressErrorListener {
}
