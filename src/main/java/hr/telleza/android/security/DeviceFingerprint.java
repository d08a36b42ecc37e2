/*
 * Looks up a stored string for a key in a small SQLite table and, when none is stored, asks a
 * ValueSupplier for one and saves it, so later calls with that key return the same value. Both
 * entry points are synchronized on the class, so within this process their calls run one at a
 * time. Each call opens and closes its own PairsDatabase. Failures come out as
 * FingerprintException: one thrown by the supplier is passed on unchanged and any other Throwable
 * is wrapped.
 */
package hr.telleza.android.security;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import hr.telleza.android.AppConstants;
import hr.telleza.android.pinderivation.FingerprintException;

/**
 * Returns a unique value for this device.
 * Works by keeping key-value pairs in a internal SQLite database.
 * When a requested key does not exist, a new value is created and stored.
 */
public final class DeviceFingerprint {

    public static synchronized String getOrCreateValue(Context context, String key) throws FingerprintException {

        // A random UUID string becomes the new value when the key has none.
        return getOrCreateValue(context, key, new UuidValueSupplier());

    }

    public static synchronized String getOrCreateValue(Context context, String key, ValueSupplier valueSupplier)
            throws FingerprintException {

        PairsDatabase pairsDatabase = null;
        final String value;
        try {
            pairsDatabase = new PairsDatabase(context);
            final SQLiteDatabase db = pairsDatabase.getWritableDatabase();
            final Cursor cursor = db.query("pairs", PairsDatabase.columns, "key= ?", new String[] { key }, null, null, null);
            // key is the table's primary key, so at most one row can match.
            if (cursor.moveToFirst()) {
                value = cursor.getString(cursor.getColumnIndex("value"));
            }
            else {
                // A null supplier or a null supplied value stores nothing and returns null, so the
                // next call for that key asks again.
                value = valueSupplier != null ? valueSupplier.supply() : null;
                if (value != null) {
                    final ContentValues values = new ContentValues();
                    values.put("key", key);
                    values.put("value", value);
                    db.insert("pairs", null, values);
                }
            }
            cursor.close();
            if(AppConstants.DEBUG){
                // Only the key is logged, and only in debug builds.
                Log.e("DeviceFingerprint", "id:" + key);
            }
            return value;
        }
        catch (FingerprintException e) {
            if(AppConstants.DEBUG){
                Log.e("DeviceFingerprint", "error in id: ", e);
            }
            throw e;
        }
        catch (Throwable e) {
            if(AppConstants.DEBUG){
                Log.e("DeviceFingerprint", "error in id: ", e);
            }
            throw new FingerprintException(e);
        }
        finally {
            // Closing runs on success and failure alike; an error while closing is only logged, so
            // it neither replaces the returned value nor hides the original exception.
            if (pairsDatabase != null) {
                try {
                    pairsDatabase.close();
                }
                catch (Throwable e) {
                    if(AppConstants.DEBUG){
                        Log.e("DeviceFingerprint", "error in id: ", e);
                    }
                }
            }
        }
    }

}
