/*
 * Implements greenDAO's AbstractDao contract for RspMeasure with a string key. createTable and
 * dropTable manage the schema. The two bindValues overloads write an entity into an insert or
 * update statement, and the two readEntity forms rebuild or refill one from a cursor. The column
 * order in CREATE TABLE, each Property's ordinal, the 1-based bind index (ordinal + 1) and the
 * cursor offset (offset + ordinal) must all agree. Adding or moving a column therefore means
 * changing all of these together.
 */
package com.garsavel.bloodoxygen.oximeter.module.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garsavel.bloodoxygen.oximeter.module.database.entity.RspMeasure;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps RspMeasure to RSP_MEASURE, keyed by the server's record id _id. CTIME is text in
 * "yyyy-MM-dd HH:mm:ss" form, so ordering by it is chronological.
 */
public class RspMeasureDao extends AbstractDao<RspMeasure, String> {

    public static final String TABLENAME = "RSP_MEASURE";

    /**
     * Used by greenDAO query builders. The first argument is the column position, the third the
     * entity field name and the fifth the SQL column name.
     */
    public static class Properties {
        /**
         * true marks _id as the primary key that getKey, readKey and load use.
         */
        public final static Property _id = new Property(0, String.class, "_id", true, "_id");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property Status = new Property(2, int.class, "status", false, "STATUS");
        public final static Property Sao2 = new Property(3, int.class, "sao2", false, "SAO2");
        public final static Property Bpm = new Property(4, int.class, "bpm", false, "BPM");
        public final static Property Pi = new Property(5, double.class, "pi", false, "PI");
        /**
         * Stored as an INTEGER 0 or 1.
         */
        public final static Property Is_popup = new Property(6, boolean.class, "is_popup", false, "IS_POPUP");
        public final static Property Wave = new Property(7, String.class, "wave", false, "WAVE");
        public final static Property Desc = new Property(8, int.class, "desc", false, "DESC");
        public final static Property Date = new Property(9, String.class, "date", false, "DATE");
        public final static Property Ctime = new Property(10, String.class, "ctime", false, "CTIME");
        public final static Property Link = new Property(11, String.class, "link", false, "LINK");
        public final static Property Platform_limit = new Property(12, int.class, "platform_limit", false, "PLATFORM_LIMIT");
    }


    public RspMeasureDao(DaoConfig config) {
        super(config);
    }

    public RspMeasureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement succeeds against a database that already has the
        // table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is a TEXT key declared NOT NULL, so a row without an id is rejected. Each other NOT
        // NULL column matches a primitive field that always has a value.
        db.execSQL("CREATE TABLE " + constraint + "\"RSP_MEASURE\" (" + //
                "\"_id\" TEXT PRIMARY KEY NOT NULL ," + // 0: _id
                "\"USERID\" TEXT," + // 1: userid
                "\"STATUS\" INTEGER NOT NULL ," + // 2: status
                "\"SAO2\" INTEGER NOT NULL ," + // 3: sao2
                "\"BPM\" INTEGER NOT NULL ," + // 4: bpm
                "\"PI\" REAL NOT NULL ," + // 5: pi
                "\"IS_POPUP\" INTEGER NOT NULL ," + // 6: is_popup
                "\"WAVE\" TEXT," + // 7: wave
                "\"DESC\" INTEGER NOT NULL ," + // 8: desc
                "\"DATE\" TEXT," + // 9: date
                "\"CTIME\" TEXT," + // 10: ctime
                "\"LINK\" TEXT," + // 11: link
                "\"PLATFORM_LIMIT\" INTEGER NOT NULL );"); // 12: platform_limit
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error from SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RSP_MEASURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RspMeasure entity) {
        // Statements are reused across entities. Clearing first makes every null field that is
        // skipped below go in as NULL instead of the previous entity's value.
        stmt.clearBindings();

        String _id = entity.get_id();
        if (_id != null) {
            // SQLite parameters are 1-based, so each bind index is the Property ordinal plus one.
            stmt.bindString(1, _id);
        }

        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
        stmt.bindLong(3, entity.getStatus());
        stmt.bindLong(4, entity.getSao2());
        stmt.bindLong(5, entity.getBpm());
        stmt.bindDouble(6, entity.getPi());
        // The boolean becomes 1 or 0, matching the INTEGER column.
        stmt.bindLong(7, entity.getIs_popup() ? 1L: 0L);

        String wave = entity.getWave();
        if (wave != null) {
            stmt.bindString(8, wave);
        }
        stmt.bindLong(9, entity.getDesc());

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(10, date);
        }

        String ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindString(11, ctime);
        }

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(12, link);
        }
        stmt.bindLong(13, entity.getPlatform_limit());
    }

    /**
     * Same bindings as the DatabaseStatement overload; both must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RspMeasure entity) {
        stmt.clearBindings();

        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }

        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
        stmt.bindLong(3, entity.getStatus());
        stmt.bindLong(4, entity.getSao2());
        stmt.bindLong(5, entity.getBpm());
        stmt.bindDouble(6, entity.getPi());
        stmt.bindLong(7, entity.getIs_popup() ? 1L: 0L);

        String wave = entity.getWave();
        if (wave != null) {
            stmt.bindString(8, wave);
        }
        stmt.bindLong(9, entity.getDesc());

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(10, date);
        }

        String ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindString(11, ctime);
        }

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(12, link);
        }
        stmt.bindLong(13, entity.getPlatform_limit());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which may be non-zero when
        // other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public RspMeasure readEntity(Cursor cursor, int offset) {
        // Arguments are read in column order; nullable text columns become null, while primitive
        // columns are read directly.
        RspMeasure entity = new RspMeasure( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userid
            cursor.getInt(offset + 2), // status
            cursor.getInt(offset + 3), // sao2
            cursor.getInt(offset + 4), // bpm
            cursor.getDouble(offset + 5), // pi
            cursor.getShort(offset + 6) != 0, // is_popup
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // wave
            cursor.getInt(offset + 8), // desc
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // date
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ctime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // link
            cursor.getInt(offset + 12) // platform_limit
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RspMeasure entity, int offset) {
        // Refills an existing object instead of creating one. Every field is overwritten,
        // including _id.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.getInt(offset + 2));
        entity.setSao2(cursor.getInt(offset + 3));
        entity.setBpm(cursor.getInt(offset + 4));
        entity.setPi(cursor.getDouble(offset + 5));
        entity.setIs_popup(cursor.getShort(offset + 6) != 0);
        entity.setWave(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDesc(cursor.getInt(offset + 8));
        entity.setDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCtime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLink(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPlatform_limit(cursor.getInt(offset + 12));
     }

    @Override
    protected final String updateKeyAfterInsert(RspMeasure entity, long rowId) {
        // The key is the record's own _id, so the SQLite row id is ignored.
        return entity.get_id();
    }

    @Override
    public String getKey(RspMeasure entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RspMeasure entity) {
        // Returns false for a null _id; inserting such an entity would bind NULL and break the NOT
        // NULL key.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh existing RspMeasure objects in place.
        return true;
    }

}
