package dalmeren.shenguangcw2;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class WebActivity extends Activity {
    String httpurl = null;
    Button mButton ;
    private WebView videowebview;
    private Button mCenterBar;
    private TextView mErrorText;
    private Button mTopBar;
    private xWebChromeClient xwebchromeclient;
    /**
     * Non-null exactly while a fullscreen custom view is shown; inCustomView and onHideCustomView
     * both test it.
     */
    private View xCustomView;
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    private FrameLayout videoview;
    private NetworkChange networkChange;
    private IntentFilter intentFilter;

    /**
     * Must run after setContentView. The error callback it installs reads mErrorText and
     * mCenterBar, which onCreate assigns after this method returns but before loadUrl starts any
     * load.
     */
    private void initwidget() {
        videoview = (FrameLayout) findViewById(R.id.video_view);
        videowebview=(WebView) findViewById(R.id.video_webview);
        mTopBar = findViewById(R.id.top_bar);
        videowebview.setVisibility(View.VISIBLE);
        WebSettings webSettings = videowebview.getSettings();
        webSettings.setBuiltInZoomControls(true);
        //解决缩放后出现横向滚动条问题
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置wideviewport属性以支持缩放
        webSettings.setUseWideViewPort(true);
        //设置默认加载的可视范围是大视图
        webSettings.setLoadWithOverviewMode(true);
        //支持保存数据
        webSettings.setSavePassword(true);
        //保存表单数据
        webSettings.setSaveFormData(true);

        webSettings.setJavaScriptEnabled(true);
        // 打开地理定位权限
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        webSettings.setDomStorageEnabled(true);
        //是否可以缩放，默认为true。
        webSettings.setSupportZoom(false);
        // Every load goes to the network instead of the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        xwebchromeclient = new xWebChromeClient();
        videowebview.setWebChromeClient(xwebchromeclient);
        // Anonymous subclass keeps xWebViewClient's scheme routing and adds the error and SSL
        // handling.
        videowebview.setWebViewClient(new xWebViewClient(){
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
                mErrorText.setVisibility(View.VISIBLE);
                mCenterBar.setVisibility(View.VISIBLE);
                videowebview.setVisibility(View.GONE);
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError){
                // cancel() stops the load on every SSL error, so a page with a certificate problem
                // is not shown.
                sslErrorHandler.cancel();
            }

        });
    }


    public void hideCustomView(){
        xwebchromeclient.onHideCustomView();
    }
    public boolean inCustomView(){
        return(xCustomView !=null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature has to be called before setContentView, so this step cannot move
        // below it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mactivity_web);
        initwidget();
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChange = new NetworkChange();
        // Paired with unregisterReceiver in onDestroy; removing either side breaks the pairing.
        registerReceiver(networkChange,intentFilter);
        mButton=findViewById(R.id.bottom_button);
        mCenterBar=findViewById(R.id.center_bar);
        mButton.setVisibility(View.GONE);
        mTopBar.setVisibility(View.GONE);
        mErrorText = (TextView) findViewById(R.id.tv1);
        mErrorText.setVisibility(View.GONE);
        httpurl = getIntent().getStringExtra("httpurl");
        String url = "http://"+httpurl;
        videowebview.loadUrl(url);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkChange);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(inCustomView()){
                hideCustomView();
                return true;
            }
            if(videowebview.canGoBack()){
                // A GONE WebView means the error view is showing, so the WebView is restored
                // before going back, letting the previous page be seen.
                if(videowebview.getVisibility()!=View.GONE){
                    videowebview.goBack();
                }else {
                    mErrorText.setVisibility(View.GONE);
                    mCenterBar.setVisibility(View.GONE);
                    videowebview.setVisibility(View.VISIBLE);
                    videowebview.goBack();
                }
                return true;
            }else {
                // With no history left, the page is replaced by a blank one before the activity
                // finishes.
                videowebview.loadUrl("about:blank");
                finish();
            }
        }
        return false;
    }
    public class xWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            Log.i("webviewtest", "shouldOverrideUrlLoading: "+s);
            if(s.startsWith("http:") || s.startsWith("https:")){
                return false;
            }
            try{
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                startActivity(intent);
            }catch (Exception e){
            }
            return true;
        }
    }
    public class xWebChromeClient extends WebChromeClient {
        private Bitmap xdefaltvideo;
        private View xprogressvideo;

        @Override
        public void onReceivedTitle(WebView view, String title) {
            WebActivity.this.setTitle(title);
        }

        @Override
        public void onShowCustomView(View view,CustomViewCallback callback) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            videowebview.setVisibility(View.GONE);
            if(xCustomView !=null){
                callback.onCustomViewHidden();
                return;
            }
            videoview.addView(view);
            xCustomView =view;
            xCustomViewCallback =callback;
            videoview.setVisibility(View.VISIBLE);
        }
        @Override
        public void onHideCustomView() {
            // Returns early unless a custom view is showing, so a second call does nothing. The
            // callback is told after the view is removed, and only then is the WebView shown
            // again.
            if(xCustomView == null)
                return;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            xCustomView.setVisibility(View.GONE);
            videoview.removeView(xCustomView);
            xCustomView =null;
            videoview.setVisibility(View.GONE);
            xCustomViewCallback.onCustomViewHidden();
            videowebview.setVisibility(View.VISIBLE);
        }
        @Override
        public Bitmap getDefaultVideoPoster() {
            // Decoded once on first request and reused for later posters.
            if(xdefaltvideo == null){
                xdefaltvideo = BitmapFactory.decodeResource(getResources(),R.drawable.videoicon);
            }
            return xdefaltvideo;
        }
        @Override
        public View getVideoLoadingProgressView() {
            // Inflated once on first request and then returned on every later call.
            if(xprogressvideo == null){
                LayoutInflater inflater = LayoutInflater.from(WebActivity.this);
                xprogressvideo = inflater.inflate(R.layout.video_loading_progress,null);
            }
            return xprogressvideo;
        }
    }
}
