/*
 * Reads and writes any string preference by a key the caller supplies, returning "0" when the key
 * is absent.
 */
package dalmeren.shenguangcw2.gjutils;

import dalmeren.shenguangcw2.XCApplicationController;

public class XCKeys {
    public static final String MCUR_NIANJI = "cur_nianji";
    public static final String MCUR_SEARCH = "cur_search";//上次搜索内容
    /**
     * A missing key reads as the string "0" rather than null.
     */
    public static String getShareValue(String cur) {
        return XCApplicationController
                .getPreferences()
                .getString(cur,"0");
    }
    public static void putShareValue(String cur,String va) {
        XCApplicationController
                .getPreferences()
                .edit()
                .putString(cur,va)
                .commit();
    }
}
