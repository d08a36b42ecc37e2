/*
 * Receives the ContactListTN that ContactListRequest delivers after a successful contact list
 * load.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContactListTN;

public interface ContactListResultHandler {
    
    void onResult(final ContactListTN result);
}
