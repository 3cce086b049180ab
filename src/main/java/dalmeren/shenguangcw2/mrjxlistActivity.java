/*
 * Shows a list of dance entries fetched over the network in batches and opens the player for the
 * tapped one. gettResult asks GuangchangwuLab for data, passing how many items the list already
 * holds. Its success callback forwards the raw response to the handler as a MSG_IIS_OK message.
 * The handler hands it to Cinitdaatae, which parses it with XCreadjson, appends the items to lisst
 * and ends the list's loading state. The list's refresh callback calls gettResult again, so each
 * refresh adds to the same lisst instead of replacing it.
 */
package dalmeren.shenguangcw2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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

 public class mrjxlistActivity extends Activity implements AdapterView.OnItemClickListener {
        private XCAutoRefreshListView listVieew;
        private XCListViewAdapter adaapter;
        private List<Guangchangwu> lisst;
        List<Guangchangwu> mguangchangwu = new ArrayList<Guangchangwu>();
        private static final int MSGG_IS_FAIL = 0;
        private static final int MSG_IIS_OK = 1;
        private static final int MSG_IIS_GEN = 2;
        private ProgressBar loading;
        /**
         * Created in a field initializer on the main thread, so this Handler is bound to the main
         * looper and its work on views runs there.
         */
        private Handler handler = new Handler(){

            @Override
            public void handleMessage(Message msg) {
                // Only MSG_IIS_OK is acted on; any other code falls through the switch with no
                // effect.
                switch (msg.what){
                    case MSG_IIS_OK:
                        Cinitdaatae(msg.obj.toString());
                        break;
                }
            }
        };
        /**
         * Takes the raw response string. Example: a first response with 10 items leaves lisst
         * holding 10, and the next gettResult then sends 10.
         */
        private void Cinitdaatae(String string){
            mguangchangwu.clear();
            mguangchangwu = XCreadjson.getGuangchangwuList(string);
            for (int i = 0;i < mguangchangwu.size();i++){
                lisst.add(mguangchangwu.get(i));
            }
            // The branches differ only in notifyDataSetChanged, which is skipped when nothing was
            // appended; an empty result still ends the loading state.
            if (mguangchangwu.size()==0){
                listVieew.loadComplete();
                loading.setVisibility(View.GONE);
                listVieew.setVisibility(View.VISIBLE);
            }else{
                adaapter.notifyDataSetChanged();
                listVieew.loadComplete();
                loading.setVisibility(View.GONE);
                listVieew.setVisibility(View.VISIBLE);
            }
        }
        private void gettResult() {

            // lisst is null only before onCreate creates it; otherwise this is the number of items
            // loaded so far, 0 on the first call.
            int size = lisst==null ? 0 :lisst.size();
            GuangchangwuLab.get(this, new GuangchangwuLab.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    Log.d("XCsublistActivity", "onResponse: " + result);
                    // Message.obtain reuses a message from the shared pool instead of allocating a
                    // new one for each response.
                    Message ms = Message.obtain();
                    ms.what=MSG_IIS_OK;
                    ms.obj = result;

                    handler.sendMessage(ms);
                }

            }, "", "","", size,false);

        }
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);
            listVieew = (XCAutoRefreshListView)findViewById(R.id.listview);
            loading = (ProgressBar)findViewById(R.id.loading);
            lisst = new ArrayList<Guangchangwu>();
            adaapter = new XCListViewAdapter(lisst);
            listVieew.setAdapter(adaapter);

            // Requested after the adapter is attached, so the first response has an adapter to
            // notify.
            gettResult();
            listVieew.setOnItemClickListener(this);
            listVieew.setCallBack(new XCAutoRefreshListView.RefreshCallBack() {
                @Override
                public void onRefreshing() {
                    Log.e("HHHHHHH", "加载数据啦");
                    gettResult();
                }
            });
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            Intent intent = new Intent(this,VideoplayActivity.class);
            // position indexes lisst directly, the same list the adapter counts; the item travels
            // under the key guangchangwu, the key HomeFragment's slider also uses for
            // VideoplayActivity.
            intent.putExtra("guangchangwu",lisst.get(position));
            startActivity(intent);
        }

        /**
         * getCount, getItem and getView read the outer lisst; onCreate passes that same list in,
         * so listiteem and lisst refer to one list.
         */
        class XCListViewAdapter extends BaseAdapter {
            private ImageLoader mimaageLoader;
            private List<Guangchangwu> listiteem;
            public XCListViewAdapter(List<Guangchangwu> item){
                listiteem = item;
                // The image loader comes from the shared XCApplicationController instance, so all
                // rows use one loader.
                if (mimaageLoader == null)
                    mimaageLoader = XCApplicationController.getInstance().getImageLoader();
            }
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
                // A fresh row is inflated on each call; convertView is not reused.
                View view = LayoutInflater.from(mrjxlistActivity.this).inflate(R.layout.mrjx_item_listview,null);
                TextView textviewbiaoti = (TextView) view.findViewById(R.id.listview_content);
                NetworkImageView imageviewtupian1 = (NetworkImageView)view.findViewById(R.id.listviewtupian);
                // NetworkImageView fetches the thumbnail URL through the shared loader.
                imageviewtupian1.setImageUrl(lisst.get(position).getTupian(),mimaageLoader);
                textviewbiaoti.setText(lisst.get(position).getBiaoti());
                return view;
            }

        }

}
