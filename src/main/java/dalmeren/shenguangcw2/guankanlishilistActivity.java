/*
 * Lists viewing history from a local database in pages of ten and shows each entry's title and
 * network image. initbendidata uses the number of rows already shown as the query offset, appends
 * the new rows to lisst and ends the list's refresh state; the list's refresh callback calls it
 * again to load the next page. Tapping a row opens VideoplayActivity with that entry passed as an
 * extra.
 */
package dalmeren.shenguangcw2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import dalmeren.shenguangcw2.umadoel.Guangchangwu;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

public class guankanlishilistActivity extends Activity implements AdapterView.OnItemClickListener {
    private  XCListViewAdapter adaapter;
    private XCAutoRefreshListView listVieew;
    private ProgressBar  loading;
    /**
     * Backing list that grows page by page; the adapter reads this outer list directly.
     */
    private List<Guangchangwu> lisst;
    /**
     * Holds only the latest page returned by the DAO.
     */
    List<Guangchangwu> mguangchangwu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guankanlishiactivity);

        mguangchangwu = new ArrayList<Guangchangwu>();
        listVieew = (XCAutoRefreshListView) findViewById(R.id.listview);
        loading = (ProgressBar)findViewById(R.id.loading);
        lisst = new ArrayList<Guangchangwu>();
         // The adapter is attached before the first load, so the first page shows after
         // notifyDataSetChanged.
         adaapter = new XCListViewAdapter(lisst);
        listVieew.setAdapter(adaapter);
        initbendidata();//获取数据
        listVieew.setOnItemClickListener(this);
        //设置回调
        listVieew.setCallBack(new XCAutoRefreshListView.RefreshCallBack() {
            @Override
            public void onRefreshing() {
                Log.e("HHHHHHH","加载数据啦");
                //加载数据
                initbendidata();
            }
        });
    }
    //添加监听器
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view , int i, long l){
        Intent intent = new Intent(this, VideoplayActivity.class);
        // The entry is passed as an Intent extra, so Guangchangwu must be Serializable or
        // Parcelable for this call to compile.
        intent.putExtra("guangchangwu",lisst.get(i));
        startActivity(intent);
    }

    private void initbendidata() {
        // The offset equals the rows already loaded: after two full pages it is 20, so the next
        // query asks for rows from 20 onward, ten at most.
        int pos = (lisst == null ?0 :lisst.size());
        XCDetailNewsDao dao = new XCDetailNewsDao(this);
        mguangchangwu.clear();
        // The variable is pointed at the DAO's result list, replacing the list that was just
        // cleared.
        mguangchangwu = dao.findHistory(pos,10 );  //一次加载10条数据
        for(int i= 0 ;i<mguangchangwu.size();i++){
            lisst.add(mguangchangwu.get(i));
        }
        // An empty page means there is nothing more to load; the adapter is not notified, but
        // loadComplete still runs so the refresh state ends.
        if( mguangchangwu.size() == 0){
            listVieew.loadComplete();
            loading.setVisibility(View.GONE);  //隐藏进度条
            listVieew.setVisibility(View.VISIBLE);
        }else {
            adaapter.notifyDataSetChanged();//更新适配器，刷新界面
            listVieew.loadComplete();//更新完毕
            loading.setVisibility(View.GONE);
            listVieew.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Counts and items come from the outer lisst, not from the listiteem passed in.
     */
    class XCListViewAdapter extends BaseAdapter{
        private List<Guangchangwu> listiteem;
        private ImageLoader mimaageLoader;
        public XCListViewAdapter(List<Guangchangwu> listiteem){
            this.listiteem = listiteem;
            if(mimaageLoader ==null)
            {
                // Uses the ImageLoader from the application-wide controller instance.
                mimaageLoader = XCApplicationController.getInstance().getImageLoader();
            }

        }
        @Override
        public int getCount() {
            return lisst.size();
        }

        @Override
        public Object getItem(int i) {
            return lisst.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup viewGroup) {
            // A fresh row is inflated on every call, with no view recycling. The image is fetched
            // from getTupian's URL through the shared loader.
            View view = LayoutInflater.from(guankanlishilistActivity.this).inflate(R.layout.guankan_item_listview,null);
            TextView title_text = (TextView)view.findViewById(R.id.listview_content);
            NetworkImageView  image= (NetworkImageView)view.findViewById(R.id.listviewtupian);
            image.setImageUrl(lisst.get(pos).getTupian(),mimaageLoader);
            title_text.setText( lisst.get(pos).getBiaoti());
            return  view;
        }

    }

}
