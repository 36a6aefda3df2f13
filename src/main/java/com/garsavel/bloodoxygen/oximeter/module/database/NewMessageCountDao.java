/*
 * Maps NewMessageCount entities to rows of the NEW_MESSAGE_COUNT table, keyed by a text OID
 * column. The five columns keep one order across Properties, the CREATE statement, the statement
 * bindings and the cursor reads, and all of these must stay aligned. The bindValues overloads
 * write an entity into a statement. The readEntity pair build a new entity from a cursor row or
 * refill an existing one. The key methods let the base DAO locate and cache rows by OID.
 */
package com.garsavel.bloodoxygen.oximeter.module.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garsavel.bloodoxygen.oximeter.module.database.entity.NewMessageCount;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class NewMessageCountDao extends AbstractDao<NewMessageCount, String> {

    public static final String TABLENAME = "NEW_MESSAGE_COUNT";

    /**
     * Properties of entity NewMessageCount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position. It equals the cursor offset in readEntity and
         * is one less than the bind index, so OID is position 0 and bind index 1.
         */
        public final static Property Oid = new Property(0, String.class, "oid", true, "OID");
        public final static Property RedDotNumber = new Property(1, int.class, "redDotNumber", false, "RED_DOT_NUMBER");
        public final static Property IsRead = new Property(2, boolean.class, "isRead", false, "IS_READ");
        public final static Property Userid = new Property(3, String.class, "userid", false, "USERID");
        public final static Property Mid = new Property(4, String.class, "mid", false, "MID");
    }


    public NewMessageCountDao(DaoConfig config) {
        super(config);
    }
    
    public NewMessageCountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // redDotNumber and isRead are NOT NULL because they come from primitive fields, while
        // userid and mid may be NULL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEW_MESSAGE_COUNT\" (" + //
                "\"OID\" TEXT PRIMARY KEY NOT NULL ," + // 0: oid
                "\"RED_DOT_NUMBER\" INTEGER NOT NULL ," + // 1: redDotNumber
                "\"IS_READ\" INTEGER NOT NULL ," + // 2: isRead
                "\"USERID\" TEXT," + // 3: userid
                "\"MID\" TEXT);"); // 4: mid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_MESSAGE_COUNT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewMessageCount entity) {
        // Null strings are never bound, so clearing first leaves those slots NULL instead of
        // holding values bound earlier on this statement.
        stmt.clearBindings();
 
        String oid = entity.getOid();
        if (oid != null) {
            stmt.bindString(1, oid);
        }
        stmt.bindLong(2, entity.getRedDotNumber());
        // Booleans are stored as INTEGER 1 or 0; readEntity treats any nonzero value as true.
        stmt.bindLong(3, entity.getIsRead() ? 1L: 0L);
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(4, userid);
        }
 
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(5, mid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewMessageCount entity) {
        // Writes the same bindings as the overload above, but to the platform SQLiteStatement.
        stmt.clearBindings();
 
        String oid = entity.getOid();
        if (oid != null) {
            stmt.bindString(1, oid);
        }
        stmt.bindLong(2, entity.getRedDotNumber());
        stmt.bindLong(3, entity.getIsRead() ? 1L: 0L);
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(4, userid);
        }
 
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(5, mid);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NewMessageCount readEntity(Cursor cursor, int offset) {
        NewMessageCount entity = new NewMessageCount( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // oid
            cursor.getInt(offset + 1), // redDotNumber
            cursor.getShort(offset + 2) != 0, // isRead
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // mid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NewMessageCount entity, int offset) {
        entity.setOid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRedDotNumber(cursor.getInt(offset + 1));
        entity.setIsRead(cursor.getShort(offset + 2) != 0);
        entity.setUserid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(NewMessageCount entity, long rowId) {
        // The key is the entity's own OID string, so the SQLite row id from the insert is ignored.
        return entity.getOid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(NewMessageCount entity) {
        if(entity != null) {
            return entity.getOid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewMessageCount entity) {
        // An entity whose OID is null counts as having no key.
        return entity.getOid() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
