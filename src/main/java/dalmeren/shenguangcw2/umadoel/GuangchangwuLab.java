/*
 * Builds one GET request for a page of videos, sends it on the app's shared Volley queue and
 * passes the raw response text to the callback. The list kind is read from the XCKeys shared value
 * at the moment of the call, so callers must set "cur_search" before calling. Failures are only
 * logged, so the callback is not invoked on error.
 */
package dalmeren.shenguangcw2.umadoel;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import dalmeren.shenguangcw2.VideoConstant;
import dalmeren.shenguangcw2.XCApplicationController;
import dalmeren.shenguangcw2.gjutils.XCKeys;

/**
 * 从服务器读取广场舞列表：列表类型取自 XCKeys "cur_search"
 * （1 搜索，3 分类，5 每日精选或分类组，6 热门视频），每次最多 10 条
 */
public class GuangchangwuLab {

    public interface VolleyCallback {
        void onSuccess(String result);
    }

    public static void get(Context context, final VolleyCallback callback, String biaoti, String nianji,
                           String fenlei, int offset, boolean content) {
        // Uri.Builder encodes each value, so Chinese titles and categories are percent-encoded.
        // For example, offset 10 with content false adds offset=10&content=false to the query.
        String url = Uri.parse(VideoConstant.fuwuqidiz).buildUpon()
                .appendQueryParameter("kind", XCKeys.getShareValue(XCKeys.MCUR_SEARCH))
                .appendQueryParameter("biaoti", biaoti)
                .appendQueryParameter("nianji", nianji)
                .appendQueryParameter("fenlei", fenlei)
                .appendQueryParameter("offset", String.valueOf(offset))
                .appendQueryParameter("content", String.valueOf(content))
                .build().toString();
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Volley delivers responses on the main thread by default.
                callback.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the callback never fires, so a caller waiting on it, such as a list
                // whose load flag is still set, goes on waiting.
                Log.e("GuangchangwuLab", "onErrorResponse: " + error);
            }
        });
        XCApplicationController.getInstance().getRequestQueue().add(request);
    }
}
