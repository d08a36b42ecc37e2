/*
 * A Parcelable table restored from a parcel. The constructor reads one object array, and
 * loadValues keeps it only if element 0 is itself an array of key names. It then maps each name to
 * its position, matching the layout KeyValueWriter.writeToParcel produces. writeToParcel writes
 * the kept array back unchanged.
 */
package hr.telleza.android.utils.methodDesc;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;

import java.util.HashMap;

public class KeyValueList implements Parcelable {

    private Object[] values;
    private HashMap indexByName;

    private int index = -1;
    private String[] keys;

    protected KeyValueList(Parcel in) {
        loadValues((Object[]) ParcelUtil.readObject(in));
    }

    private void loadValues(Object[] data) {
        // Data that is null, empty or lacks a key row leaves values and indexByName null.
        if ((data != null) && (data.length > 0)) {
            if (data[0] instanceof Object[]) {
                values = data;
                Object[] keys = (Object[]) data[0];
                int index = 0;
                indexByName = new HashMap();
                for (Object key : keys) {
                    // Keys must be Strings or the cast throws. A repeated name keeps its last
                    // position.
                    indexByName.put((String) key, index++);
                }
                String[] keyNames = this.keys;
                if (keyNames != null) {
                    for (String keyName : keyNames) {
                        indexByName.containsKey(keyName);
                    }
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelUtil.writeObject(out, values);
    }

    public static final Parcelable.Creator CREATOR = new KeyValueListCreator();

}
