/*
 * Empty interface that GenericListLoader looks up as its "errorHandler" type.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface ListErrorListener {
}
