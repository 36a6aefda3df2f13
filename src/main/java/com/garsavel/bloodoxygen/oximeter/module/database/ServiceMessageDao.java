/*
 * Implements greenDAO's AbstractDao contract for ServiceMessage with a Long key. Unlike a text
 * key, it can be left null on insert so SQLite assigns one. bindValues puts the eleven fields into
 * statement parameters 1 to 11. readEntity reads them back from cursor positions offset to offset
 * + 10. updateKeyAfterInsert copies the inserted row id back into the entity, so the entity and
 * its identity key match the stored row. Column order, Property ordinals, bind indexes and cursor
 * offsets must stay aligned whenever the schema changes.
 */
package com.garsavel.bloodoxygen.oximeter.module.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garsavel.bloodoxygen.oximeter.module.database.entity.ServiceMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps ServiceMessage to SERVICE_MESSAGE, keyed by the server's message id. BLONG holds the
 * userid of the account the message was received under.
 */
public class ServiceMessageDao extends AbstractDao<ServiceMessage, Long> {

    public static final String TABLENAME = "SERVICE_MESSAGE";

    public static class Properties {
        /**
         * The key is a Long object so it can be null before insert; true marks it as the primary
         * key.
         */
        public final static Property Message_id = new Property(0, Long.class, "message_id", true, "MESSAGE_ID");
        public final static Property SendFrom = new Property(1, String.class, "sendFrom", false, "SEND_FROM");
        public final static Property T_email = new Property(2, String.class, "t_email", false, "T_EMAIL");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property Username = new Property(4, String.class, "username", false, "USERNAME");
        /**
         * sendTime is a primitive long, stored in a NOT NULL INTEGER column.
         */
        public final static Property SendTime = new Property(5, long.class, "sendTime", false, "SEND_TIME");
        public final static Property Msg_body = new Property(6, String.class, "msg_body", false, "MSG_BODY");
        public final static Property Msg_type = new Property(7, int.class, "msg_type", false, "MSG_TYPE");
        /**
         * Both flags are stored as INTEGER 0 or 1.
         */
        public final static Property IsAdmin = new Property(8, boolean.class, "isAdmin", false, "IS_ADMIN");
        public final static Property IsRead = new Property(9, boolean.class, "isRead", false, "IS_READ");
        public final static Property Blong = new Property(10, String.class, "blong", false, "BLONG");
    }


    public ServiceMessageDao(DaoConfig config) {
        super(config);
    }

    public ServiceMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists makes creation a no-op when the table is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's alias for the row id, so a NULL message id is
        // replaced by a generated one, typically one above the largest id in the table.
        db.execSQL("CREATE TABLE " + constraint + "\"SERVICE_MESSAGE\" (" + //
                "\"MESSAGE_ID\" INTEGER PRIMARY KEY ," + // 0: message_id
                "\"SEND_FROM\" TEXT," + // 1: sendFrom
                "\"T_EMAIL\" TEXT," + // 2: t_email
                "\"AVATAR\" TEXT," + // 3: avatar
                "\"USERNAME\" TEXT," + // 4: username
                "\"SEND_TIME\" INTEGER NOT NULL ," + // 5: sendTime
                "\"MSG_BODY\" TEXT," + // 6: msg_body
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 7: msg_type
                "\"IS_ADMIN\" INTEGER NOT NULL ," + // 8: isAdmin
                "\"IS_READ\" INTEGER NOT NULL ," + // 9: isRead
                "\"BLONG\" TEXT);"); // 10: blong
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVICE_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ServiceMessage entity) {
        // Clears bindings left by the previous entity, so a skipped null field is stored as NULL.
        stmt.clearBindings();

        Long message_id = entity.getMessage_id();
        if (message_id != null) {
            // Leaving the id unbound inserts NULL, which triggers the row-id assignment described
            // for the table.
            stmt.bindLong(1, message_id);
        }

        String sendFrom = entity.getSendFrom();
        if (sendFrom != null) {
            stmt.bindString(2, sendFrom);
        }

        String t_email = entity.getT_email();
        if (t_email != null) {
            stmt.bindString(3, t_email);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(5, username);
        }
        stmt.bindLong(6, entity.getSendTime());

        String msg_body = entity.getMsg_body();
        if (msg_body != null) {
            stmt.bindString(7, msg_body);
        }
        stmt.bindLong(8, entity.getMsg_type());
        // The two flags are bound as 1 or 0.
        stmt.bindLong(9, entity.getIsAdmin() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsRead() ? 1L: 0L);

        String blong = entity.getBlong();
        if (blong != null) {
            stmt.bindString(11, blong);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload parameter for parameter; keep the two identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ServiceMessage entity) {
        stmt.clearBindings();

        Long message_id = entity.getMessage_id();
        if (message_id != null) {
            stmt.bindLong(1, message_id);
        }

        String sendFrom = entity.getSendFrom();
        if (sendFrom != null) {
            stmt.bindString(2, sendFrom);
        }

        String t_email = entity.getT_email();
        if (t_email != null) {
            stmt.bindString(3, t_email);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(5, username);
        }
        stmt.bindLong(6, entity.getSendTime());

        String msg_body = entity.getMsg_body();
        if (msg_body != null) {
            stmt.bindString(7, msg_body);
        }
        stmt.bindLong(8, entity.getMsg_type());
        stmt.bindLong(9, entity.getIsAdmin() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsRead() ? 1L: 0L);

        String blong = entity.getBlong();
        if (blong != null) {
            stmt.bindString(11, blong);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first of this entity's columns, at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ServiceMessage readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull; sendTime and msg_type are read directly
        // because they are NOT NULL.
        ServiceMessage entity = new ServiceMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // message_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sendFrom
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // t_email
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // username
            cursor.getLong(offset + 5), // sendTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // msg_body
            cursor.getInt(offset + 7), // msg_type
            cursor.getShort(offset + 8) != 0, // isAdmin
            cursor.getShort(offset + 9) != 0, // isRead
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // blong
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ServiceMessage entity, int offset) {
        entity.setMessage_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSendFrom(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setT_email(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUsername(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSendTime(cursor.getLong(offset + 5));
        entity.setMsg_body(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMsg_type(cursor.getInt(offset + 7));
        // getShort != 0 turns any stored non-zero value into true.
        entity.setIsAdmin(cursor.getShort(offset + 8) != 0);
        entity.setIsRead(cursor.getShort(offset + 9) != 0);
        entity.setBlong(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }

    /**
     * Because MESSAGE_ID aliases the row id, the returned row id always equals the stored key. An
     * entity inserted with id 42 gets 42 back; one inserted with a null id receives the id SQLite
     * chose.
     */
    @Override
    protected final Long updateKeyAfterInsert(ServiceMessage entity, long rowId) {
        entity.setMessage_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ServiceMessage entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getMessage_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ServiceMessage entity) {
        // A null message id counts as not yet stored.
        return entity.getMessage_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing ServiceMessage objects and refresh them in
        // place.
        return true;
    }

}
