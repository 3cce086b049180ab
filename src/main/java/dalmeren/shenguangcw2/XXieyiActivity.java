/*
 * Shows the agreement text, read from an app asset, in a full-screen window with no title bar that
 * keeps the screen on. It also holds a WebChromeClient subclass that puts a video's full-screen
 * view into a frame container, forcing landscape on show and portrait on hide. The activity fields
 * xCusstomView and xCusstomViewCallback carry that state between the two callbacks.
 */
package dalmeren.shenguangcw2;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.InputStream;

public class XXieyiActivity extends Activity {
    private TextView dteext;
    private WebView videowebbview;  // 页面容器
    private FrameLayout videoview;  //视频容器

    /**
     * Set while a full-screen view is shown and cleared on hide; a non-null value makes
     * onShowCustomView refuse new views.
     */
    private View xCusstomView ;//全屏view
    private WebChromeClient.CustomViewCallback xCusstomViewCallback ;
    /**
     * Only one full-screen view is allowed at a time, tracked through the outer activity's fields.
     */
    public class xWebChromeClient extends WebChromeClient{
        private Bitmap xdeefaltvideo ;
        private View xproogressvideo ;
        //播放网络视频时全屏显示的时间
        public void onShowCustomView(View view , CustomViewCallback callback){
            XXieyiActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            videowebbview.setVisibility(View.GONE);
            //如果一个视图已经存在，那么立刻终止
            if(xCusstomView !=null){
                // An extra view is turned away by telling its own callback that it is hidden.
                callback.onCustomViewHidden();
                return;
            }
            // The view and callback are kept so the hide path can detach the view and notify
            // WebView.
            videoview.addView(view);
            xCusstomView =view;
            xCusstomViewCallback= callback;
            videoview.setVisibility(View.VISIBLE);
        }
        /**
         * Returns at once with no view shown. Otherwise it restores portrait, detaches and forgets
         * the view, hides the container, calls the saved callback and makes the page visible
         * again.
         */
        public void onHideCustomView(){
            if (xCusstomView ==null){
                return ;
            }
            //还原设置
            XXieyiActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            xCusstomView.setVisibility (View.GONE);
            // 从视图层级中移除
            videoview.removeView(xCusstomView);
            xCusstomView =null;
            videoview.setVisibility(View.GONE);
            //画面回调
            xCusstomViewCallback.onCustomViewHidden();

            videowebbview.setVisibility(View.VISIBLE);
        }
        //如果视频缺失，显示
        public Bitmap getDefaultVideoPoster(){
            // Decoded lazily once and cached in xdeefaltvideo.
            if (xdeefaltvideo == null){
                xdeefaltvideo = BitmapFactory.decodeResource(getResources(),R.drawable.videoicon);
            }
            return xdeefaltvideo;
        }
        // 视频加载时
        @Override
        public View getVideoLoadingProgressView() {
            // Inflated on first request and reused afterwards.
            if (xproogressvideo ==null){
                LayoutInflater inflater = LayoutInflater.from(XXieyiActivity.this);
                xproogressvideo = inflater.inflate(R.layout.video_loading_progress,null);
            }
            return xproogressvideo;
        }


        //获取标题
        @Override
        public void onReceivedTitle(WebView webView,String title){
            (XXieyiActivity.this).setTitle(title);
        }
        //进度的操作
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
        }
    }
    /**
     * Asset name that initwiddget reads.
     */
    private static final String agreement = "argeement.txt";

    /**
     * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8. Any
     * exception is swallowed, leaving the default error text.
     */
    private void initwiddget() {
        dteext=(TextView)findViewById(R.id.dteext);
        //显示文字内容
        InputStream ins  ;
        String rtt = "加载错误";
        try {
            ins  = getAssets().open(agreement);
            byte []buffer = new byte[ins.available()];
            ins.read(buffer);
            ins.close();
            rtt = new String(buffer,"UTF-8");
        }catch (Exception d){}
        dteext.setText(rtt);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //屏幕常亮
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //去掉标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去掉工具条
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This must follow requestWindowFeature and the fullscreen flags, because Android rejects
        // window feature requests made after content has been added.
        setContentView(R.layout.xieyiactivity);
        // Runs after setContentView so that findViewById can find dteext.
        initwiddget();
    }
}
