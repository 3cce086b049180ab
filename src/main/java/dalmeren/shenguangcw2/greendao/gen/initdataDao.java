/*
 * Maps XCinitdata entities to the eight-column XCinitdata table for greenDAO. It creates and drops
 * the table, and binds the id and seven text fields into insert and update statements. It also
 * rebuilds entities from cursor rows and writes the generated row id back after an insert. The
 * column order _id, BIAOTI, FENLEI, ZISHU, ZUOWEN, NIANJI, CONTENT, SHIJIAN fixes the Properties
 * ordinals, the bind positions and the cursor offsets alike.
 */
package dalmeren.shenguangcw2.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dalmeren.shenguangcw2.db.XCinitdata;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;



/**
 * DAO for table "XCinitdata".
*/
public class initdataDao extends AbstractDao<XCinitdata, Long> {

    public static final String TABLENAME = "XCinitdata";

    /**
     * Properties of entity XCinitdata.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 match the column order, e.g. Shijian has ordinal 7, binds at parameter 8
         * and is read at offset+7.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Biaoti = new Property(1, String.class, "biaoti", false, "BIAOTI");
        public final static Property Fenlei = new Property(2, String.class, "fenlei", false, "FENLEI");
        public final static Property Zishu = new Property(3, String.class, "zishu", false, "ZISHU");
        public final static Property Zuowen = new Property(4, String.class, "zuowen", false, "ZUOWEN");
        public final static Property Nianji = new Property(5, String.class, "nianji", false, "NIANJI");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property Shijian = new Property(7, String.class, "shijian", false, "SHIJIAN");
    }

    

    public initdataDao(DaoConfig config) {
        super(config);
    }
    
    public initdataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so creating over an existing table is skipped
        // rather than raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All seven text columns lack NOT NULL, so any of them may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"XCinitdata\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"BIAOTI\" TEXT," + // 1: biaoti
                "\"FENLEI\" TEXT," + // 2: fenlei
                "\"ZISHU\" TEXT," + // 3: zishu
                "\"ZUOWEN\" TEXT," + // 4: zuowen
                "\"NIANJI\" TEXT," + // 5: nianji
                "\"CONTENT\" TEXT," + // 6: content
                "\"SHIJIAN\" TEXT);"); // 7: shijian
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"XCinitdata\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, XCinitdata entity) {
        // The statement may still hold values from the previous entity; clearing resets every
        // parameter to NULL before the non-null fields are bound.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id stays unbound so AUTOINCREMENT picks the next id.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        // Each text field is bound only when non-null. An entity with content null and shijian "x"
        // binds "x" at 8 and leaves parameter 7 as NULL.
        String biaoti = entity.getBiaoti();
        if (biaoti != null) {
            stmt.bindString(2, biaoti);
        }
 
        String fenlei = entity.getFenlei();
        if (fenlei != null) {
            stmt.bindString(3, fenlei);
        }
 
        String zishu = entity.getZishu();
        if (zishu != null) {
            stmt.bindString(4, zishu);
        }
 
        String zuowen = entity.getZuowen();
        if (zuowen != null) {
            stmt.bindString(5, zuowen);
        }
 
        String nianji = entity.getNianji();
        if (nianji != null) {
            stmt.bindString(6, nianji);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        String shijian = entity.getShijian();
        if (shijian != null) {
            stmt.bindString(8, shijian);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, XCinitdata entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement; the two must
        // stay identical in positions and order.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String biaoti = entity.getBiaoti();
        if (biaoti != null) {
            stmt.bindString(2, biaoti);
        }
 
        String fenlei = entity.getFenlei();
        if (fenlei != null) {
            stmt.bindString(3, fenlei);
        }
 
        String zishu = entity.getZishu();
        if (zishu != null) {
            stmt.bindString(4, zishu);
        }
 
        String zuowen = entity.getZuowen();
        if (zuowen != null) {
            stmt.bindString(5, zuowen);
        }
 
        String nianji = entity.getNianji();
        if (nianji != null) {
            stmt.bindString(6, nianji);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        String shijian = entity.getShijian();
        if (shijian != null) {
            stmt.bindString(8, shijian);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, without building an entity; a NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public XCinitdata readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow the column order. A swap here would silently put, say,
        // FENLEI text into biaoti.
        XCinitdata entity = new XCinitdata( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // biaoti
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fenlei
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // zishu
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // zuowen
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nianji
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // shijian
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, XCinitdata entity, int offset) {
        // Refills an existing instance from the row at offset, field by field, keeping NULL
        // columns as null.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBiaoti(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFenlei(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setZishu(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setZuowen(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNianji(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShijian(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(XCinitdata entity, long rowId) {
        // Copies the new SQLite row id into the entity, so later updates and hasKey() see it as
        // stored.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(XCinitdata entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(XCinitdata entity) {
        // Dereferences entity directly, so unlike getKey it needs a non-null argument.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits greenDAO update and refresh operations on these entities.
        return true;
    }

}
