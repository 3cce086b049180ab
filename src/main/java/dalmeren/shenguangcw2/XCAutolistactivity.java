/*
 * Shows search results or one category's videos in an auto-loading list. gettResult requests the
 * page that starts at the current list size, and the Volley response is posted to the handler. The
 * handler parses the page, appends it and re-arms the list for the next load. Scrolling to the end
 * calls gettResult again, and tapping a row opens VideoplayActivity with that video.
 */
package dalmeren.shenguangcw2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import dalmeren.shenguangcw2.gjutils.XCreadjson;
import dalmeren.shenguangcw2.umadoel.Guangchangwu;
import dalmeren.shenguangcw2.umadoel.GuangchangwuLab;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果（"neirong"）或一个分类（"fenlei"）的视频列表
 */
public class XCAutolistactivity extends Activity implements AdapterView.OnItemClickListener {
    /**
     * Message code for a delivered server response.
     */
    private static final int MSG_IIS_OK = 1;
    private XCAutoRefreshListView listVieew;
    private XCListViewAdapter adaapter;
    private ProgressBar loading;
    private List<Guangchangwu> lisst = new ArrayList<Guangchangwu>();
    private String neirong;
    private String fenlei;
    /**
     * The handler is created on the main thread while the activity is built, so parsing and
     * adapter updates run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_IIS_OK) {
                Cinitdaatae(msg.obj.toString());
            }
        }
    };

    /**
     * Appends the parsed page to lisst but notifies the adapter only when rows arrived.
     * loadComplete runs in both cases and re-enables the next end-of-list request.
     */
    private void Cinitdaatae(String string) {
        List<Guangchangwu> paage = XCreadjson.getGuangchangwuList(string);
        lisst.addAll(paage);
        if (paage.size() > 0) {
            adaapter.notifyDataSetChanged();
        }
        listVieew.loadComplete();
        // Hides the spinner and reveals the list after the first response; later responses repeat
        // this with no visible change.
        loading.setVisibility(View.GONE);
        listVieew.setVisibility(View.VISIBLE);
    }

    private void gettResult() {
        // The offset is lisst.size(), so after pages of 10 and 2 items the next request starts at
        // 12. The nianji argument is empty and content is false.
        GuangchangwuLab.get(this, new GuangchangwuLab.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                handler.sendMessage(Message.obtain(handler, MSG_IIS_OK, result));
            }
        }, neirong, "", fenlei, lisst.size(), false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A missing extra becomes "" instead of null, so neither the title nor the query
        // parameters ever contain the text "null".
        neirong = getIntent().hasExtra("neirong") ? getIntent().getStringExtra("neirong") : "";
        fenlei = getIntent().hasExtra("fenlei") ? getIntent().getStringExtra("fenlei") : "";
        setTitle(neirong + fenlei);
        listVieew = (XCAutoRefreshListView) findViewById(R.id.listview);
        loading = (ProgressBar) findViewById(R.id.loading);
        adaapter = new XCListViewAdapter();
        listVieew.setAdapter(adaapter);
        // The first page is requested here directly; later pages come through the scroll callback
        // registered below.
        gettResult();
        listVieew.setOnItemClickListener(this);
        listVieew.setCallBack(new XCAutoRefreshListView.RefreshCallBack() {
            @Override
            public void onRefreshing() {
                gettResult();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, VideoplayActivity.class);
        // Passes the clicked entry itself as the extra, read from the same list the adapter shows.
        intent.putExtra("guangchangwu", lisst.get(position));
        startActivity(intent);
    }

    class XCListViewAdapter extends BaseAdapter {
        private ImageLoader mimaageLoader = XCApplicationController.getInstance().getImageLoader();

        @Override
        public int getCount() {
            return lisst.size();
        }

        @Override
        public Object getItem(int position) {
            return lisst.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(XCAutolistactivity.this).inflate(R.layout.mrjx_item_listview, null);
            TextView textviewbiaoti = (TextView) view.findViewById(R.id.listview_content);
            NetworkImageView imageviewtupian = (NetworkImageView) view.findViewById(R.id.listviewtupian);
            // The image URL and title come from the same list entry that the click handler passes
            // on.
            imageviewtupian.setImageUrl(lisst.get(position).getTupian(), mimaageLoader);
            textviewbiaoti.setText(lisst.get(position).getBiaoti());
            return view;
        }
    }
}
