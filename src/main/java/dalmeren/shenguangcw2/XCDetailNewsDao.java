/*
 * Stores favourites and watch history in two SQLite tables through XCNewsDBHelper. Each row holds
 * a video's title, category, picture and video link, and the title is also written into the id
 * column. Favourites can be added, looked up by title and removed. History can be added, checked
 * and read back one page at a time in rowid order.
 */
package dalmeren.shenguangcw2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dalmeren.shenguangcw2.umadoel.Guangchangwu;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏（表 XCNews）和观看历史（表 XCNHISTORY），以标题为主键
 */
public class XCDetailNewsDao {
    private static final String TBL_DETAILNEWS = "XCNews";
    private static final String TBL_DETAILHISTORY = "XCNHISTORY";
    private XCNewsDBHelper helper;

    public XCDetailNewsDao(Context context) {
        helper = new XCNewsDBHelper(context);
    }

    /**
     * The title fills both id and biaoti. SQLiteDatabase.insert returns -1 instead of throwing
     * when a constraint is violated, so a rejected duplicate passes without an error.
     */
    private void insert(String table, Guangchangwu guangchangwu) {
        ContentValues values = new ContentValues();
        values.put("id", guangchangwu.getBiaoti());
        values.put("biaoti", guangchangwu.getBiaoti());
        values.put("fenlei", guangchangwu.getFenlei());
        values.put("tupian", guangchangwu.getTupian());
        values.put("shipinlianjie", guangchangwu.getShipinlianjie());
        helper.getWritableDatabase().insert(table, null, values);
    }

    private boolean find(String table, String biaoti) {
        // The title is bound as a parameter, so titles that contain quotes need no escaping.
        Cursor cursor = helper.getReadableDatabase().query(table, null, "biaoti=?", new String[]{biaoti}, null, null, null);
        // Only existence matters, so the method checks the row count and closes the cursor at
        // once.
        boolean exist = cursor.getCount() > 0;
        cursor.close();
        return exist;
    }

    /** 收藏 */
    public void insertDetailNews(Guangchangwu guangchangwu) {
        insert(TBL_DETAILNEWS, guangchangwu);
    }

    /** 是否已收藏 */
    public boolean findCollection(String biaoti) {
        return find(TBL_DETAILNEWS, biaoti);
    }

    /** 取消收藏 */
    public void del(String biaoti) {
        // Deletes every favourite row with that title; a title that is not stored deletes nothing.
        helper.getWritableDatabase().delete(TBL_DETAILNEWS, "biaoti=?", new String[]{biaoti});
    }

    /** 记入观看历史 */
    public void insertDetailHistory(Guangchangwu guangchangwu) {
        insert(TBL_DETAILHISTORY, guangchangwu);
    }

    /** 是否已在观看历史中 */
    public boolean findCollectionFromHistory(String biaoti) {
        return find(TBL_DETAILHISTORY, biaoti);
    }

    /** 观看历史的一页：从 offset 起 count 条，先看的在前 */
    public List<Guangchangwu> findHistory(int offset, int count) {
        List<Guangchangwu> list = new ArrayList<Guangchangwu>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Limit and offset are bound as parameters. For example, offset 10 with count 10 returns
        // the 11th through 20th rows by rowid.
        Cursor cursor = db.rawQuery("select biaoti, fenlei, tupian, shipinlianjie from " + TBL_DETAILHISTORY
                + " order by rowid limit ? offset ?", new String[]{String.valueOf(count), String.valueOf(offset)});
        while (cursor.moveToNext()) {
            Guangchangwu guangchangwu = new Guangchangwu();
            // Column indexes follow the select list: 0 is the title, 1 the category, 2 the picture
            // and 3 the video link.
            guangchangwu.setBiaoti(cursor.getString(0));
            guangchangwu.setFenlei(cursor.getString(1));
            guangchangwu.setTupian(cursor.getString(2));
            guangchangwu.setShipinlianjie(cursor.getString(3));
            list.add(guangchangwu);
        }
        cursor.close();
        return list;
    }
}
