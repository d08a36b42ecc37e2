package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * CardTransactionsRequest calls this. Its boolean tells the request whether the error is handled.
 */
public interface CardTransactionsErrorHandler {
    
    boolean onError9(hr.telleza.android.stub.ClientException e);
}
