/*
 * Shows the entries under the group named by the "fenleeitext" intent extra as a grid of titles.
 * onCreate first reads that extra and wires the search header in initView, then requests the data.
 * The reply is posted to the handler and parsed into mguangchangwu. Each item then becomes one map
 * for a new XCGridViewAdapter. Tapping a cell opens XCAutolistactivity for that item's title.
 */
package dalmeren.shenguangcw2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import dalmeren.shenguangcw2.gjutils.XCKeys;
import dalmeren.shenguangcw2.gjutils.XCreadjson;
import dalmeren.shenguangcw2.mframent.XCGridViewAdapter;
import dalmeren.shenguangcw2.umadoel.Guangchangwu;
import dalmeren.shenguangcw2.umadoel.GuangchangwuLab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class XCgridviewactivity extends AppCompatActivity {
    private GridView gridVieew;
    private XCGridViewAdapter adapter;
    private ProgressBar loading;
    private EditText ediit_search;
    private ImageView mseearch;
    private XCSearchListener mSeaarchListener;
    TextView mtitle;
    String fenleeitext;

    private static final int MSG_IIS_OK   = 1;
    private static final int MSGG_IS_FAIL = 0;
    private static final int MSG_IIS_GEN  = 2;

    /**
     * Holds the parsed items in grid order; the click listener indexes it by cell position.
     */
    List<Guangchangwu> mguangchangwu  = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_activity);
        // initView must run first because it reads fenleeitext, which gettResult sends with the
        // request.
        initView();
        gettResult();
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_IIS_OK :
                    Cinitdaatae(msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * Each call builds a new adapter, so a second reply replaces the grid rather than adding to
     * it.
     */
    private void Cinitdaatae(String json) {
        mguangchangwu.clear();
        ArrayList<HashMap> listiteem = new ArrayList<HashMap>();
        mguangchangwu = XCreadjson.getGuangchangwuList(json);
        for(int i=0;i<mguangchangwu.size();i++){
                    HashMap<String,String> xcmap = new HashMap<String, String>();
                    // Each cell's text is stored under the "fenleizu" key, and the maps are added
                    // in the same order as mguangchangwu, which the click listener relies on.
                    xcmap.put("fenleizu",mguangchangwu.get(i).getBiaoti());
                    listiteem.add(xcmap);
        }
        adapter = new XCGridViewAdapter(this, listiteem);
        gridVieew.setAdapter(adapter);
        loading.setVisibility(View.GONE);
        gridVieew.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible, so the search box is closed again when the
        // user comes back from another screen.
        mSeaarchListener.hideEditSearch();
    }

    private void gettResult() {
        // Stores search mode "5" before loading; a cell tap later stores "3" and a keyboard search
        // stores "1".
        XCKeys.putShareValue(XCKeys.MCUR_SEARCH,"5");
        GuangchangwuLab.get(this,new GuangchangwuLab.VolleyCallback() {
            @Override
            public void onSuccess(String obj) {
                Message oo = Message.obtain();
                oo.what = MSG_IIS_OK;
                oo.obj  = obj;
                handler.sendMessage(oo);
            }
        },"","",fenleeitext,0,false);
    }

    /**
     * 初始化视图事件GRIDVIEW 初始化
     */
    private void initView() {
        loading = (ProgressBar) findViewById(R.id.loading);
        gridVieew  = (GridView)findViewById(R.id.gridview_grroup);
        ediit_search  = (EditText) findViewById(R.id.ediit_search);
        mseearch  = (ImageView) findViewById(R.id.search_bar);
        mtitle   = (TextView) findViewById(R.id.mtittle);
        Intent intent  = getIntent();
        fenleeitext   = intent.getStringExtra("fenleeitext");
        mSeaarchListener = new XCSearchListener(this,mseearch,ediit_search,mtitle,fenleeitext);
        mseearch.setOnClickListener(mSeaarchListener);
        ediit_search.setOnEditorActionListener(mSeaarchListener);
        gridVieew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(XCgridviewactivity.this,XCAutolistactivity.class);
                intent.putExtra("fenlei",mguangchangwu.get(position).getBiaoti());
                // Stores mode "3" before the next screen starts.
                XCKeys.putShareValue(XCKeys.MCUR_SEARCH,"3");
                startActivity(intent);
            }
        });

    }

}
