/*
 * Wraps one greenDAO session over a chat database as a process-wide singleton. init opens the
 * named database for writing and builds the session. Until init runs, the query methods return
 * null and insert does nothing, while getDao throws because the session is null. Rows are ChatBean
 * entities keyed by Id.
 */
package com.cyrevex.www.raltadex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyrevex.www.raltadex.bean.ChatBean;
import com.cyrevex.www.raltadex.gen.ChatBeanDao;
import com.cyrevex.www.raltadex.gen.DaoMaster;
import com.cyrevex.www.raltadex.gen.DaoSession;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * 新增版聊天记录管理类
 */


public class ChatDBManager {

    private DaoMaster.DevOpenHelper devOpenHelper;
    private SQLiteDatabase writableDatabase;
    private DaoMaster mDaoMaster;
    private DaoSession daoSession;

    /**
     * 单例
     */
    static class ChatManagerHolder{
        /**
         * The holder class loads on the first getInstance call, so the JVM creates the single
         * instance lazily and thread-safely, with no explicit lock.
         */
        static final ChatDBManager CHAT_DB_MANAGER = new ChatDBManager();
    }
    private ChatDBManager(){

    }
    public static ChatDBManager getInstance(){
        return ChatManagerHolder.CHAT_DB_MANAGER;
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
    /**
     * 查询对应范围数据
     */
    public List<ChatBean> queryBetween(long litreID ,long maxID){
        if (null != daoSession){

            QueryBuilder<ChatBean> chatBeanQueryBuilder = daoSession.getChatBeanDao().queryBuilder();
            // Conditions passed to where are ANDed, so litreID is the upper bound and maxID the
            // lower: litreID 50 and maxID 41 give ids 41 to 50, and a litreID below maxID gives an
            // empty list.
            chatBeanQueryBuilder.where(ChatBeanDao.Properties.Id.le(litreID),ChatBeanDao.Properties.Id.ge(maxID));
            chatBeanQueryBuilder.orderDesc(ChatBeanDao.Properties.Id);
            return chatBeanQueryBuilder.list();
        }
        return null;
    }
    /**
     * 获取最新的聊天数据
     */
    public List<ChatBean> queryLastData(){
        if (null != daoSession){
            QueryBuilder<ChatBean> builder = daoSession.getChatBeanDao().queryBuilder();
            builder.orderDesc(ChatBeanDao.Properties.Id);
            // Newest-first order plus limit 1 yields a list holding only the row with the highest
            // Id, or an empty list when the table is empty.
            builder.limit(1);
            return builder.list();
        }else {
            return null;
        }
    }

    /**
     * 插入数据
     */
    public void insert(ChatBean chatBean){
        if (null != daoSession){
            // An entity whose key is already stored overwrites that row instead of failing.
            daoSession.getChatBeanDao().insertOrReplace(chatBean);
        }
    }

    /**
     * 根据主键id查询
     */
    public ChatBean queryChatBean(Long id){
        if (null != daoSession){
            List<ChatBean> list = daoSession.getChatBeanDao().queryBuilder()
                    .where(ChatBeanDao.Properties.Id.eq(id)).list();
            if (null != list && list.size() != 0){
                return list.get(0) ;
            }else{
                return null;
            }

        }else{
            return null;
        }
    }
}
