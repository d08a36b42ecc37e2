/*
 * Type with no methods, serving only as the class handed to the error handler lookup.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface PublicBeneficiariesErrorHandler {
}
