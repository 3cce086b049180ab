/*
 * Feeds a grid from a list of maps, one per cell, each holding a drawable resource id under
 * "images" and a label under "titles". getView reuses or inflates the cell layout and binds both
 * values to its image and text views.
 */
package dalmeren.shenguangcw2.mframent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dalmeren.shenguangcw2.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页的四个快捷按钮：每格一个 "images" 图片和 "titles" 文字
 */
public class XCOGridViewAdapter extends BaseAdapter {
    private Context mConntext;
    /**
     * Each map's "images" must hold an Integer: unboxing a missing key throws NullPointerException
     * and any other type throws ClassCastException.
     */
    private ArrayList<HashMap> listiteem;

    public XCOGridViewAdapter(Context mConntext, ArrayList<HashMap> listiteem) {
        this.mConntext = mConntext;
        this.listiteem = listiteem;
    }

    @Override
    public int getCount() {
        return listiteem.size();
    }

    @Override
    public Object getItem(int position) {
        return listiteem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only new cells inflate; recycled ones keep their views and get both the image and the
        // label overwritten below, so nothing stale remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(mConntext).inflate(R.layout.ogrid_item, parent, false);
        }
        HashMap item = listiteem.get(position);
        ((ImageView) convertView.findViewById(R.id.ogrid_image)).setImageResource((Integer) item.get("images"));
        ((TextView) convertView.findViewById(R.id.ogrid_text)).setText((String) item.get("titles"));
        return convertView;
    }
}
