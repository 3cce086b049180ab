/*
 * Builds the home screen view: a slider of four fixed dance videos, a list of videos from
 * VideoConstant, and a four-button grid that opens other list screens. onCreateView fills the
 * slider and grid data from parallel arrays. It also wires the list's scroll listener so an inline
 * video that leaves the screen stops, and wires grid clicks to activities. onResume and onPause
 * pair up to register and remove an accelerometer listener that Jzvd uses for automatic
 * fullscreen, and onPause also releases all videos. onKeyDown lets a fullscreen player take the
 * back key first, then applies a press-twice-to-exit rule through exit().
 */
package dalmeren.shenguangcw2;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import dalmeren.shenguangcw2.gjutils.XCKeys;
import dalmeren.shenguangcw2.mframent.XCOGridViewAdapter;
import dalmeren.shenguangcw2.umadoel.Guangchangwu;

import cn.jzvd.Jzvd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends Fragment {
    UnScrollListView listView;
    private SlideViewPager mSlideViewPager;
    private LinearLayout layout;
    private List<Guangchangwu> sliderimages = new ArrayList<>();
    private GridView ogridView;
    private XCOGridViewAdapter oadapter;
    /**
     * Parallel with mtupian and biaoti: the loop in onCreateView reads index i from all three, so
     * each needs at least four entries.
     */
    String[] shipinlianjie = {
        "http://media.example/guangchangwu/108.mp4",
        "http://media.example/guangchangwu/110.mp4",
        "http://media.example/guangchangwu/111.mp4",
        "http://media.example/guangchangwu/115.mp4",
    };
    String[] mtupian = {
            "http://media.example/guangchangwu/108.jpg",
            "http://media.example/guangchangwu/110.jpg",
            "http://media.example/guangchangwu/111.jpg",
            "http://media.example/guangchangwu/115.jpg"
    };
    String[] biaoti = {"咖喱咖喱","魔鬼燃脂","全身爆汗燃脂操","站在草原望北京"};
    /**
     * Parallel with buttonwenzi; index i here becomes grid position i, which the click switch maps
     * to a target activity.
     */
    int[] tupianid = {R.drawable.shipin, R.drawable.wuqudaquan, R.drawable.lishi,R.drawable.jingxuan};
    String[] buttonwenzi = {"每日精选","热门视频","观看历史","经验分享"};
    SensorManager sensorManager;
    Jzvd.JZAutoFullscreenListener sensorEventListener;
    private ArrayList<HashMap> buttonItems = new ArrayList<HashMap>();
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    private long exitTime = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_listview_normal, container , false);

        layout = view.findViewById(R.id.box);
        listView = (UnScrollListView) view.findViewById(R.id.listview);
        ogridView = (GridView) view.findViewById(R.id.ov_grroup);
        listView.setAdapter(new AdapterListView(getActivity(), VideoConstant.videoUrls, VideoConstant.videoTitles, VideoConstant.videoThumbs));

        // onCreateView can run again for the same fragment instance when its view is recreated, so
        // clearing keeps the field list from collecting duplicate slides.
        sliderimages.clear();
        for (int i = 0;i < 4;i++) {
            Guangchangwu guangchangwu = new Guangchangwu();
            guangchangwu.setBiaoti(biaoti[i]);
            guangchangwu.setTupian(mtupian[i]);
            guangchangwu.setShipinlianjie(shipinlianjie[i]);
            sliderimages.add(guangchangwu);
        }
        // Runs after the slides are built and layout is found, because the pager's listener hands
        // out sliderimages and the pager is added to layout.
        initslideview();

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            // Release the playing video once its item leaves the visible range, unless it is fullscreen
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (Jzvd.CURRENT_JZVD == null) return;
                // Exclusive end of the visible range: with firstVisibleItem 3 and visibleItemCount
                // 4 this is 7, so positions 3 to 6 are on screen and a video at position 7 gets
                // released.
                int lastVisibleItem = firstVisibleItem + visibleItemCount;
                int currentPlayPosition = Jzvd.CURRENT_JZVD.positionInList;
                // A negative positionInList means the current player is not tied to a list row, so
                // it is left playing.
                if (currentPlayPosition >= 0) {
                    if ((currentPlayPosition < firstVisibleItem || currentPlayPosition > (lastVisibleItem - 1))) {
                        if (Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });
        // The listener is created here but registered only in onResume, which runs after
        // onCreateView in the fragment lifecycle.
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        sensorEventListener = new Jzvd.JZAutoFullscreenListener();

        // Same reason as the slider list: a recreated view would otherwise append a second set of
        // four buttons.
        buttonItems.clear();
        for (int i = 0;i < 4;i++){
            HashMap<String,Object> map = new HashMap<>();
            map.put("images",tupianid[i]);
            map.put("titles",buttonwenzi[i]);
            buttonItems.add(map);
        }
        oadapter = new XCOGridViewAdapter(getActivity(),buttonItems);
        ogridView.setAdapter(oadapter);
        ogridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                // Three cases also store a code under XCKeys.MCUR_SEARCH before launching; the
                // history case leaves whatever value was stored earlier.
                switch (position){
                    case 0:
                        intent = new Intent(getActivity(),mrjxlistActivity.class);
                        XCKeys.putShareValue(XCKeys.MCUR_SEARCH,"5");//存数据
                        break;
                    case 1:
                        intent = new Intent(getActivity(),remshiplistActivity.class);
                        XCKeys.putShareValue(XCKeys.MCUR_SEARCH,"6");//存数据
                        break;
                    case 2:
                        intent = new Intent(getActivity(),guankanlishilistActivity.class);
                        break;
                    case 3:
                        intent = new Intent(getActivity(),JyfxianglistActivity.class);
                        XCKeys.putShareValue(XCKeys.MCUR_SEARCH,"4");//存数据
                        break;
                }
                startActivity(intent);
            }
        });

        return view;
    }
    @Override
    public void onPause() {
        super.onPause();
        // Balances the registration in onResume, so the accelerometer is not watched while the
        // fragment is paused.
        sensorManager.unregisterListener(sensorEventListener);
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(
                Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }
    /**
     * Not a Fragment callback; the hosting activity has to forward key events here for it to run.
     * The back key is always reported as consumed, either by the player leaving fullscreen or by
     * exit().
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Jzvd.backPress()) {
                return true;
            }
            exit();
            return true;
        }

        return false;
    }
    public void initslideview(){
        mSlideViewPager = new SlideViewPager(getActivity());
        mSlideViewPager.setOnSlideListener(new SlideViewPager.SlideListener() {
            @Override
            public void onclick(int position) {
                Intent intent = new Intent(getActivity(), VideoplayActivity.class);
                intent.putExtra("guangchangwu",sliderimages.get(position));
                startActivity(intent);
            }

            @Override
            public List<Guangchangwu> getSlideItems() {
                return sliderimages;
            }
        });
        // initUI runs only after the listener is set, and the pager shows on screen once it is
        // added to layout.
        mSlideViewPager.initUI();
        layout.addView(mSlideViewPager);
    }
    public void exit() {
        // Two back presses within 2000 ms finish the activity: a press at 10000 ms shows the toast
        // and records 10000, a press at 11500 ms gives 1500, not over 2000, and finishes; a press
        // at 12500 ms would show the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getActivity(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            getActivity().finish();
        }
    }

}
