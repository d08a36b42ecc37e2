package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Error callback for CardListRequest. Its boolean tells the request whether the error is handled.
 */
public interface CardListErrorHandler {
    
    boolean onCardListError(hr.telleza.android.stub.ClientException e);
}
