/*
 * Reads and writes message strings in the mqttmeaage_name table of an SQLCipher-encrypted database
 * that DBCipherHelper opens with a fixed passphrase. getInstance keeps one manager per database
 * name and discards it when a different name is requested. Each public method takes the shared
 * handle from getWritableDatabase or getReadableDatabase and returns it through closeDatabase. A
 * counter makes the first taker open the handle and the last returner close it, so overlapping
 * calls reuse one connection. Query methods copy cursor rows into lists, either as raw strings or
 * as beans decoded from JSON by CommonUtils.jsonToBean.
 */
package com.cyrevex.www.raltadex.db;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cyrevex.www.raltadex.model.MqttMessageModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.sqlcipher.Cursor;
import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;

public class DBCipherManager {

    private static final String TAG = "DatabaseManager";

    /**
     * The one connection handed to every caller while the use counter is above zero; it is
     * replaced each time the counter opens from zero.
     */
    private SQLiteDatabase database;
    private DBCipherHelper dbHelper;

    /**
     * Static so the name from the latest getInstance call survives an instance swap; the next call
     * compares against it to decide whether to reuse the instance.
     */
    private static String dbName;

    /**
     * volatile lets the double-checked creation in getInstance see a fully built instance
     * published by another thread.
     */
    private static volatile DBCipherManager mInstance = null;
    /**
     * Counts the callers that currently hold the handle: each open adds one and closeDatabase
     * subtracts one.
     */
    private AtomicInteger atomicInteger = new AtomicInteger();

    private DBCipherManager(Context context, String dbName) {
        // The helper receives the application context, which lives as long as the process, rather
        // than the caller's context.
        dbHelper = new DBCipherHelper(context.getApplicationContext(), dbName);
    }

    public static DBCipherManager getInstance(Context context, String name) {
        Log.d(TAG, "getInstance: " + name);
        // A request for a different database name drops the current manager so a new one is built
        // for that name: after "a", asking for "b" returns a fresh manager, while asking for "a"
        // again returns the same one.
        if (!TextUtils.isEmpty(dbName) && !dbName.equals(name)) {
            mInstance = null;
        }
        dbName = name;
        // Double-checked locking: the outer test skips the lock once an instance exists, and the
        // inner test stops two threads that both saw null from creating two instances.
        if (mInstance == null) {
            synchronized (DBCipherManager.class) {
                if (mInstance == null) {
                    mInstance = new DBCipherManager(context, name);
                }
            }
        }
        return mInstance;
    }

    /**
     * Synchronized together with closeDatabase, so a count change and the open or close it
     * triggers happen as one step; a caller cannot receive the handle while another thread is
     * closing it.
     */
    private synchronized SQLiteDatabase getWritableDatabase() {
        // Only the caller that raises the count from 0 to 1 opens the handle; later callers get
        // whichever handle the first one opened.
        if (atomicInteger.incrementAndGet() == 1)
            database = dbHelper.getWritableDatabase("raltadex_mqtt_pwd");
        return database;
    }

    private synchronized SQLiteDatabase getReadableDatabase() {
        // As in getWritableDatabase, only the 0-to-1 caller opens the handle; any handle that is
        // already open is shared as it is.
        if (atomicInteger.incrementAndGet() == 1)
            database = dbHelper.getReadableDatabase("raltadex_mqtt_pwd");
        return database;
    }

    private synchronized void closeDatabase() {
        // The handle closes only when its last holder returns it. Every open must be matched by
        // exactly one close: an extra close pushes the count below zero, and the next open then
        // stops short of 1 and returns the closed handle.
        if (atomicInteger.decrementAndGet() == 0)
            database.close();
    }

    /**
     * 插入一条数据
     *
     * @param message
     */
    public void insertData(String message) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("message", message);
        // The row receives only a message, so its _id comes from the table definition. The row id
        // that insert returns is discarded.
        db.insert("mqttmeaage_name", null, contentValues);
        closeDatabase();
    }

    /**
     * 插入一条数据
     *
     * @param message
     */
    public void insertData(String message,double messageID) {
        Log.d(TAG, "insertData: " + messageID);
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("message", message);
        // The caller-chosen _id is what queryDataCount and the range queryDatas later use to find
        // this message.
        contentValues.put("_id", messageID);
        db.insert("mqttmeaage_name", null, contentValues);
        closeDatabase();
    }

    /**
     * 查询某id的数据数量
     */
    public int queryDataCount(long litreMessageID){
        SQLiteDatabase db = getReadableDatabase();
        // Counts the rows whose _id equals the given id by stepping through the cursor; 0 means no
        // message is stored under that id.
        Cursor cursor = db.rawQuery("select message from mqttmeaage_name"
                + " where _id = " + litreMessageID, null);
        int count = 0;
        while (cursor.moveToNext()) {
            count++;
        }
        if (cursor != null)
            cursor.close();
        closeDatabase();
        return count;
    }


    /**
     * 查询对应范围数据
     */
    public List<String> queryDatas(long litreMessageID,long dropMessageID){
        Log.d(TAG, "queryDatas: " + "litreMessageID-" + litreMessageID + "----" + "dropMessageID-" + dropMessageID);
        SQLiteDatabase db = getReadableDatabase();
            // BETWEEN includes both ends and expects the smaller bound first: 5 and 8 give the
            // messages with ids 5, 6, 7 and 8, while 8 and 5 give none. No ORDER BY is given, so
            // the list follows the order SQLite returns.
            Cursor cursor = db.rawQuery("select message from mqttmeaage_name"
                    + " where _id between " + litreMessageID + " and  " + dropMessageID, null);
        List<String> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            String message = cursor.getString(0);
            Log.d(TAG, "queryDatas: " + message);
            cursor.getCount();
                list.add(message);
        }
        if (cursor != null)
            cursor.close();

        // Runs the same range a second time only to log each _id; nothing from this cursor reaches
        // the returned list.
        Cursor cursor2 = db.rawQuery("select _id from mqttmeaage_name"
                + " where _id between " + litreMessageID + " and " + dropMessageID,
                null);
        while(cursor2.moveToNext()){
            int i = cursor2.getInt(0);
            Log.d(TAG, "queryDatas: ID " + i);
        }
        if (cursor2 != null)
            cursor2.close();

        closeDatabase();
        return list;
    }

    /**
     * 普通的方式插入多条数据
     *
     * @param count 插入条数
     */
    public void insertDatasByNomarl(int count) {
        SQLiteDatabase db = getWritableDatabase();
        // Inserts count rows whose messages are "0" up to count-1, each insert committing on its
        // own; a count of zero or less inserts nothing.
        for (int i = 0; i < count; i++) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("message", String.valueOf(i));
            db.insert("mqttmeaage_name", null, contentValues);
            Log.e(TAG, "insertDatasByNomarl");
        }
        closeDatabase();
    }


    /**
     * 通过事务插入多条数据
     *
     * @param count 插入条数
     */
    public void insertDatasByTransaction(int count) {
        SQLiteDatabase db = getWritableDatabase();
        // All of this call's inserts share one transaction, so they are committed together rather
        // than one by one.
        db.beginTransaction();
        try {
            for (int i = 0; i < count; i++) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("message", String.valueOf(i));
                db.insert("mqttmeaage_name", null, contentValues);
                Log.e(TAG, "insertDatasByTransaction");
            }
            // Reached only when every insert has run. If the loop throws, endTransaction in
            // finally rolls back all of this call's inserts, and the exception is logged rather
            // than passed on.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "insertDatasByTransaction", e);
        } finally {
            db.endTransaction();
            // finally returns the handle on every path, which keeps the use counter balanced.
            closeDatabase();
        }
    }

    /**
     * 删除删除
     *
     * @param message 删除的条件
     */
    public void deleteData(String message) {
        StringBuffer sb = new StringBuffer();
        sb.append("_id").append(" = ").append("?");
        SQLiteDatabase db = getWritableDatabase();
        // The argument is bound to _id = ?, so this deletes the row whose _id equals the given
        // string, not the rows holding that message text.
        db.delete("mqttmeaage_name", sb.toString(), new String[]{message});
        closeDatabase();
    }

    /**
     * 删除多条数据
     */
    public void deleteDatas() {
        execSQL("delete from mqttmeaage_name");
    }

    /**
     * 修改方法
     *
     * @param message 要修改数据
     */
    public void updateData(String message) {
        StringBuffer sb = new StringBuffer();
        sb.append("message").append(" = ").append("?");

        ContentValues cv = new ContentValues();
        // Every row whose message equals the argument gets that message doubled: "ab" becomes
        // "abab".
        cv.put("message", message + message);
        SQLiteDatabase db = getWritableDatabase();
        db.update("mqttmeaage_name", cv, sb.toString(), new String[]{message});
        closeDatabase();
    }

    /**
     * 查询方法
     *
     * @param columns     要查询的字段名称
     * @param column      要查询的字段
     * @param keyword     关键字
     * @return
     */
    public List<Map<String, Object>> queryDatas(String column,
                                                String keyword, String[] columns) {

        StringBuffer sb = new StringBuffer();
        sb.append(column).append(" = ").append("?");
        SQLiteDatabase db = getReadableDatabase();
        // Stays null if the query throws before the list is created; a later failure returns the
        // rows read so far.
        List<Map<String, Object>> dataList = null;
        try {
            // 调用这个方法进行查询，放回的是一个Cursor类型的对象
            Cursor cursor = db.query("mqttmeaage_name", columns, sb.toString(),
                    new String[]{keyword}, null, null, null);
            dataList = new ArrayList<>();
            while (cursor.moveToNext()) {
                Map<String, Object> map = new HashMap<String, Object>();
                cursor.getColumnCount();
                // Only the first requested column of each row is kept, keyed by its column name,
                // so any further names in columns are ignored.
                map.put(cursor.getColumnName(0), cursor.getString(0));
                dataList.add(map);
            }

            if (cursor != null) {
                cursor.close();
            }
        } catch (SQLException ex) {
            Log.e(TAG, "queryDatas" + ex.toString());
        }
        closeDatabase();
        return dataList;
    }

    public List<Map<String, Object>> queryDatas(Class clazz) {
        String[] columns = new String[]{"message"};
        SQLiteDatabase db = getReadableDatabase();
        List<Map<String, Object>> dataList = null;
        try {
            // 调用这个方法进行查询，放回的是一个Cursor类型的对象
            // 7个参数的作用分别是1、表名称，2、需要查询的列，3、where条件，4、where中占位符的值，5、分组，6、having条件，7、排序条件。
            Cursor cursor = db.query("mqttmeaage_name", columns, null,
                    null, null, null, null);
            dataList = new ArrayList<Map<String, Object>>();
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    cursor.getColumnCount();
                    String columnName = cursor.getColumnName(0);

                    String jsonToString = cursor.getString(0);
                    try {
                        // A row whose JSON fails to decode is still added as an empty map, so the
                        // list keeps one entry per stored row.
                        map.put(columnName, CommonUtils.jsonToBean(jsonToString, clazz));
                    } catch (Exception e) {

                    }
                    dataList.add(map);
                }
            }

            if (cursor != null) {
                cursor.close();
            }
        } catch (SQLException ex) {
            Log.e(TAG, "queryDatas" + ex.toString());
        }
        closeDatabase();
        return dataList;
    }

    public List<String> queryDatas() {
        String[] columns = new String[]{"message"};
        SQLiteDatabase db = getReadableDatabase();
        List<String> stringList = null;
        try {
            // 调用这个方法进行查询，放回的是一个Cursor类型的对象
            // 7个参数的作用分别是1、表名称，2、需要查询的列，3、where条件，4、where中占位符的值，5、分组，6、having条件，7、排序条件。
            Cursor cursor = db.query("mqttmeaage_name", columns, null,
                    null, null, null, null);
            stringList = new ArrayList<>();
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    // Returns each stored message as its raw string with no decoding; the list is
                    // null only if the query throws before the list is created.
                    String jsonToString = cursor.getString(0);
                    try {
                        stringList.add(jsonToString);
                    } catch (Exception e) {

                    }
                }
            }

            if (cursor != null) {
                cursor.close();
            }
        } catch (SQLException ex) {
            Log.e(TAG, "queryDatas" + ex.toString());
        }
        closeDatabase();
        return stringList;
    }

    /**
     * 执行sql语句
     *
     * @param sql sql语句
     */
    public void execSQL(String sql) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql);
        closeDatabase();
    }

    /**
     * 查询方法
     *
     * @param limit       查询条数限制
     * @param columnNames 要查询的字段名称
     * @return
     */
    public List<Map<String, String>> queryDatas(String[] columnNames,
                                                String limit) {
        SQLiteDatabase db = getReadableDatabase();
        List<Map<String, String>> dataList = null;
        try {
            // limit is passed as SQL LIMIT text, for example "10" for the first ten rows or
            // "20,10" for ten rows after skipping twenty. Every exception is swallowed, leaving a
            // null or partial list.
            Cursor cursor = db.query("mqttmeaage_name", columnNames,
                    null, null, null, null,
                    null, limit);
            dataList = new ArrayList<Map<String, String>>();
            while (cursor.moveToNext()) {
                Map<String, String> map = new HashMap<String, String>();
                cursor.getColumnCount();
                map.put(cursor.getColumnName(0), cursor.getString(0));
                dataList.add(map);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {

        }
        closeDatabase();
        return dataList;
    }

    /**
     * 获取数据库中最后一条数据
     *
     * @return
     */
    public String queryLastData(String orderColumn) {
        String lastData = "";
        SQLiteDatabase db = getReadableDatabase();
        try {
            // orderColumn is inserted into ORDER BY as text, so it must name a real column. The
            // method returns the message of the row with the largest value in that column, or ""
            // when the table is empty or the query fails.
            String queryLast = "select message from mqttmeaage_name order by " + orderColumn + " desc limit 1;";
            Cursor cursor = db.rawQuery(queryLast, null);
            while (cursor.moveToNext()) {
                cursor.getColumnCount();
                String columnName = cursor.getColumnName(0);
                if (columnName == "_id")
                    lastData = "" + cursor.getInt(0);
                else
                    lastData = cursor.getString(0);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        closeDatabase();
        return lastData;
    }

    /**
     * 分页查找数据
     *
     * @param offSet 偏移的记录位置
     * @param size   分页的数量
     * @return
     */
    public List<Map<String, MqttMessageModel>> queryPageData(int offSet, int size) {
        SQLiteDatabase db = getReadableDatabase();
        Map<String, MqttMessageModel> map;
        List<Map<String, MqttMessageModel>> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // LIMIT offSet,size skips offSet rows of the newest-first order and returns up to size
            // rows: offSet 20 and size 10 give the 21st to 30th newest messages.
            cursor = db.rawQuery("select message from mqttmeaage_name " +
                    " order by _id desc limit " + offSet + "," + size, null);
            //遍历结果，获取中column和message的值

            while (cursor.moveToNext()) {
                map = new HashMap<>();
                cursor.getColumnCount();
                String columnName = cursor.getColumnName(0);
                String string = cursor.getString(0);
                Log.d(TAG, "queryPageData: " + columnName + "----" + string);
                // Each map holds one MqttMessageModel under the key message. A decode or query
                // exception ends the loop, and the rows gathered up to that point are returned.
                map.put(columnName, CommonUtils.jsonToBean(string, MqttMessageModel.class));
                list.add(map);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The normal path may already have closed the cursor. The isClosed check avoids a
            // second close while still closing the cursor after an exception.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            closeDatabase();
        }
        return list;


    }


}
