/*
 * Hosts one WebView that opens a fixed start address, filters ad requests, hides page clutter with
 * injected scripts, and moves the page's full-screen video into a separate container. onCreateView
 * configures the WebView and installs two clients. xWebChromeClient handles alerts, full-screen
 * video and orientation, and injects a cleanup script chosen by the start host. An anonymous
 * xWebViewClient answers ad requests with blank content, blocks or hands off non-web links, and
 * shows or hides the activity's tab bar after each page. onKeyDown is not a Fragment callback, so
 * back presses must be passed to it. It leaves full-screen video first, then steps back through
 * history, then requires a second press within two seconds to close the activity.
 */
package dalmeren.shenguangcw2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import dalmeren.shenguangcw2.gjutils.TKeys;

import java.io.IOException;
import java.io.InputStream;

public class WebFragment  extends Fragment {

    /**
     * Host activity cast in onAttach, which runs before onCreateView. The clients read it for the
     * tab bar, toasts, orientation changes and asset access.
     */
    private HGVaTabActivity mActivity;
    private WebView videowebview;
    /**
     * Holds the page's full-screen video view while it is shown and is GONE otherwise.
     */
    private FrameLayout videoview;
    /**
     * httpurl holds the start host without its scheme and selects which cleanup script
     * onProgressChanged injects. subhttpurl receives each lower-cased request URL from
     * shouldInterceptRequest.
     */
    String httpurl=null,subhttpurl=null;
    /**
     * onKeyDown sets this before jumping to the first history entry. onPageFinished resets it and
     * wipes history once that page has loaded, so the jump leaves no entries behind.
     */
    boolean needClearHistory = false;

    /**
     * Non-null exactly while a full-screen view supplied by the page is attached to videoview.
     * inCustomView tests this.
     */
    private View xCustomView;
    /**
     * Paired with xCustomView. onHideCustomView calls it to tell the WebView the full-screen view
     * is gone.
     */
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    private xWebChromeClient xwebchromeclient;

    /**
     * Read by onPageFinished: 0 or 1 shows the activity's tab bar, and any other value hides it.
     */
    private int top_showturnoff=1;

    /**
     * Time in milliseconds of the last back press that showed the exit prompt. With 0, the first
     * press always prompts.
     */
    private long exitTime=0;

    private Boolean isPortrait=true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.subfragment1,container,false);
        videoview = (FrameLayout) view.findViewById(R.id.video_view);
        videowebview = (WebView) view.findViewById(R.id.video_webview);
        WebSettings webSettings = videowebview.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);//调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);// 保存表单数据
        webSettings.setJavaScriptEnabled(true);// 是否可以执行js
        webSettings.setGeolocationEnabled(true);//启用地理定位
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");//设置定位的数据库路径
        webSettings.setDomStorageEnabled(true);//开启 DOM storage API 功能
        webSettings.setSupportZoom(false);
        // Every load bypasses the cache and goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Both Lollipop blocks write the same mixed-content setting, so compatibility mode, set
        // second, is the one left in effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            videowebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Lets page media start playing without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            videowebview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        xwebchromeclient=new xWebChromeClient();
        videowebview.setWebChromeClient(xwebchromeclient);

        // The anonymous subclass keeps xWebViewClient's request filtering and link handling. It
        // adds error, certificate and page-finished handling that needs this fragment's fields.
        videowebview.setWebViewClient(new xWebViewClient() {
            @Override
            public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
                // Any load error hides the WebView. onKeyDown makes it visible again on the next
                // back press that can go back.
                videowebview.setVisibility(View.GONE);
            }
            @Override
            public void	onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror){
                // The default WebViewClient handling cancels the load on a certificate error.
                super.onReceivedSslError(webview, sslerrorhandler, sslerror);
            }
            @Override
            public void onPageFinished (WebView webview, String url){
                // Clearing only after the page reached by onKeyDown has loaded leaves that page as
                // the sole history entry.
                if (needClearHistory) {
                    needClearHistory = false;
                    webview.clearHistory();
                }
                if(top_showturnoff==0||top_showturnoff==1){mActivity.tabLayout. setVisibility(View. VISIBLE);}else{mActivity.tabLayout. setVisibility(View. GONE);}
                super.onPageFinished(webview,url);
            }
        });

        // Stored without the scheme so the contains checks in onProgressChanged match the host.
        // The same host is loaded over plain http.
        httpurl = TKeys.Tgeteighturl();
        videowebview.loadUrl("http://"+TKeys.Tgeteighturl());
        return view;
    }



    /**
     * Returns true for every back press, consuming it, and false for any other key so the caller
     * can handle that key itself.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A full-screen video takes priority: the first back press only leaves it.
            if (inCustomView()) {
                hideCustomView();
                return true;
            } else if (videowebview.canGoBack()) {
                // The WebView is hidden here only after a load error or a full-screen view. The
                // else branch shows it again and steps back.
                if(videowebview.getVisibility() != View.GONE){
                    WebBackForwardList mWebBackForwardList = videowebview.copyBackForwardList();
                    // Reads the URL of the current entry, not the previous one.
                    String historyUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex()).getUrl();
                    // On pages whose URL contains any of these three fragments, back jumps to the
                    // first history entry instead of going one step. Example: with history start,
                    // list, item and item matching, start is loaded; after it finishes, only start
                    // remains in history.
                    if (historyUrl.contains("tv.cctv.com/v/v3") || historyUrl.contains("tv.cctv.com/v/vs5") || historyUrl.contains("m.qingting.fm/vchannels")) {
                        needClearHistory = true;
                        videowebview.loadUrl(mWebBackForwardList.getItemAtIndex(0).getUrl());
                    } else {
                        videowebview.goBack();
                    }
                } else {
                    videowebview.setVisibility(View.VISIBLE);
                    videowebview.goBack();
                }

                return true;
            } else {
                // With no history left, back goes to the double-press exit check.
                exit();
                return true;
            }
        }
        return false;
    }
    public void exit() {
        // Example: with exitTime 0, a press at 10,000 ms gives 10,000 > 2000, so the prompt shows
        // and exitTime becomes 10,000. A press at 11,500 then gives 1,500 and finishes the
        // activity. A press at 12,500 instead gives 2,500 and prompts again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getActivity(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            getActivity(). finish();  //退出程序
        }
    }
    /**
     * Delegates to the chrome client, so leaving full screen by back press uses the same teardown
     * as the page's own exit.
     */
    public void hideCustomView() {
        xwebchromeclient.onHideCustomView();
    }
    public boolean inCustomView() {
        return (xCustomView != null);
    }
    /**
     * Handles alerts, swaps the page's full-screen video between the WebView and videoview while
     * changing orientation, supplies a default poster, and injects per-site cleanup scripts.
     */
    public class xWebChromeClient extends WebChromeClient {
        private Bitmap xdefaltvideo;
        private View xprogressvideo;

        /**
         * Shows the alert text as a long toast and confirms it at once. Returning true tells the
         * WebView not to show its own dialog, so the page's script resumes immediately.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
            result.confirm();
            return true;
        }

        @Override
        public void onShowCustomView(View view,CustomViewCallback callback) {
            // if a view already exists then immediately terminate the new one
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            videowebview.setVisibility(View.GONE);
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // The page's video view takes the hidden WebView's place in videoview. Its callback is
            // kept for onHideCustomView.
            videoview.addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;
            videoview.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {
            // Nothing to undo when no full-screen view is showing, so a repeated call does
            // nothing.
            if (xCustomView == null) {
                return;
            }
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Hide the custom view.
            xCustomView.setVisibility(View.GONE);
            // Remove the custom view from its container.
            videoview.removeView(xCustomView);
            // Cleared before the callback so inCustomView reports false from here on. The WebView
            // is notified and shown only after videoview is emptied and hidden.
            xCustomView = null;
            videoview.setVisibility(View.GONE);
            xCustomViewCallback.onCustomViewHidden();
            videowebview.setVisibility(View.VISIBLE);
        }

        /**
         * Decoded from the videoicon drawable on the first request, then reused for later ones.
         */
        public Bitmap getDefaultVideoPoster() {
            if (xdefaltvideo == null) {
                xdefaltvideo = BitmapFactory.decodeResource(getResources(), R.drawable.videoicon);
            }
            return xdefaltvideo;
        }
        public View getVideoLoadingProgressView() {
            return xprogressvideo;
        }
        public void onReceivedTitle(WebView view, String title) {

        }
        /**
         * Called repeatedly while each page loads. For each host fragment that httpurl contains,
         * it loads a javascript: URL defining hideOther1113, then a second one that reruns that
         * function every 100 ms. The repeat also catches elements the page adds later. Nothing is
         * injected while httpurl is null.
         */
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            // 按站点注入脚本，定时隐藏页面上的多余元素
            if (httpurl == null) {
            } else if (httpurl.contains("52op.net")){
                // Hides elements by class name, removes every x-advert element, and removes
                // infoBox blocks and menu items whose text matches the escaped strings.
                String hideJavascript="javascript:function hideOther1113() {if(document.getElementsByClassName('siteUrl')[0])document.getElementsByClassName('siteUrl')[0].style.display='none';if(document.getElementsByClassName('footNav')[0])document.getElementsByClassName('footNav')[0].style.display='none';if(document.getElementsByClassName('rightPart')[0])document.getElementsByClassName('rightPart')[0].style.display='none';if(document.getElementsByClassName('conNav')[0])document.getElementsByClassName('conNav')[0].style.display='none';if(document.getElementsByClassName('x-advert-skip')[0])document.getElementsByClassName('x-advert-skip')[0].style.display='none';if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';if(document.getElementsByClassName('searchBox')[0])document.getElementsByClassName('searchBox')[0].style.display='none';if(document.getElementsByClassName('infoBox')[4])document.getElementsByClassName('infoBox')[4].style.display='none';if(document.getElementsByClassName('infoBox')[1])document.getElementsByClassName('infoBox')[1].style.display='none';if(document.getElementsByClassName('rightPart')[1])document.getElementsByClassName('rightPart')[1].style.display='none';if(document.getElementsByClassName('x-advert')[0])document.getElementsByClassName('x-advert')[0].style.display='none';" +
                        "if(document.getElementsByClassName('infoBox').length>0){var infoBox=document.getElementsByClassName('infoBox');for(var i = 0;i<(infoBox.length);i++){if(infoBox[i].getElementsByTagName('strong').length>0){var a=infoBox[i].getElementsByTagName('strong');if(a[0].title.indexOf('\u5e7f\u573a\u821e\u66f2\u4e0b\u8f7d')==0)if(infoBox[i]){infoBox[i].remove();}}}}" +
                        "if(document.getElementsByClassName('x-advert').length>0){var infoBox=document.getElementsByClassName('x-advert');for(var i = 0;i<(infoBox.length);i++){if(infoBox[i]){infoBox[i].remove();}}}" +
                        "if(document.getElementsByClassName('mainNav').length>0){var mainNav=document.getElementsByClassName('mainNav');if(mainNav[0].getElementsByTagName('li').length>0){var li=mainNav[0].getElementsByTagName('li');{for(var i = 0;i<(li.length);i++){if(li[i].innerHTML.indexOf('\u624b\u628a\u624b\u6559\u5b66')>=0)li[i].remove();}}}}}";
                // The definition must load before the setInterval call that refers to it by name.
                view.loadUrl(hideJavascript);
                view.loadUrl("javascript:setInterval(hideOther1113,100);");}
            // The four checks are separate ifs, not a chain. A URL containing several fragments
            // gets each script, and each later one replaces the earlier hideOther1113 definition.
            if (httpurl == null) {
            } else if (httpurl.contains("m.boosj.com")){
                // Hides elements by class name, then hides links in the first ' bjp-row
                // pub-menu-dance ' block whose title starts with one of the escaped strings.
                String hideJavascript="javascript:function hideOther1113() {if(document.getElementsByClassName('pub-header js-pub-header ')[0])document.getElementsByClassName('pub-header js-pub-header ')[0].style.display='none';if(document.getElementsByClassName('shangChuan')[0])document.getElementsByClassName('shangChuan')[0].style.display='none';if(document.getElementsByClassName('iconfont icon-denglu1')[0])document.getElementsByClassName('iconfont icon-denglu1')[0].style.display='none';" +
                        "if(document.getElementsByClassName('headCenter')[0])document.getElementsByClassName('headCenter')[0].style.display='none';if(document.getElementsByClassName('pub-menu')[0])document.getElementsByClassName('pub-menu')[0].style.display='none';if(document.getElementsByClassName('posterMovieMobile')[0])document.getElementsByClassName('posterMovieMobile')[0].style.display='none';if(document.getElementsByClassName('pub-footer')[0])document.getElementsByClassName('pub-footer')[0].style.display='none';" +
                        "if(document.getElementsByClassName('pub-head')[0])document.getElementsByClassName('pub-head')[0].style.display='none';if(document.getElementsByClassName('pub_teacher')[0])document.getElementsByClassName('pub_teacher')[0].style.display='none';if(document.getElementsByClassName('banner')[0])document.getElementsByClassName('banner')[0].style.display='none';if(document.getElementsByClassName('ad_00')[0])document.getElementsByClassName('ad_00')[0].style.display='none';" +
                        "if(document.getElementsByClassName('main')[0])document.getElementsByClassName('main')[0].style.display='none';if(document.getElementsByClassName('headLeft')[0])document.getElementsByClassName('headLeft')[0].style.display='none';if(document.getElementsByClassName('pub-column bjp-row')[3])document.getElementsByClassName('pub-column bjp-row')[3].style.display='none';" +
                        "" + "if(document.getElementsByClassName(' bjp-row pub-menu-dance ').length>0){var infoBox=document.getElementsByClassName(' bjp-row pub-menu-dance ');" + "if(infoBox[0].getElementsByClassName('link').length>0){var a=infoBox[0].getElementsByClassName('link');for(var i = 0;i<(a.length);i++){" +
                        "if(a[i].title.indexOf('\u91d1\u724c\u5bfc\u5e08')==0||a[i].title.indexOf('\u821e\u66f2')==0||a[i].title.indexOf('\u656c\u8bf7\u671f\u5f85')==0||a[i].title.indexOf('APP\u4e0b\u8f7d')==0" +
                        "||a[i].title.indexOf('\u516c\u5f00\u8bfe')==0)if(a[i]){a[i].style.display='none';}}}}}";
                view.loadUrl(hideJavascript);
                view.loadUrl("javascript:setInterval(hideOther1113,100);");
            }
            if (httpurl == null) {
            }else if (httpurl.contains("v.m117.com")){
                // A shorter script that hides only four classes.
                String hideJavascript="javascript:function hideOther1113() {if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].style.display='none';if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';" +
                        "if(document.getElementsByClassName('x-advert-skip')[0])document.getElementsByClassName('x-advert-skip')[0].style.display='none';" +
                        "if(document.getElementsByClassName('x-advert-detail')[0])document.getElementsByClassName('x-advert-detail')[0].style.display='none';}";
                view.loadUrl(hideJavascript);
                view.loadUrl("javascript:setInterval(hideOther1113,100);");}
            if (httpurl == null) {
            }else  if (httpurl.contains("www.pj12355.com")){
                // Uses the same link filter and most of the second script's classes. It adds
                // bottom, logo fl and hidden-md, and leaves out pub-header, shangChuan,
                // icon-denglu1 and headCenter.
                String hideJavascript="javascript:function hideOther1113() {if(document.getElementsByClassName('bottom')[0])document.getElementsByClassName('bottom')[0].style.display='none';if(document.getElementsByClassName('logo fl')[0])document.getElementsByClassName('logo fl')[0].style.display='none';" +
                        "if(document.getElementsByClassName('hidden-md')[0])document.getElementsByClassName('hidden-md')[0].style.display='none';" +
                        "if(document.getElementsByClassName('pub-menu')[0])document.getElementsByClassName('pub-menu')[0].style.display='none';" +
                        "if(document.getElementsByClassName('posterMovieMobile')[0])document.getElementsByClassName('posterMovieMobile')[0].style.display='none';if(document.getElementsByClassName('pub-footer')[0])document.getElementsByClassName('pub-footer')[0].style.display='none';" +
                        "if(document.getElementsByClassName('pub-head')[0])document.getElementsByClassName('pub-head')[0].style.display='none';if(document.getElementsByClassName('pub_teacher')[0])document.getElementsByClassName('pub_teacher')[0].style.display='none';" +
                        "if(document.getElementsByClassName('banner')[0])document.getElementsByClassName('banner')[0].style.display='none';if(document.getElementsByClassName('ad_00')[0])document.getElementsByClassName('ad_00')[0].style.display='none';" +
                        "if(document.getElementsByClassName('main')[0])document.getElementsByClassName('main')[0].style.display='none';if(document.getElementsByClassName('headLeft')[0])document.getElementsByClassName('headLeft')[0].style.display='none';" +
                        "if(document.getElementsByClassName('pub-column bjp-row')[3])document.getElementsByClassName('pub-column bjp-row')[3].style.display='none';" + "" + "if(document.getElementsByClassName(' bjp-row pub-menu-dance ').length>0){" +
                        "var infoBox=document.getElementsByClassName(' bjp-row pub-menu-dance ');" + "if(infoBox[0].getElementsByClassName('link').length>0){" +
                        "var a=infoBox[0].getElementsByClassName('link');for(var i = 0;i<(a.length);i++){" + "if(a[i].title.indexOf('\u91d1\u724c\u5bfc\u5e08')==0||a[i].title.indexOf('\u821e\u66f2')==0||a[i].title.indexOf('\u656c\u8bf7\u671f\u5f85')==0||a[i].title.indexOf('APP\u4e0b\u8f7d')==0" +
                        "||a[i].title.indexOf('\u516c\u5f00\u8bfe')==0)if(a[i]){a[i].style.display='none';}}}}}";
                view.loadUrl(hideJavascript);
                view.loadUrl("javascript:setInterval(hideOther1113,100);");
            }

        }
    }

    /**
     * The cast throws ClassCastException unless the host is an HGVaTabActivity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 初始化
        mActivity = (HGVaTabActivity) getActivity();
    }
    /**
     * Replaces ad requests with blank content and decides which link navigations the WebView
     * performs itself.
     */
    public class xWebViewClient extends WebViewClient {
        /**
         * Runs on a WebView background thread for every resource request. The URL is lower-cased
         * before ad matching and before it is passed to the default handler.
         */
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            String http=url.toLowerCase();
            subhttpurl=http;
            // Ad images get the blankPicture asset as a PNG. If the asset cannot be opened, the
            // null response lets the WebView load the original image.
            if(AdFilterTool.hasAdPicture(mActivity,http)){
                WebResourceResponse response = null;
                try {
                    InputStream inputStream = mActivity.getAssets().open(AdFilterTool.blankPicture);
                    response=new WebResourceResponse("image/png","UTF-8",inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return response;
            }
            // Other ad requests get a response with no MIME type, encoding or body, so nothing is
            // loaded for them.
            if(AdFilterTool.hasAd(mActivity,http)){
                return new WebResourceResponse(null, null, null);
            }
            // The default handler returns null, so the WebView fetches the resource normally.
            return super.shouldInterceptRequest(view, http);
        }
        /**
         * Returning true stops the WebView from navigating; returning false lets it load the URL
         * itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 拦截这些地址；非 http(s) 协议交给系统打开
            if (url.startsWith("https://jcyjzx.com/wwxx/1207ywsb.html")||url.startsWith( "http://www.yygjuu.club/hmwwxx/")|| url.startsWith("alipays:")||url.startsWith("qingtingfm://app:")){
                // These pages and app-scheme links are dropped without opening anything.
                return true;
            }
            // Failure to start the intent, such as no app for the scheme, is ignored. The link is
            // consumed either way.
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {}
                return true;
            }
            // Plain http and https links load inside this WebView.
            return false;
        }
    }
}
