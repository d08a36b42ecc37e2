package hr.fenlevik.mobile.smap.services.mcash.client.android;

import hr.telleza.android.stub.KeyValueStore;
import hr.fenlevik.mobile.smap.services.mcash.client.android.data.CAInfo;
import hr.fenlevik.mobile.smap.services.mcash.client.android.data.ResultHolderMcash;

/**
 * Each method is one remote call. The trailing comments give the method name sent in the request,
 * which can differ from the Java name in case or suffix.
 */
public interface McashService extends KeyValueStore
{

    public abstract ResultHolderMcash generateTransactionAuthenticationCode(); // generateTransactionAuthenticationCodeTN

    public abstract Boolean isIpsActive(); // isIPSActive

    public abstract Boolean isNonResident(String customerId); // isNonResident

    public abstract Boolean isMcashUserActive(String username); // isMcashUserActive

    public abstract CAInfo isUserCaActive(String customerId); // isUserCaActive

}
