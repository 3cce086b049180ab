package dalmeren.shenguangcw2.gjutils;

import dalmeren.shenguangcw2.XCApplicationController;

public class XCKeys {
    public static final String MCUR_NIANJI = "cur_nianji";
    public static final String MCUR_SEARCH = "cur_search";//上次搜索内容
    public static String geetsharevalue(String cur) {
        return XCApplicationController
                .geetPreferences()
                .getString(cur,"0");
    }
    public static void puttStrsharevalue(String cur,String va) {
        XCApplicationController
                .geetPreferences()
                .edit()
                .putString(cur,va)
                .commit();
    }
}
