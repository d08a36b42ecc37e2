package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Error callback for CardListRequest, which ignores the boolean it returns.
 */
public interface CardListErrorHandler {
    
    boolean onError2(hr.telleza.android.stub.ClientException e);
}
