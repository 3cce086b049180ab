/*
 * Backs a list whose rows are video players, using three parallel arrays read at the same index,
 * so the URL, title and thumbnail at index i describe one video. For each row, getView reuses or
 * inflates the row layout, binds the player to that position's URL and title, records the position
 * on the player and loads the thumbnail into the player's image view with Glide.
 */
package dalmeren.shenguangcw2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;

/**
 * 首页的视频列表：每行一个 JzvdStd 播放器
 */
public class AdapterListView extends BaseAdapter {
    private Context context;
    /**
     * videoUrls alone sets the row count, so videoTitles and videoThumbs must be at least as long
     * or getView throws for the extra positions.
     */
    private String[] videoUrls;
    private String[] videoTitles;
    private String[] videoThumbs;

    public AdapterListView(Context context, String[] videoUrls, String[] videoTitles, String[] videoThumbs) {
        this.context = context;
        this.videoUrls = videoUrls;
        this.videoTitles = videoTitles;
        this.videoThumbs = videoThumbs;
    }

    @Override
    public int getCount() {
        return videoUrls.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the URL string for that row.
        return videoUrls[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still holds a player set up for an earlier position; the setUp call below
        // rebinds it on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.surfaceview, parent, false);
        }
        JzvdStd jzvdStd = (JzvdStd) convertView.findViewById(R.id.videoplayer);
        jzvdStd.setUp(videoUrls[position], videoTitles[position]);
        // Overwrites any index left from the earlier row this recycled view showed.
        jzvdStd.positionInList = position;
        // Glide loads asynchronously, so a recycled row may briefly show its previous thumbnail.
        Glide.with(context).load(videoThumbs[position]).into(jzvdStd.thumbImageView);
        return convertView;
    }
}
