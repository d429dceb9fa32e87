/*
 * Stores chat message text in an SQLCipher database named after a client id, with rows keyed by
 * message id. Callers get the shared manager through getInstance, which replaces it when a
 * different client id arrives. Each public method opens the database through a reference counter
 * at the start and releases it at the end. The shared handle is therefore opened only by the first
 * concurrent user and closed only when the last one finishes.
 */
package com.cyrevex.www.raltadex.db;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class DBNativeChatManager {

    /**
     * Counts callers currently holding the database; only the transitions 0→1 and 1→0 open and
     * close the handle.
     */
    private AtomicInteger atomicInteger = new AtomicInteger();
    /**
     * The manager for the client id held in dbName.
     */
    private static volatile DBNativeChatManager mInstance;
    /**
     * Client id the current instance was built for; it is compared on each getInstance call to
     * decide whether to rebuild.
     */
    private  static String dbName;
    private final DBNaitveChatHelper dbHelper;
    private static final String TAG = DBNativeChatManager.class.getSimpleName();
    /**
     * Handle shared by all callers between the first get and the last closeDatabase.
     */
    private  SQLiteDatabase database;



    private DBNativeChatManager(Context context, String dbName) {
        dbHelper = new DBNaitveChatHelper(context.getApplicationContext(), dbName);
    }

    /**
     * A call with a client id different from the previous one discards the current instance and
     * builds a new helper for the new name. A call with the same id returns the existing one. On
     * the first call dbName is still null, so the comparison is skipped.
     */
    public static synchronized DBNativeChatManager getInstance(Context context, String clientId) {
        Log.d(TAG, "getInstance: " + clientId);
        // a different database name drops the current instance
        if (!TextUtils.isEmpty(dbName)) {
            if (!dbName.equals(clientId)) {
                mInstance = null;
            }
        }
        dbName = clientId;
        if (mInstance == null) {
            synchronized (DBCipherManager.class) {
                if (mInstance == null) {
                    mInstance = new DBNativeChatManager(context, dbName);
                }
            }
        }
        return mInstance;
    }

    /**
     * Only the call that raises the counter from 0 to 1 opens the database; later callers receive
     * that same handle. Every call must be matched by exactly one closeDatabase.
     */
    private synchronized SQLiteDatabase getWritableDatabase(){
        if(atomicInteger.incrementAndGet() == 1){
            database = dbHelper.getWritableDatabase("<DB_PASSWORD>");
        }
       return  database;
    }

    /**
     * Same counting as the writable variant: when another caller already holds the database, this
     * returns the existing handle, in whatever mode the first caller opened it.
     */
    private synchronized SQLiteDatabase getReadableDatabase(){
        if(atomicInteger.incrementAndGet() == 1){
            database = dbHelper.getReadableDatabase("<DB_PASSWORD>");
        }
        return  database;
    }

    /**
     * Closes the handle only when the last holder releases it, so a close here never pulls the
     * database out from under a concurrent caller.
     */
    private synchronized void closeDatabase(){
        if(atomicInteger.decrementAndGet() == 0){
           database.close();
        }
    }

    public void insertData(String message, long messageId){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("message",message);
        values.put("_id",messageId);
        db.insert("mqtt_native_meaage_name",null,values);
        closeDatabase();
    }

    /**
     * Returns the message of every row whose _id equals messageId, or an empty list when none
     * match. The id is written into the where clause as a quoted literal.
     */
    public List<String> queryDatas(long messageId){
        SQLiteDatabase db = getReadableDatabase();
        StringBuffer sqlWhere = new StringBuffer();
        sqlWhere.append("_id").append(" = ").append("'").append(messageId).append("'");
        Cursor cursor =  db.query("mqtt_native_meaage_name", new String[]{"message"}, sqlWhere.toString(),null,null,null,null);
        List<String> list = new ArrayList<>();
        String message = null;
        while (cursor.moveToNext()){
            cursor.getColumnCount();
            cursor.getColumnName(0);
            message = cursor.getString(0);
            list.add(message);
        }
        cursor.close();
        closeDatabase();
        return list;

    }

    /**
     * Returns messages whose id lies outside the inclusive range from messageIdFilter to
     * messageIdEq. For example, arguments 10 and 20 return rows 9 and 21 but none of rows 10
     * through 20.
     */
    public  List<String> queryDatas(long messageIdFilter, long messageIdEq){
        SQLiteDatabase databaseRW = getReadableDatabase();
        List<String> list = new ArrayList<>();
        Cursor cursor = databaseRW.rawQuery("select message from mqtt_native_meaage_name where _id < "+messageIdFilter+" or _id >"+messageIdEq, null);
        while (cursor.moveToNext()){
            String message = cursor.getString(0);
            list.add(message);
        }
        if(null != cursor) {
            cursor.close();
        }
        closeDatabase();
        return list;

    }

}
