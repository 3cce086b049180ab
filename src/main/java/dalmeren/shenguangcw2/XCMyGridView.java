/*
 * A GridView that measures itself tall enough to show every row, so it reports its full content
 * height to its parent instead of limiting itself to the space offered.
 */
package dalmeren.shenguangcw2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class XCMyGridView extends GridView {
    public XCMyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCMyGridView(Context context) {
        super(context);
    }

    public XCMyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 以最大高度测量，使网格完整展开
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // The size is shifted right by two because a MeasureSpec keeps its mode in the top two
        // bits; AT_MOST lets the grid take as much height as its rows need.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
