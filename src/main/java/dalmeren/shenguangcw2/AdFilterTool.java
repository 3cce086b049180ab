/*
 * Decides whether a URL is an ad or an ad picture by checking it against string arrays read from
 * the app's resources. A URL counts as a match when any listed entry occurs inside it as a
 * substring.
 */
package dalmeren.shenguangcw2;

import android.content.Context;

/**
 * 网页广告过滤：广告地址保存在 res/values/arrays.xml
 */
public class AdFilterTool {
    /** 代替广告图片的空白图片（assets） */
    public static String blankPicture = "adblank.png";

    /** 是否是广告图片 */
    public static boolean hasAdPicture(Context context, String url) {
        return matches(context.getResources().getStringArray(R.array.ad_pictures), url);
    }

    /** 是否是广告 */
    public static boolean hasAd(Context context, String url) {
        return matches(context.getResources().getStringArray(R.array.ad_addresses), url);
    }

    private static boolean matches(String[] addresses, String url) {
        for (String address : addresses) {
            if (url.contains(address)) {
                return true;
            }
        }
        return false;
    }
}
