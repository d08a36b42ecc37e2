/*
 * Type with no methods, passed as the class to the error handler lookup.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface ProductsPerGroupErrorHandler {
}
