/*
 * Empty marker type that CustomerSecurityQuestionsLoader looks up by the name "errorHandler".
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface CustomerSecurityQuestionsErrorHandler {
}
