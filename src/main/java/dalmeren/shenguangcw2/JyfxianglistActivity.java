package dalmeren.shenguangcw2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

/**
 * 经验分享：VideoConstant.jyfxurls 的文章（图片、标题、地址），点击打开网页
 */
public class JyfxianglistActivity extends Activity implements AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jyfxlistactivity);
        ListView listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(new JyfxAdapter());
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, WebActivity.class);
        // WebActivity 加上 "http://" 打开
        intent.putExtra("httpurl", VideoConstant.jyfxurls[2][position].replaceFirst("^http://", ""));
        startActivity(intent);
    }

    class JyfxAdapter extends BaseAdapter {
        /**
         * Uses the application's shared loader, so an image cached by one list is served to every
         * list.
         */
        private ImageLoader mimaageLoader = XCApplicationController.getInstance().getImageLoader();

        @Override
        public int getCount() {
            // The row count comes from the title row, so the image and address rows must be at
            // least as long, or getView and onItemClick index past their ends.
            return VideoConstant.jyfxurls[1].length;
        }

        @Override
        public Object getItem(int position) {
            return VideoConstant.jyfxurls[2][position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on each call and fills it from the same position in the image and
            // title rows; the image is fetched through the shared ImageLoader.
            View view = LayoutInflater.from(JyfxianglistActivity.this).inflate(R.layout.mrjx_item_listview, null);
            ((NetworkImageView) view.findViewById(R.id.listviewtupian)).setImageUrl(VideoConstant.jyfxurls[0][position], mimaageLoader);
            ((TextView) view.findViewById(R.id.listview_content)).setText(VideoConstant.jyfxurls[1][position]);
            return view;
        }
    }
}
