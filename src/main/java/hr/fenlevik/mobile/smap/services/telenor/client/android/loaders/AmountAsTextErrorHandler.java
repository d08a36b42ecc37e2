package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Declares no methods, so a found instance cannot be given the error.
 */
public interface AmountAsTextErrorHandler {
}
