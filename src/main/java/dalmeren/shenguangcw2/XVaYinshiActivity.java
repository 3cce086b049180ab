/*
 * Shows a text document read from an app asset in a TextView when the activity is created, and
 * keeps the screen on while it is visible. The inner xWebChromeClient handles full-screen video by
 * swapping a custom view into a frame container and back, while also switching screen orientation.
 * xCusstomView and xCusstomViewCallback are the shared state: both are set when a full-screen view
 * is shown, and xCusstomView is cleared when it is hidden. inCustomView and hideCustomView let
 * callers query and end that state.
 */
package dalmeren.shenguangcw2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class XVaYinshiActivity extends Activity  {

    /**
     * Asset name that initwiddget opens and shows in full.
     */
    private static  final String  secret="secret.txt";
    private TextView dteext;
    private WebView videowebbview;  // 页面容器
    private FrameLayout videovieew;  //视频容器

    /**
     * Non-null only between onShowCustomView accepting a view and onHideCustomView removing it;
     * inCustomView reads this.
     */
    private View xCusstomView ;//全屏view
    /**
     * Saved from onShowCustomView so onHideCustomView can tell WebView the full-screen view is
     * gone.
     */
    private WebChromeClient.CustomViewCallback xCusstomViewCallback ;

    /*菜单*/
    private List<String> listlianjie_dialog = new ArrayList<String>();
    private List<String> listtitle_dialog = new ArrayList<String>();
    private xWebChromeClient xwebchromeclient = new xWebChromeClient();
    String[] arrayOfString = new String[1];
    private Boolean isPortrait = true;//是否是竖屏
    /**
     * Must run after setContentView, because it looks up dteext in the inflated layout. If
     * opening, reading or decoding throws, the exception is swallowed and the default error string
     * stays on screen.
     */
    private void initwiddget() {
        dteext=(TextView)findViewById(R.id.dteext);
        //显示文字内容
        InputStream ins  ;
        String rtt = "加载错误";
        try {
            ins  = getAssets().open(secret);
            // The buffer is sized from available(), and one read call fills it before the bytes
            // are decoded as UTF-8.
            byte []buffer = new byte[ins.available()];
            ins.read(buffer);
            ins.close();
            rtt = new String(buffer,"UTF-8");
        }catch (Exception d){}
        dteext.setText(rtt);
    }
    //结束全屏显示
    public  void hideCustomView(){
        xwebchromeclient.onHideCustomView();
    }
    //是否有全屏视频
    public boolean inCustomView() {
        return (xCusstomView != null);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //屏幕常亮
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.yinsiactivity);
        initwiddget();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause(){
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Binds a list of strings to rows of rtu_item, one row per string; item ids are simply the
     * positions.
     */
    class MyAdapter extends BaseAdapter {
        private Context mConntext;
        private List<String> mlisst;
        public MyAdapter (Context context, List<String> lst){
            mConntext = context;
            mlisst = lst;
        }
        @Override
        public int getCount() {
            return mlisst.size();
        }

        @Override
        public Object getItem(int pos) {
            return mlisst.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder ;
            // A row is inflated only when there is no recycled view; its holder is stored in the
            // tag so reused rows skip findViewById.
            if(convertView == null){
                convertView = LayoutInflater.from(mConntext).inflate(R.layout.rtu_item,null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder)convertView.getTag();
            }
            holder.name.setText(mlisst.get(position).toString());
            return convertView;
        }
       class ViewHolder{
            TextView name;
        }
    }
    class Listener implements  View.OnClickListener{
        @Override
        public void onClick(View view ) {
            switch (view.getId()) {

            }

        }
    }
    /**
     * Tracks one full-screen video view at a time, using the activity's fields as its state.
     */
    public class xWebChromeClient extends WebChromeClient {

        private Bitmap xdeefaltvideo ;
        private View xproogressvideo ;
        //播放网络视频时全屏显示的时间
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Landscape is requested before the video view goes full screen.
            int orientation = isPortrait ?ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE: ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            XVaYinshiActivity.this.setRequestedOrientation(orientation);

            videowebbview.setVisibility(View.GONE);
            //如果一个视图已经存在，那么立刻终止
            if(xCusstomView !=null){
                // A second view is refused: its callback is told it was hidden, and the first view
                // stays in place.
                callback.onCustomViewHidden();
                return;
            }
            // The view and callback are recorded so onHideCustomView can undo exactly this step.
            videovieew.addView(view);
            xCusstomView =view;
            xCusstomViewCallback= callback;
            videovieew.setVisibility(View.VISIBLE);
        }
        /**
         * Reverses onShowCustomView: it restores portrait, detaches the view, clears xCusstomView,
         * notifies the saved callback and shows the page again. With no view shown it does
         * nothing.
         */
        public void onHideCustomView(){
            if (xCusstomView ==null){
                return ;
            }
            //还原设置
            XVaYinshiActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            xCusstomView.setVisibility (View.GONE);
            // 从视图层级中移除
            videovieew.removeView(xCusstomView);
            xCusstomView =null;
            videovieew.setVisibility(View.GONE);
            //画面回调
            xCusstomViewCallback.onCustomViewHidden();

            videowebbview.setVisibility(View.VISIBLE);
        }
        //如果视频缺失，显示
        public Bitmap getDefaultVideoPoster(){
            // The poster is decoded on first use and cached, so later calls return the same
            // Bitmap.
            if (xdeefaltvideo == null){
                xdeefaltvideo = BitmapFactory.decodeResource(getResources(),R.drawable.videoicon);
            }
            return xdeefaltvideo;
        }
        // 视频加载时
        @Override
        public View getVideoLoadingProgressView() {
            // The progress view is inflated once and then reused for every video load.
            if (xproogressvideo ==null){
                LayoutInflater inflater = LayoutInflater.from(XVaYinshiActivity.this);
                xproogressvideo = inflater.inflate(R.layout.video_loading_progress,null);
            }
            return xproogressvideo;
        }
        //获取标题
        @Override
        public void onReceivedTitle(WebView webView,String title){
            (XVaYinshiActivity.this).setTitle(title);
        }
        //进度的操作
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
        }
    }
}
