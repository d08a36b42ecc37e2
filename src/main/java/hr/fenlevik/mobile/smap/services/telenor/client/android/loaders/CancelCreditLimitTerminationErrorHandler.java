/*
 * A type with no methods, which CancelCreditLimitTerminationTask only passes to a lookup.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public abstract interface CancelCreditLimitTerminationErrorHandler {
}
