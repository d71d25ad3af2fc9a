/*
 * Entry point to the greenDAO schema, which has two tables: MESSAGE_ENTITY and HOME_PIC. The
 * static helpers create or drop both tables. DevOpenHelper uses them to build the schema on first
 * open and, on any version change, to rebuild it, which loses every row. The constructor registers
 * both DAO classes' configs, and each newSession passes those configs to a fresh DaoSession.
 */
package com.talvetor.palm.wuhantongji.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper; raising it makes an existing database go through onUpgrade,
     * which here wipes all stored messages.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        MessageEntityDao.createTable(db, ifNotExists);
        HomePicDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        MessageEntityDao.dropTable(db, ifExists);
        HomePicDao.dropTable(db, ifExists);
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends SQLiteOpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // ifNotExists is false because onCreate runs only for a new database file, where
            // neither table can exist yet.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Drops with IF EXISTS so that a missing table does not fail the upgrade, then
            // recreates both tables at the current schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Registration puts each DAO's config into daoConfigMap, which DaoSession looks up by DAO
        // class; a DAO left unregistered here would give a null lookup there.
        registerDaoClass(MessageEntityDao.class);
        registerDaoClass(HomePicDao.class);
    }

    public DaoSession newSession() {
        // The default session uses a session-wide identity scope, so loading the same key twice in
        // one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
