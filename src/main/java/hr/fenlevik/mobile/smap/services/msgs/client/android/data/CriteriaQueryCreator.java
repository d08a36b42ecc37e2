/*
 * Parcel factory for CriteriaQuery: createFromParcel delegates to the Parcel constructor, and
 * newArray allocates a typed array.
 */
package hr.fenlevik.mobile.smap.services.msgs.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class CriteriaQueryCreator implements Parcelable.Creator {
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        
        return new CriteriaQuery(parcel);
    }
    
    @Override
    public final Object[] newArray(int size) {
        
        return new CriteriaQuery[size];
    }
}
