/*
 * Maps MessageEntity to the eight-column MESSAGE_ENTITY table. Each Properties entry fixes a
 * field's ordinal, and that ordinal decides the column order in createTable, the 1-based statement
 * parameter in bindValues (ordinal + 1) and the cursor column in readEntity (offset + ordinal). A
 * column change must therefore touch all three places, plus the schema version for existing
 * databases. greenDAO drives inserts, updates and loads through these overrides.
 */
package com.talvetor.palm.wuhantongji.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table MESSAGE_ENTITY.
 */
public class MessageEntityDao extends AbstractDao<MessageEntity, Long> {

    public static final String TABLENAME = "MESSAGE_ENTITY";

    /**
     * Properties of entity MessageEntity; can be used for QueryBuilder and for referencing column
     * names.
     */
    public static class Properties {
        /**
         * Ordinal 0 maps to statement parameter 1 and to cursor column offset + 0; true marks the
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Message = new Property(1, String.class, "message", false, "MESSAGE");
        /**
         * Fields declared with int.class or long.class correspond to the NOT NULL INTEGER columns
         * in createTable.
         */
        public final static Property ReadState = new Property(2, int.class, "readState", false, "READ_STATE");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property InsertTime = new Property(4, long.class, "insertTime", false, "INSERT_TIME");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property MessageId = new Property(6, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property Url = new Property(7, String.class, "url", false, "URL");
    }

    public MessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here matches the Properties ordinals. Because _id is INTEGER PRIMARY
        // KEY, it aliases SQLite's rowid, so an insert without an id gets a fresh key.
        db.execSQL("CREATE TABLE " + constraint + "'MESSAGE_ENTITY' (" +
                "'_id' INTEGER PRIMARY KEY ," +
                "'MESSAGE' TEXT," +
                "'READ_STATE' INTEGER NOT NULL ," +
                "'USER_ID' TEXT," +
                "'INSERT_TIME' INTEGER NOT NULL ," +
                "'TYPE' INTEGER NOT NULL ," +
                "'MESSAGE_ID' TEXT," +
                "'URL' TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MESSAGE_ENTITY'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MessageEntity entity) {
        // The statement is reused for each entity; clearing it stops values from an earlier entity
        // staying bound where this entity has null.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Nullable fields are bound only when non-null, and an unbound parameter inserts NULL;
            // for example, an entity with a null id, message "hi" and url null leaves parameters 1
            // and 8 NULL, and SQLite assigns the _id.
            stmt.bindLong(1, id);
        }
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(2, message);
        }
        // Primitive fields are always bound, so the NOT NULL columns always get a value, which is
        // 0 when the field was never set.
        stmt.bindLong(3, entity.getReadState());
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
        stmt.bindLong(5, entity.getInsertTime());
        stmt.bindLong(6, entity.getType());
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(7, messageId);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row; a NULL _id gives a
        // null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected MessageEntity readEntity(Cursor cursor, int offset) {
        MessageEntity entity = new MessageEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, MessageEntity entity, int offset) {
        // Nullable columns are checked with isNull first, so a NULL in the row becomes null in the
        // entity rather than a number or empty value.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setMessage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // NOT NULL columns are read directly, with no null check.
        entity.setReadState(cursor.getInt(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInsertTime(cursor.getLong(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setMessageId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected Long updateKeyAfterInsert(MessageEntity entity, long rowId) {
        // Stores the rowId returned by the insert in the entity, so the same object can later be
        // updated or deleted.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(MessageEntity entity) {
        // Gives null both for a null entity and for one that has not been inserted yet.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
