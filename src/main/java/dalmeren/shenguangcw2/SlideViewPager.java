/*
 * A carousel pager whose pages XCMyAdapter builds from picture URLs supplied by the listener, one
 * page per item. setOnSlideListener must be called before initUI, because initUI reads the items
 * from the listener and each page click reports its position back to that same listener.
 */
package dalmeren.shenguangcw2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import dalmeren.shenguangcw2.umadoel.Guangchangwu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页轮播图：每页一张视频图片，点击一页回调 onclick(位置)
 */
public class SlideViewPager extends ViewPager {

    private SlideListener mListener;

    public SlideViewPager(Context context) {
        super(context);
        // Converts 180 dp to pixels; for example, a density of 2.0 gives a height of 360 px.
        int height = (int) (180 * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public void setOnSlideListener(SlideListener listener) {
        this.mListener = listener;
    }

    public void initUI() {
        // Each map carries only the "images" key, taken from the item's picture.
        ArrayList<HashMap> listiteem = new ArrayList<HashMap>();
        for (Guangchangwu guangchangwu : mListener.getSlideItems()) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("images", guangchangwu.getTupian());
            listiteem.add(map);
        }
        setAdapter(new XCMyAdapter(getContext(), listiteem) {
            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Takes the page XCMyAdapter creates and adds a click handler. position must be
                // final for the anonymous listener to capture it, and it matches the item's index
                // in getSlideItems.
                View page = (View) super.instantiateItem(container, position);
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onclick(position);
                    }
                });
                return page;
            }
        });
    }

    public interface SlideListener {
        void onclick(int position);

        List<Guangchangwu> getSlideItems();
    }
}
