/*
 * An Application subclass that stores itself in a static field when it is created, so other
 * classes can reach it through getInstance. It lazily creates one Volley request queue and one
 * image loader that the whole app shares. getPreferences opens the private "guangchangwu"
 * preferences file through that stored instance, so none of these methods work before onCreate has
 * run.
 */
package dalmeren.shenguangcw2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * 应用入口：全局设置、Volley 请求队列和图片加载器
 */
public class XCApplicationController extends Application {

    private static XCApplicationController mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set once when the process starts; getInstance returns null before this point.
        mInstance = this;
    }

    public static XCApplicationController getInstance() {
        return mInstance;
    }

    public static SharedPreferences getPreferences() {
        return mInstance.getSharedPreferences("guangchangwu", Context.MODE_PRIVATE);
    }

    public RequestQueue getRequestQueue() {
        // Created from the application context on first use and reused for every later request.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                // The limit counts entries, because sizeOf is not overridden, so at most 20
                // bitmaps are kept whatever their byte size.
                private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }
}
