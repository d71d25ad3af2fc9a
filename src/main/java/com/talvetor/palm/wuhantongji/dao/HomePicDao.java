/*
 * Maps HomePic objects to the HOME_PIC table, whose only column is the integer primary key _id.
 * greenDAO calls bindValues to fill insert and update statements, readKey and readEntity to build
 * objects from a cursor row starting at a given column offset, and updateKeyAfterInsert to copy
 * the new row id back into the entity.
 */
package com.talvetor.palm.wuhantongji.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table HOME_PIC.
 */
public class HomePicDao extends AbstractDao<HomePic, Long> {

    public static final String TABLENAME = "HOME_PIC";

    public static class Properties {
        /**
         * Ordinal 0 and column "_id" must agree with the CREATE TABLE column and with the cursor
         * offset read in readEntity; true marks the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public HomePicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY makes the column an alias of SQLite's rowid, so an insert
        // without an id gets a new one.
        db.execSQL("CREATE TABLE " + constraint + "'HOME_PIC' ('_id' INTEGER PRIMARY KEY );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOME_PIC'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HomePic entity) {
        // Statements are reused across entities, so bindings are cleared first; otherwise an
        // earlier entity's id would stay bound when this one's id is null.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, which inserts NULL and lets SQLite assign the next
        // rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, and a NULL column
        // gives a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected HomePic readEntity(Cursor cursor, int offset) {
        HomePic entity = new HomePic();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, HomePic entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
    }

    @Override
    protected Long updateKeyAfterInsert(HomePic entity, long rowId) {
        // Copies the row id assigned by SQLite into the entity, so later updates and deletes
        // address the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(HomePic entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
