/*
 * Shows a list of Guangchangwu titles that grows one page at a time. Each request to
 * GuangchangwuLab passes the number of items already held as the offset. The reply comes back on a
 * callback and is posted to the handler as MSG_IIS_OK. It is then parsed by XCreadjson and
 * appended to lisst, which backs XCListViewAdapter. The auto-refresh list asks for the next page
 * through its refresh callback, and every finished load ends the list's loading state and swaps
 * the progress bar for the list.
 */
package dalmeren.shenguangcw2;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import dalmeren.shenguangcw2.gjutils.XCKeys;
import dalmeren.shenguangcw2.gjutils.XCreadjson;
import dalmeren.shenguangcw2.umadoel.Guangchangwu;
import dalmeren.shenguangcw2.umadoel.GuangchangwuLab;

import java.util.ArrayList;
import java.util.List;

public class XCShouChangActivity extends Activity implements View.OnClickListener {

    private static final int MSG_IIS_OK = 1;
    private static final int MSGG_IS_FAIL = 0;
    private static final int MSG_IIS_GEN= 2;
    private static final String TAG = "XCsublistActivity";
    private Button btn_left ;
    ArrayList<Guangchangwu> mguangchangwu = new ArrayList<>();
    private Cursor cursor;
    /**
     * Collects the items of every loaded page; it is created in onCreate before the first request.
     */
    private List<Guangchangwu>  lisst;//用于接收数据的结合
    private XCListViewAdapter adaapter;
    private ProgressBar loading;
    private XCAutoRefreshListView listVieew;

    /**
     * Built on the main thread while the activity is created, so handleMessage runs on the main
     * thread, where the views may be changed.
     */
    private  Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){

                case MSG_IIS_OK :
                       Cinitdaatae(msg.obj.toString());
                    break;
                case MSGG_IS_FAIL :
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * mguangchangwu only ever holds the latest parsed page, while lisst keeps all pages; the clear
     * acts on the old page object, whose items were already copied into lisst.
     */
    private void Cinitdaatae(String json) {
        mguangchangwu.clear();
        mguangchangwu = XCreadjson.getGuangchangwuList(json);
        for(int i = 0;i<mguangchangwu.size();i++){
            lisst.add(mguangchangwu.get(i));
        }
        // An empty page skips the adapter refresh but still ends the loading state and shows the
        // list.
        if(mguangchangwu.size()==0){
            listVieew.loadComplete();
            loading.setVisibility(View.GONE);
            listVieew.setVisibility(View.VISIBLE);
        }else {
            adaapter.notifyDataSetChanged();
            listVieew.loadComplete();
            loading.setVisibility(View.GONE);
            listVieew.setVisibility(View.VISIBLE);
        }
    }

    private void gettResult() {
        // Offset for the next page: with 20 items already loaded the request starts at 20, and the
        // first call sends 0.
        int curr_fenlei_max_id = lisst==null?0 //如果这个为真 则返回0
                :lisst.size();
        GuangchangwuLab.get(this,new GuangchangwuLab.VolleyCallback() {
            @Override
            public void onSuccess(String obj) {
                Log.d(TAG, "onResponse: " + obj);
                Message oo = Message.obtain();
                oo.what = MSG_IIS_OK;
                oo.obj  = obj;
                handler.sendMessage(oo);
            }
        },"",XCKeys.getShareValue(XCKeys.MCUR_NIANJI),"",curr_fenlei_max_id,false);
    }


    /**
     *
     * 创建好之后 操作列表
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        listVieew = (XCAutoRefreshListView) findViewById(R.id.listview);//初始化增加列表
        loading  = (ProgressBar) findViewById(R.id.loading);//加载列表
        lisst = new ArrayList<>();
        // The request starts before the adapter exists; this works because the reply goes through
        // the handler's queue and is handled only after onCreate returns.
        gettResult();
        adaapter = new XCListViewAdapter();
        listVieew.setAdapter(adaapter);
        listVieew.setCallBack(new XCAutoRefreshListView.RefreshCallBack() {
            @Override
            public void onRefreshing() {
                Log.e("HHHHHHH","加载数据啦");
                gettResult();
            }
        });
        ListClickListener listener = new ListClickListener( );
        listVieew.setOnItemClickListener(listener);
    }

    class ListClickListener   implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    }



    class XCListViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return XCShouChangActivity.this.lisst.size();
        }

        @Override
        public Object getItem(int position) {
            return XCShouChangActivity.this.lisst.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row and shows only the item's biaoti in it.
            convertView = LayoutInflater.from(XCShouChangActivity.this).inflate(R.layout.item_listview, null);
            TextView rightcontenttext = (TextView) convertView.findViewById(R.id.tv_content);
            rightcontenttext.setText(lisst.get(position).getBiaoti());
            return convertView;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
