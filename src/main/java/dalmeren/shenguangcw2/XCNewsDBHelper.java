/*
 * Opens the SQLite database XCNews.db at version 3 and defines two tables, XCNews and XCNHISTORY,
 * with the same columns: a text id as the primary key plus biaoti, fenlei, tupian and
 * shipinlianjie. onCreate builds both tables on first open. onUpgrade drops and rebuilds them, so
 * any version change discards every stored row.
 */
package dalmeren.shenguangcw2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class XCNewsDBHelper extends SQLiteOpenHelper {

    private static final String DBNAME = "XCNews.db";
    /**
     * Raising this number makes the helper run onUpgrade on an existing database, which empties
     * both tables.
     */
    private static final int VERSION = 3;
    private static final String TBL_DETAILNEWS = "XCNews";
    private static final String TBL_DETAILHISTORY = "XCNHISTORY";
    private static final String TBL_DETAILNEWS_COLUMN_DOCID = "id";
    private static final String TBL_DETAILNEWS_COLUMN_BIAOTI = "biaoti";
    private static final String TBL_DETAILNEWS_COLUMN_FENLEI = "fenlei";
    private static final String TBL_DETAILNEWS_COLUMN_TUPIAN = "tupian";
    private static final String TBL_DETAILNEWS_COLUMN_SHIPINLIANJIE = "shipinlianjie";

    public XCNewsDBHelper(Context context) {
        super(context, DBNAME, null, VERSION);
    }

    /**
     * 在此传入建表的sql语句，第一次创建数据库时调用
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        StringBuffer sb = new StringBuffer();
        sb.append("create table if not exists ");
        sb.append(TBL_DETAILNEWS);
        sb.append("(");
        // id is the primary key, so a second row with the same id in one table breaks the
        // constraint; SQLite treats varchar(100) as text and does not enforce the length.
        sb.append(TBL_DETAILNEWS_COLUMN_DOCID).append(" varchar(100) primary key ,");
        sb.append(TBL_DETAILNEWS_COLUMN_BIAOTI).append(" varchar(100) ,");
        sb.append(TBL_DETAILNEWS_COLUMN_FENLEI).append(" varchar(100) ,");
        sb.append(TBL_DETAILNEWS_COLUMN_TUPIAN).append(" varchar(100) ,");
        sb.append(TBL_DETAILNEWS_COLUMN_SHIPINLIANJIE).append(" varchar(100)");
        sb.append(")");
        sqLiteDatabase.execSQL(sb.toString());
        // Empties the buffer so the second create statement is not appended to the first.
        sb.setLength(0);
        sb.append("create table if not exists ");
        sb.append(TBL_DETAILHISTORY);
        sb.append("(");
        sb.append(TBL_DETAILNEWS_COLUMN_DOCID).append(" varchar(100) primary key ,");
        sb.append(TBL_DETAILNEWS_COLUMN_BIAOTI).append(" varchar(100) ,");
        sb.append(TBL_DETAILNEWS_COLUMN_FENLEI).append(" varchar(100) ,");
        sb.append(TBL_DETAILNEWS_COLUMN_TUPIAN).append(" varchar(100) ,");
        sb.append(TBL_DETAILNEWS_COLUMN_SHIPINLIANJIE).append(" varchar(100)");
        sb.append(")");
        sqLiteDatabase.execSQL(sb.toString());
    }

    /**
     * 数据库版本升级时调用，删除旧表后重新建表
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("drop table if exists " + TBL_DETAILNEWS);
        // XCNHISTORY still exists at this point, so "if not exists" recreates only XCNews; the
        // history table is rebuilt by the second onCreate after its own drop.
        onCreate(sqLiteDatabase);
        sqLiteDatabase.execSQL("drop table if exists " + TBL_DETAILHISTORY);
        onCreate(sqLiteDatabase);
    }

}
