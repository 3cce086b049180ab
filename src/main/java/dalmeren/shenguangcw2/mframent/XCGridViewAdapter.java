/*
 * Feeds a grid from a list of maps, one map per cell; each cell reuses or inflates a layout with
 * one text view and shows that map's "fenleizu" value. The constructor stores the list itself
 * without copying, so the cell count follows the list's current size.
 */
package dalmeren.shenguangcw2.mframent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dalmeren.shenguangcw2.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 分类网格：每格显示 "fenleizu" 的文字
 */
public class XCGridViewAdapter extends BaseAdapter {
    private Context mConntext;
    /**
     * Raw HashMap, so values come out as Object and are cast in getView; a "fenleizu" value that
     * is not a String throws ClassCastException, while a missing key yields null, which the cast
     * allows.
     */
    private ArrayList<HashMap> listiteem;

    public XCGridViewAdapter(Context mConntext, ArrayList<HashMap> listiteem) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mConntext).inflate(R.layout.item_listview, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_content)).setText((String) listiteem.get(position).get("fenleizu"));
        return convertView;
    }
}
