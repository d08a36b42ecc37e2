/*
 * Declares no methods; TransactionCodeTask looks up an instance by this type.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.tasks;

public interface ErrorHandler {
}
