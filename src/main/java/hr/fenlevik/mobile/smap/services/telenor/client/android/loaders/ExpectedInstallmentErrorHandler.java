package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * The callback interface used by {@link ExpectedInstallmentRequest}
 */
public interface ExpectedInstallmentErrorHandler {
}
