/*
 * Shows one Guangchangwu item passed in the intent under "zuowen". Its title is shown, and its
 * HTML content is fetched through GuangchangwuLab and shown in a scrollable text view. A star
 * button mirrors whether the title is stored as a favourite in XCDetailNewsDao, and each tap
 * toggles that entry. The network reply reaches the UI through the handler, which parses it, fills
 * both text views and hides the progress bar.
 */
package dalmeren.shenguangcw2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import dalmeren.shenguangcw2.gjutils.XCreadjson;
import dalmeren.shenguangcw2.umadoel.Guangchangwu;
import dalmeren.shenguangcw2.umadoel.GuangchangwuLab;

import java.util.ArrayList;

public class XCZwcontentactivity extends Activity  {

    private static final int MSG_ISS_OK = 1 ;
    /**
     * Must be present in the intent, since onCreate reads its title at once; a missing extra
     * throws NullPointerException.
     */
    private Guangchangwu zuowen;
    private Button btn_shoucchang;
    private TextView m_tittle;
    private TextView mteextview;
    private ProgressBar loading;
    private XCDetailNewsDao detailNewsDao;

    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_ISS_OK :
                    ArrayList<Guangchangwu> mguangchangwu = XCreadjson.getGuangchangwuList(msg.obj.toString());
                    // The reply must parse to at least one item or get(0) throws; the first item's
                    // tupian field carries the HTML body.
                    String content = mguangchangwu.get(0).getTupian();
                    mteextview.setText(Html.fromHtml(content));
                    // The title shown is the one from the item passed in, not from the reply.
                    m_tittle.setText(Html.fromHtml(zuowen.getBiaoti()));
                    m_tittle.setVisibility(View.VISIBLE);
                    mteextview.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.GONE);

                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zwcontentactivity);
        mteextview = (TextView)findViewById(R.id.tv_content);
        loading  = (ProgressBar) findViewById(R.id.loading);
        m_tittle    = (TextView)findViewById(R.id.m_tittle);
        btn_shoucchang = (Button)findViewById(R.id.btn_shoucchang);
        // Lets the content view scroll when the text is taller than the view.
        mteextview.setMovementMethod(ScrollingMovementMethod.getInstance());
        zuowen = (Guangchangwu)getIntent().getSerializableExtra("zuowen");
         detailNewsDao = new XCDetailNewsDao(getApplicationContext());
        // Favourites are keyed by title, so two items with the same biaoti share one star state.
        boolean exist = detailNewsDao.findCollection(zuowen.getBiaoti());
        if(exist) {
            btn_shoucchang.setBackgroundResource(R.drawable.btn_star_big_on_selected);
        }
        else {
            btn_shoucchang.setBackgroundResource(R.drawable.btn_star_big_off);
        }
        GuangchangwuLab.get(this,new GuangchangwuLab.VolleyCallback(){
            @Override
            public void onSuccess(String result) {
                Log.d("XCsublistActivity", "onResponse: " + result);
                Message tt = Message.obtain();
                tt.what = MSG_ISS_OK;
                tt.obj   = result;
                handler.sendMessage(tt);
            }
        },zuowen.getBiaoti(),zuowen.getTupian(),"",0,true);
        btn_shoucchang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the database again on every tap instead of keeping a flag, so the star
                // always follows what is stored.
                boolean exist =  detailNewsDao.findCollection(zuowen.getBiaoti());
                if (exist)
                {
                    detailNewsDao.del(zuowen.getBiaoti());
                    Toast.makeText(XCZwcontentactivity.this.getApplicationContext(),"取消收藏",Toast.LENGTH_LONG).show();
                    btn_shoucchang.setBackgroundResource(R.drawable.btn_star_big_off);
                }else {
                    Toast.makeText(XCZwcontentactivity.this.getApplicationContext(),"收藏成功",Toast.LENGTH_LONG).show();
                    detailNewsDao.insertDetailNews(zuowen);
                    btn_shoucchang.setBackgroundResource(R.drawable.btn_star_big_on_selected);
                }
            }
        });
    }
}
