/*
 * Declares the mcash calls a client can make; each returns a decoded value or throws
 * ClientException, and through KeyValueStore the implementation keeps values it sends as request
 * headers.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.KeyValueStore;
import hr.fenlevik.mobile.smap.services.mcash.client.android.data.CAInfo;
import hr.fenlevik.mobile.smap.services.mcash.client.android.data.ResultHolderMcash;

public interface McashService extends KeyValueStore
{

    /**
     * The trailing comment on each method names the remote method the implementation sends for
     * that call.
     */
    public abstract ResultHolderMcash generateTransactionAuthenticationCode() throws ClientException; // generateTransactionAuthenticationCodeTN

    public abstract Boolean isIpsActive() throws ClientException; // isIPSActive

    public abstract Boolean isNonResident(String customerId) throws ClientException; // isNonResident

    public abstract Boolean isMcashUserActive(String username) throws ClientException; // isMcashUserActive

    public abstract CAInfo isUserCaActive(String customerId) throws ClientException; // isUserCaActive

}
