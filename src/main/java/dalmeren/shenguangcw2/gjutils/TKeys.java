/*
 * Wraps six string entries in the application's shared preferences, each with a getter and a
 * putter, all keyed by the constants declared at the end of the class. Getters fall back to a
 * fixed site address when the key has never been written. Putters replace the stored value and
 * commit it, so the paired getter returns that value until it is written again.
 */
package dalmeren.shenguangcw2.gjutils;

import dalmeren.shenguangcw2.XCApplicationController;

public class TKeys {
    /**
     * Same key string as XCKeys.MCUR_SEARCH.
     */
    public static final String MCUR_SEARCH = "cur_search";//上次搜索内容

    /**
     * Returns the saved value, or the default address when nothing is stored under
     * MCSJORGDTSTATUS; every getter below follows this pattern with its own key.
     */
    public static String Tgetcsjorgdtstatus() {
        return XCApplicationController
                .getPreferences()
                .getString(MCSJORGDTSTATUS,"https://m.tangdou.com/");
    }
    public static String Tgetthreestatus() {
        return XCApplicationController
                .getPreferences()
                .getString(MTHREESTATUS,"https://m.tangdou.com/");
    }

    public static String Tgetfirststatus() {
        return XCApplicationController
                .getPreferences()
                .getString(MFIRSTSTATUS,"https://m.tangdou.com/");
    }
    /**
     * Unlike the other getters, this default has no scheme prefix, so it comes back as a bare
     * host-and-path string.
     */
    public static String Tgeteighturl() {
        return XCApplicationController
                .getPreferences()
                .getString(MEIGHTURL,"m.tangdou.com/");
    }
    public static String Tgetniceurl() {
        return XCApplicationController
                .getPreferences()
                .getString(MNICEURL,"https://m.tangdou.com/");
    }
    public static String Tgettenurl() {
        return XCApplicationController
                .getPreferences()
                .getString(MTENURL,"https://m.tangdou.com/");
    }

    /**
     * commit() writes on the calling thread and returns a success flag, which is dropped here;
     * every putter below works the same way. Passing null to putString removes the entry, so the
     * getter then falls back to its default.
     */
    public static void Tputcsjorgdtstatus(String value) {
        XCApplicationController
                .getPreferences()
                .edit()
                .putString(MCSJORGDTSTATUS,value)
                .commit();
    }
    public static void Tputthreestatus(String value) {
        XCApplicationController
                .getPreferences()
                .edit()
                .putString(MTHREESTATUS,value)
                .commit();
    }
    public static void Tputfirststatus(String value) {
        XCApplicationController
                .getPreferences()
                .edit()
                .putString(MFIRSTSTATUS,value)
                .commit();
    }
    public static void Tputeighturl(String value) {
        XCApplicationController
                .getPreferences()
                .edit()
                .putString(MEIGHTURL,value)
                .commit();
    }
    public static void Tputniceurl(String value) {
        XCApplicationController
                .getPreferences()
                .edit()
                .putString(MNICEURL,value)
                .commit();
    }
    public static void Tputtenurl(String value) {
        XCApplicationController
                .getPreferences()
                .edit()
                .putString(MTENURL,value)
                .commit();
    }

    /**
     * Compile-time constants, so the methods above can use them even though they are declared
     * later.
     */
    public static final String MCSJORGDTSTATUS="csjorgdtstatus";
    public static final String MTHREESTATUS="threestatus";
    public static final String MFIRSTSTATUS="firststatus";
    public static final String MEIGHTURL = "eighturl";
    public static final String MNICEURL = "niceurl";
    public static final String MTENURL = "tenurl";
}
