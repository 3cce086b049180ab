/*
 * Maps XCMeizi entities to the four-column XCMeizi table for greenDAO. It creates and drops the
 * table, binds entity fields into statements, rebuilds entities from cursor rows, and copies the
 * generated row id back after an insert. The Properties ordinals, bind positions and cursor
 * offsets all follow the column order _id, HUATI, FENLEI, BIAOTI.
 */
package dalmeren.shenguangcw2.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dalmeren.shenguangcw2.db.XCMeizi;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "XCMeizi".
*/
public class MeiziDao extends AbstractDao<XCMeizi, Long> {

    public static final String TABLENAME = "XCMeizi";

    /**
     * Properties of entity XCMeizi.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in the table; bindValues uses ordinal plus one
         * because SQLite parameters are 1-based.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Huati = new Property(1, String.class, "huati", false, "HUATI");
        public final static Property Fenlei = new Property(2, String.class, "fenlei", false, "FENLEI");
        public final static Property Biaoti = new Property(3, String.class, "biaoti", false, "BIAOTI");
    }

    

    public MeiziDao(DaoConfig config) {
        super(config);
    }
    
    public MeiziDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so a call on an
        // existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"XCMeizi\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"HUATI\" TEXT," + // 1: huati
                "\"FENLEI\" TEXT," + // 2: fenlei
                "\"BIAOTI\" TEXT);"); // 3: biaoti
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"XCMeizi\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, XCMeizi entity) {
        // Stale bindings from a reused statement are cleared first, so a field skipped because it
        // is null is written as SQL NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id stays unbound, letting the AUTOINCREMENT column assign a new row id.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String huati = entity.getHuati();
        if (huati != null) {
            stmt.bindString(2, huati);
        }
 
        String fenlei = entity.getFenlei();
        if (fenlei != null) {
            stmt.bindString(3, fenlei);
        }
 
        String biaoti = entity.getBiaoti();
        if (biaoti != null) {
            stmt.bindString(4, biaoti);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, XCMeizi entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; both
        // must change together when columns change.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String huati = entity.getHuati();
        if (huati != null) {
            stmt.bindString(2, huati);
        }
 
        String fenlei = entity.getFenlei();
        if (fenlei != null) {
            stmt.bindString(3, fenlei);
        }
 
        String biaoti = entity.getBiaoti();
        if (biaoti != null) {
            stmt.bindString(4, biaoti);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row; it is non-zero when
        // other columns come before it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public XCMeizi readEntity(Cursor cursor, int offset) {
        // NULL columns stay null rather than becoming 0 or "", e.g. a NULL HUATI gives getHuati()
        // == null.
        XCMeizi entity = new XCMeizi( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // huati
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fenlei
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // biaoti
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, XCMeizi entity, int offset) {
        // Overwrites every field of the given instance in place instead of building a new one.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHuati(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFenlei(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBiaoti(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(XCMeizi entity, long rowId) {
        // Stores the row id SQLite assigned, so hasKey() then returns true for this entity.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(XCMeizi entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(XCMeizi entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update and refresh on these entities.
        return true;
    }

}
