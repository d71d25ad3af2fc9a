/*
 * Keeps one lazily opened greenDAO database for push messages and exposes save, update and
 * time-filtered queries over its message table. getInstance builds the database name from the
 * current user's address plus "_guahao", opens it writable and creates the session and DAOs once.
 * Later calls return the same instance until close() clears it, so the next getInstance reopens
 * using whatever address the user has then. The session and master are static, so they always
 * belong to the most recent open.
 */
package com.talvetor.palm.wuhantongji.push;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palm.wuhantongji.dao.DaoMaster;
import com.talvetor.palm.wuhantongji.dao.DaoSession;
import com.talvetor.palm.wuhantongji.dao.HomePicDao;
import com.talvetor.palm.wuhantongji.dao.MessageEntity;
import com.talvetor.palm.wuhantongji.dao.MessageEntityDao;
import com.talvetor.server.entity.PersonalInfo;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

/**
 * 消息工具类
 *
 */
public class MessageDatabase {

    private static MessageDatabase instance = null;

    protected SQLiteDatabase database;

    private static DaoMaster daoMaster;

    private static DaoSession daoSession;

    protected HomePicDao homePicDao;

    protected MessageEntityDao messageEntityDao;

    private MessageDatabase() {
    }

    /**
     * Synchronized so concurrent first calls from the push worker thread and the UI cannot open
     * two helpers for the same file. When no personal info is available, the address prefix stays
     * empty.
     */
    public synchronized static MessageDatabase getInstance(Context context) {
        if (MessageDatabase.instance == null) {
            PalmHospitalApplication application = (PalmHospitalApplication) context.getApplicationContext();
            PersonalInfo info = application.getPersonalInfo();
            String address = "";
            if(info!=null) {
            	address =  info.getAddress();
            }
            MessageDatabase.instance = new MessageDatabase();
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, address + "_guahao", null);
            // DAOs are taken from the session created on this database, so every method below
            // writes through this one connection.
            instance.database = helper.getWritableDatabase();
            daoMaster = new DaoMaster(instance.database);
            daoSession = daoMaster.newSession();
            instance.homePicDao = daoSession.getHomePicDao();
            instance.messageEntityDao = daoSession.getMessageEntityDao();
        }
        return MessageDatabase.instance;
    }

    public void saveMessage(MessageEntity messageEntity) {
        // A null entity is silently ignored; a non-null one replaces any row that has the same
        // key, inside its own transaction.
        if (messageEntity != null) 
            messageEntityDao.insertOrReplaceInTx(messageEntity);
    }

    public void close() {
        if (this.database != null) {
            // The singleton is cleared before closing, so any later getInstance builds fresh DAOs
            // rather than reusing a closed connection.
            MessageDatabase.instance = null;
            this.database.close();
        }
    }

    public List<MessageEntity> loadMessagesSince(long lastMessageInsertTime, long lastConsultInsertTime) {
        QueryBuilder<MessageEntity> qb = messageEntityDao.queryBuilder();
        // gt is strict: a message whose insert time equals the given value is not returned. The
        // result is read from the second argument.
        WhereCondition otherCondition = MessageEntityDao.Properties.InsertTime.gt(lastConsultInsertTime);
        qb.where(otherCondition);
        return qb.list();
    }
    
    /**
     * Every entity must already exist in the table; the whole list is updated in a single
     * transaction.
     */
    public void updateMessages(List<MessageEntity> messageEntities) {
    	messageEntityDao.updateInTx(messageEntities);
    }
    
    public void updateMessage(MessageEntity messageEntity) {
    	messageEntityDao.update(messageEntity);
    }

}
