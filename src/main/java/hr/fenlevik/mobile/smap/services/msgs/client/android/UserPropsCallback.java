/*
 * Contract for a changeUserProps call that takes an add/update list and a delete list, on top of
 * inherited key-value storage.
 */
package hr.fenlevik.mobile.smap.services.msgs.client.android;

import hr.telleza.android.stub.KeyValueStore;

import java.util.ArrayList;

public interface UserPropsCallback extends KeyValueStore {
    
    void changeUserProps(ArrayList addUpd, ArrayList del);
    
}
