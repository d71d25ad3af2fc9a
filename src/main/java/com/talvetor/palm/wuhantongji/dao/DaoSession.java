/*
 * Builds one DAO per entity type from the master's configs and registers each DAO under its entity
 * class, so generic session calls reach the right DAO. Each config is cloned before its identity
 * scope is set, which gives every session its own entity cache.
 */
package com.talvetor.palm.wuhantongji.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Holds one DAO per entity type, sharing the session's identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final MessageEntityDao messageEntityDao;
    private final HomePicDao homePicDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope out of the master's shared config, so two
        // sessions never return each other's cached objects.
        DaoConfig messageEntityDaoConfig = daoConfigMap.get(MessageEntityDao.class).clone();
        messageEntityDaoConfig.initIdentityScope(type);
        DaoConfig homePicDaoConfig = daoConfigMap.get(HomePicDao.class).clone();
        homePicDaoConfig.initIdentityScope(type);

        messageEntityDao = new MessageEntityDao(messageEntityDaoConfig, this);
        homePicDao = new HomePicDao(homePicDaoConfig, this);

        // Maps the entity class to its DAO so that AbstractDaoSession's generic insert, update and
        // load calls dispatch on the entity's type.
        registerDao(MessageEntity.class, messageEntityDao);
        registerDao(HomePic.class, homePicDao);
    }

    public MessageEntityDao getMessageEntityDao() {
        return messageEntityDao;
    }

    public HomePicDao getHomePicDao() {
        return homePicDao;
    }
}
