/*
 * Keeps a second, independent greenDAO singleton over its own database for contact chat records
 * stored as ChatNativeBean rows. init must run first. Before it, queryBetween returns null and
 * insert does nothing, while getDao, which returns the session's ChatBeanDao, throws on the null
 * session.
 */
package com.cyrevex.www.raltadex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyrevex.www.raltadex.bean.ChatNativeBean;
import com.cyrevex.www.raltadex.gen.ChatBeanDao;
import com.cyrevex.www.raltadex.gen.ChatNativeBeanDao;
import com.cyrevex.www.raltadex.gen.DaoMaster;
import com.cyrevex.www.raltadex.gen.DaoSession;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * 联系人聊天记录管理类
 */

public class ChatNativeDBManager {

    private DaoMaster.DevOpenHelper devOpenHelper;
    private SQLiteDatabase writableDatabase;
    private DaoMaster mDaoMaster;
    private DaoSession daoSession;

    /**
     * 单例
     */
    static class ChatManagerHolder{
        static final com.cyrevex.www.raltadex.db.ChatNativeDBManager CHAT_DB_MANAGER = new com.cyrevex.www.raltadex.db.ChatNativeDBManager();
    }
    private ChatNativeDBManager(){

    }
    public static com.cyrevex.www.raltadex.db.ChatNativeDBManager getInstance(){
        return com.cyrevex.www.raltadex.db.ChatNativeDBManager.ChatManagerHolder.CHAT_DB_MANAGER;
    }

    public void init(Context context,String name){
        devOpenHelper = new DaoMaster.DevOpenHelper(context,name,null);
        writableDatabase = devOpenHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(writableDatabase);
        daoSession = mDaoMaster.newSession();
    }
    public ChatBeanDao getDao(){
        return daoSession.getChatBeanDao();
    }

    public List<ChatNativeBean> queryBetween(long litreID , long maxID){
        if (null != daoSession){

            QueryBuilder<ChatNativeBean> nativeBeanQueryBuilder = daoSession.getChatNativeBeanDao().queryBuilder();
            // whereOr keeps rows whose MessageId is at most litreID or above maxID, in ascending
            // order: litreID 10 and maxID 20 return ids up to 10 and from 21 upward, skipping 11
            // to 20.
            nativeBeanQueryBuilder.whereOr(ChatNativeBeanDao.Properties.MessageId.le(litreID),ChatNativeBeanDao.Properties.MessageId.gt(maxID));
            nativeBeanQueryBuilder.orderAsc(ChatNativeBeanDao.Properties.MessageId);
            return nativeBeanQueryBuilder.list();
        }
        return null;
    }

    /**
     * 插入聊天联系人的信息
     */
    public void insert(ChatNativeBean nativeBean){
        if (null != daoSession){
            // Plain insert never replaces, so a bean carrying a key that is already stored makes
            // this call throw.
            daoSession.getChatNativeBeanDao().insert(nativeBean);
        }
    }
}
