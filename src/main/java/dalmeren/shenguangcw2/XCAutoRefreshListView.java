/*
 * A ListView that acts as its own scroll listener and asks its callback for more data once the
 * last item comes into view. A flag blocks further requests until the owner calls loadComplete, so
 * each page is requested only once.
 */
package dalmeren.shenguangcw2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 滑到最后一行时自动加载更多，加载完成前不再重复加载
 */
public class XCAutoRefreshListView extends ListView implements AbsListView.OnScrollListener {

    private RefreshCallBack mCallBack;
    /**
     * Set to true when a load is requested and back to false by loadComplete; it stops repeated
     * onRefreshing calls while the list stays scrolled to the end.
     */
    private boolean isLoading = false;

    public XCAutoRefreshListView(Context context) {
        super(context);
        setOnScrollListener(this);
    }

    public XCAutoRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setCallBack(RefreshCallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * 加载完毕，可以再次加载
     */
    public void loadComplete() {
        isLoading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With 10 items, first visible item 5 and 5 items visible, 5 + 5 >= 10, so a load starts.
        // An empty list, with totalItemCount 0, never triggers one.
        if (!isLoading && mCallBack != null && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            isLoading = true;
            mCallBack.onRefreshing();
        }
    }

    public interface RefreshCallBack {
        void onRefreshing();
    }
}
