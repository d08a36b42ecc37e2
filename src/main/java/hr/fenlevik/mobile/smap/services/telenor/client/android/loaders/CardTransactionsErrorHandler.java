package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * CardTransactionsRequest calls this but ignores the boolean it returns.
 */
public interface CardTransactionsErrorHandler {
    
    boolean onError9(hr.telleza.android.stub.ClientException e);
}
