/*
 * Opens the rndpairs.db file at schema version 1 and on first use creates the pairs table, with a
 * text primary key and a non-null text value. Upgrades change nothing.
 */
package hr.telleza.android.security;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper for the key-value pairs database.
 */
final class PairsDatabase extends SQLiteOpenHelper {

    static final String[] columns = { "key", "value" };

    PairsDatabase(Context context) {
        super(context, "rndpairs.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS pairs(key text primary key, value text not null);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
