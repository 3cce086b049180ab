/*
 * Feeds a ViewPager with one page per map in listiteem. Each page is a galleryitem layout whose
 * NetworkImageView loads the URL stored under the "images" key through Volley's ImageLoader. Pages
 * are inflated when the pager asks for a position and are removed from the container when the
 * pager discards them.
 */
package dalmeren.shenguangcw2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class XCMyAdapter extends PagerAdapter {

    private Context mConntext;
    private ArrayList<HashMap> listiteem;
    /**
     * Set in the constructor from XCApplicationController, so every page of this adapter loads
     * through that one loader.
     */
    private ImageLoader mimaageLoader;



    public XCMyAdapter(Context mConntext, ArrayList<HashMap> listiteem) {
        if (mimaageLoader == null) {
            mimaageLoader = XCApplicationController.getInstance().getImageLoader();
        }
        this.listiteem = listiteem;
        this.mConntext = mConntext;

    }

    @Override
    public int getCount() {
        return listiteem.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View inflate = View.inflate(container.getContext(), R.layout.galleryitem, null);
        NetworkImageView ivIcon = inflate.findViewById(R.id.iv_icon);
        // Each map must hold a String under "images"; another value type throws
        // ClassCastException, and a missing key gives null.
        String imageUrl = (String) listiteem.get(position).get("images");
        ivIcon.setImageUrl(imageUrl,mimaageLoader);
        container.addView(inflate);
        // The inflated page is itself the key object returned to the pager, which is why
        // isViewFromObject compares by identity.
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public Object getItem(int position) {
        return listiteem.get(position);
    }

    public long getItemId(int position) {
        return position;
    }


}
