/*
 * Callbacks from EditAccountDialog: onAccountUpdated after a save with the account and renamed
 * arrangement, and onPhotoCleared after a photo-removal upload.
 */
package hr.telleza.android.jimba.telenor.myaccounts;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;

public interface EditAccountListener {

    public abstract void onAccountUpdated(AccountTN accountTN, PartyProfileArrangementInfoTN arrangementInfoTN);
    public abstract void onPhotoCleared();
}
