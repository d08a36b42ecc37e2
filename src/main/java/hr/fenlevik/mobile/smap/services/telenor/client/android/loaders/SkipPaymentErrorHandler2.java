package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Error handler type looked up by {@link SkipPaymentLoader2}; it declares no callback.
 */
public interface SkipPaymentErrorHandler2 {
}
