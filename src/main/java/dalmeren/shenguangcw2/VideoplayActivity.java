/*
 * Plays one video passed in the intent as a serialized Guangchangwu under the key "guangchangwu",
 * and keeps its records in XCDetailNewsDao keyed by getBiaoti(). onCreate records the video
 * through insertDetailHistory if findCollectionFromHistory finds no entry for that title. It sets
 * the star icon from findCollection, then sets up the JzvdStd player with the link, title and
 * Glide-loaded thumbnail, and starts playback. onResume registers the player's auto-fullscreen
 * listener on the accelerometer. onPause unregisters it and releases all videos, so both rely on
 * sensorManager and sensorEventListener being set in onCreate.
 */
package dalmeren.shenguangcw2;

import android.app.ActionBar;
import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import dalmeren.shenguangcw2.umadoel.Guangchangwu;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;

public class VideoplayActivity extends Activity {

    JzvdStd myJzvdStd;
    SensorManager sensorManager;
    Jzvd.JZAutoFullscreenListener sensorEventListener;
    ImageView mtv_shochang;
    UnScrollListView listView;
    private Guangchangwu mguangchangwu;
    private XCDetailNewsDao detailNewsDao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surfaceview);
        //toolbar
        ActionBar actionBar = this.getActionBar();
        actionBar.setCustomView(R.layout.action_bar_top_shouchang);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        mtv_shochang = findViewById(R.id.tv_shochang);
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorBlue));
        //收藏数据处理
        mguangchangwu = (Guangchangwu) getIntent().getSerializableExtra("guangchangwu");
        detailNewsDao = new XCDetailNewsDao(getApplicationContext());
        // Inserts the history entry only when the title lookup finds none, so reopening a video
        // with the same title does not insert it again.
        if (!detailNewsDao.findCollectionFromHistory(mguangchangwu.getBiaoti())) {
            detailNewsDao.insertDetailHistory(mguangchangwu);
        }
        if (detailNewsDao.findCollection(mguangchangwu.getBiaoti())) {
            mtv_shochang.setBackgroundResource(R.drawable.btn_star_big_on_selected);
        } else {
            mtv_shochang.setBackgroundResource(R.drawable.btn_star_big_off);
        }
        // Each tap re-reads the collected state from the DAO and flips it, deleting by title or
        // inserting the whole object, then sets the matching star drawable.
        mtv_shochang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断数据库是否已收藏
                if (detailNewsDao.findCollection(mguangchangwu.getBiaoti())) {
                    //已经收藏数据
                    detailNewsDao.del(mguangchangwu.getBiaoti());
                    Toast.makeText(getApplicationContext(), "取消收藏", Toast.LENGTH_LONG).show();
                    mtv_shochang.setBackgroundResource(R.drawable.btn_star_big_off);
                } else {
                    Toast.makeText(getApplicationContext(), "收藏成功", Toast.LENGTH_LONG).show();
                    detailNewsDao.insertDetailNews(mguangchangwu);
                    mtv_shochang.setBackgroundResource(R.drawable.btn_star_big_on_selected);
                }
            }
        });
        //界面
        myJzvdStd = findViewById(R.id.videoplayer);
        // Stops any video still held by a Jzvd player before this one is set up, so only this
        // video plays.
        JzvdStd.releaseAllVideos();
        myJzvdStd.setUp(mguangchangwu.getShipinlianjie(), mguangchangwu.getBiaoti());

        Glide.with(this).load(mguangchangwu.getTupian()).into(myJzvdStd.thumbImageView);
        myJzvdStd.startVideo();

        //设置全屏，返回设备自动旋转
        sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
        // Created here but registered only in onResume, which the lifecycle runs after onCreate.
        sensorEventListener = new JzvdStd.JZAutoFullscreenListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(sensorEventListener);
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);//加速度传感器
        sensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Jzvd.backPress returns true when the player used the press itself, for example to
            // leave fullscreen; only otherwise does Back finish the activity.
            if (Jzvd.backPress()) {
                return true;
            }
            finish();
        }
        return false;
    }


}
