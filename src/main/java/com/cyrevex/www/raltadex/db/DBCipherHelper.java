package com.cyrevex.www.raltadex.db;

import android.content.Context;
import android.util.Log;

import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * The MQTT message store behind DBCipherManager: one table, mqttmeaage_name, with the message id
 * in _id and the message JSON in message.
 */

public class DBCipherHelper extends SQLiteOpenHelper {

    private static final String TAG = DBCipherHelper.class.getSimpleName();

    private static final int DB_VERSION = 1;

    /**
     * The name is the database file name, so each name opens its own database. A row inserted
     * without an _id gets the next one.
     */
    public DBCipherHelper(Context context, String dbName) {
        super(context, dbName, null, DB_VERSION);
        SQLiteDatabase.loadLibs(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL("CREATE TABLE mqttmeaage_name(_id INTEGER PRIMARY KEY AUTOINCREMENT, message varchar(50000));");
        } catch (SQLException e) {
            Log.e(TAG, "onCreate mqttmeaage_nameError" + e.toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
