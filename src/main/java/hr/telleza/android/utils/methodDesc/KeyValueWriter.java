/*
 * Holds key-value pairs for one row plus child writers, and flattens the tree into a parcel as a
 * table. writeToParcel first collects the union of keys across the tree, then one row per writer
 * that has values, aligned to those keys. It writes {keys, row, row, ...}. The parcel constructor
 * reverses this, taking the first row as its own and each later row as a child.
 */
package hr.telleza.android.utils.methodDesc;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.AppConstants;
import hr.telleza.android.serial.ParcelUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class KeyValueWriter implements Parcelable {

    private HashMap values = new HashMap();
    private boolean strictKeys = false;

    private ArrayList children; // of KeyValueWriter

    public KeyValueWriter() {
    }

    /**
     * Depth-first: this writer's keys come first, in HashMap order, then each child's. A key
     * already present under any case is not added again, so the first spelling met wins.
     */
    private void collectKeys(ArrayList keys) {
        Set<String> keySet = this.values.keySet();
        for (String key : keySet) {
            boolean found = false;
            for (String definedKey : (ArrayList<String>) keys) {
                if (definedKey.equalsIgnoreCase(key)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                keys.add(key);
            }
        }
        if (children != null) {
            for (KeyValueWriter child : (ArrayList<KeyValueWriter>) children) {
                child.collectKeys(keys);
            }
        }
    }

    private void putValues(Object[] data) {
        // Expects {keys, values}, with values read at the same positions as their keys.
        if (data == null || data.length < 2) {
            return;
        }
        if (!(data[0] instanceof Object[] && data[1] instanceof Object[])) {
            return;
        }
        Object[] keys = (Object[]) data[0];
        Object[] values = (Object[]) data[1];
        if (keys.length < values.length) {
            return;
        }
        for (int i = 0, ln = keys.length; i < ln; i++) {
            // Outside debug builds, non-String keys are skipped.
            if (!(AppConstants.DEBUG || keys[i] instanceof String)) {
                continue;
            }
            String key = (String) keys[i];
            Object value = values[i];

            if (this.strictKeys && AppConstants.DEBUG && !this.values.containsKey(key)) {
                this.values.get(key);
            } else if (key == null || key.length() == 0) {
                continue;
            }

            if (this.values.containsKey(key)) {
                this.values.remove(key);
            }
            this.values.put(key, value);

        }
    }

    private void collectRows(Object[] keys, ArrayList rows) {
        Object[] row = new Object[keys.length];
        // A writer with no values adds no row, though its children still do. Keys it lacks come
        // out null, keeping every row as long as the key row.
        if (values.size() > 0) {
            for (int i = 0; i < keys.length; i++) {
                String key = (String) keys[i];
                row[i] = values.get(key);
            }
            rows.add(row);
        }
        if (children != null) {
            for (KeyValueWriter child : (ArrayList<KeyValueWriter>) children) {
                child.collectRows(keys, rows);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // For root {a:1} with one child {b:2}, the output is {{a,b},{1,null},{null,2}}, key order
        // following collectKeys.
        ArrayList keys = new ArrayList(values.size());
        collectKeys(keys);
        Object[] keysX = new Object[keys.size()];
        int index = 0;
        for (Object key : keys) {
            keysX[index++] = key;
        }
        ArrayList rows = new ArrayList();
        collectRows(keysX, rows);
        Object[] valuesX = new Object[rows.size() + 1];
        valuesX[0] = keysX;
        index = 1;
        for (Object value : rows) {
            valuesX[index++] = (Object[]) value;
        }
        ParcelUtil.writeObject(out, valuesX);
    }

    protected KeyValueWriter(Parcel in) {
        // Restored children are all direct children of this writer, each holding one row, and the
        // list exists even when empty.
        Object[] data = (Object[]) ParcelUtil.readObject(in);
        putValues(data);
        // writeToParcel puts the rows of child writers after the first row; each comes back as a child.
        children = new ArrayList();
        for (int i = 2; data != null && i < data.length; i++) {
            KeyValueWriter child = new KeyValueWriter();
            child.putValues(new Object[] {data[0], data[i]});
            children.add(child);
        }
    }

    public static final Parcelable.Creator CREATOR = new KeyValueWriterCreator();

}
