/*
 * Declares the error callback CaseFilesRequest calls when a case files load fails.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface CaseFilesErrorHandler {
    
    boolean onError40(hr.telleza.android.stub.ClientException e);
}
