package com.cyrevex.www.raltadex.db;

import android.content.Context;
import android.util.Log;

import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * 数据库操作主要就是创建表，增删改查
 */

public class DBNaitveChatHelper extends SQLiteOpenHelper {

    private static final String TAG = DBNaitveChatHelper.class.getSimpleName();

    private static final int DB_VERSION = 1;



    /**
     *构造方法
     *
     * @param context 上下文
     * @param name 数据库名，名称不同代表创建不同的数据库
     * @param factory 游标工厂，为空，使用默认
     * @param version 版本号，固定以后可以作升级
     */
    public DBNaitveChatHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context,name,factory,version);
        // The SQLCipher native libraries must be loaded before any database is opened through this
        // helper.
        SQLiteDatabase.loadLibs(context);
    }

    public DBNaitveChatHelper(Context context, String userID) {
        // The user id prefixes the file name, so "42" opens "42mqtt_native_message_db", separate
        // for each user.
        this(context,userID+"mqtt_native_message_db",null,DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建并执行SQL语句
        try {
            // A failure is logged and rethrown, so the database is not marked as created.
            db.execSQL("CREATE TABLE mqtt_native_meaage_name(_id INTEGER, message varchat(50000));");
        }catch (SQLException e){
            Log.e(TAG,"onCreate mqtt_native_meaage_nameError"+e.toString());
            throw e;
        }

    }

    /**
     * This is empty, so raising DB_VERSION changes no schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //用于当数据库版本更新的时候执行的动作
    }
}
