/*
 * Robolectric tests that drive the list screens against the content server set up by
 * TestSupport.useContentServer. Each test stores a "cur_search" kind before building its activity,
 * then polls with TestSupport.waitUntil until the Volley responses reach the adapter. It then
 * checks titles, paging offsets, preference values and the intents that taps start. The final test
 * calls XCAutoRefreshListView's scroll guard directly, without the server.
 */
package dalmeren.shenguangcw2;

import static android.os.Looper.getMainLooper;
import static dalmeren.shenguangcw2.TestSupport.nextStarted;
import static dalmeren.shenguangcw2.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import dalmeren.shenguangcw2.gjutils.XCKeys;
import dalmeren.shenguangcw2.umadoel.Guangchangwu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The lists read from the content server (its stand-in in stubs/ on this machine). */
@RunWith(RobolectricTestRunner.class)
public class ContentListsTest {

    /**
     * Runs before each test, so every request a test makes goes to the configured content server.
     */
    @Before
    public void pointAtTheStandIn() throws Exception {
        TestSupport.useContentServer();
    }

    /**
     * The kind is stored first because the activity sends its first request during setup and reads
     * the kind at that moment.
     */
    private <T extends Activity> T open(Class<T> type, String kind, Intent intent) {
        XCKeys.putShareValue("cur_search", kind);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Polled until the adapter holds exactly count rows; a count of 10 is one full server page.
     */
    private static Callable<Boolean> hasRows(final ListView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == count;
            }
        };
    }

    private static String title(ListView list, int position) {
        return ((Guangchangwu) list.getAdapter().getItem(position)).getBiaoti();
    }

    /**
     * Selecting the last row brings it into view, and idling the main looper lets the scroll
     * listener run and request the next page.
     */
    private static void scrollToEnd(ListView list) {
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * performItemClick with a null view still reaches the activity's item listener; nextStarted
     * returns the intent that the tap launched.
     */
    private static Guangchangwu tapAndGetPlayed(Activity activity, ListView list, int position) {
        list.performItemClick(null, position, position);
        Intent intent = nextStarted(activity);
        assertEquals(VideoplayActivity.class.getName(), intent.getComponent().getClassName());
        return (Guangchangwu) intent.getSerializableExtra("guangchangwu");
    }

    @Test
    public void dailyPicksShowTenThenLoadTheRestAtTheEnd() throws Exception {
        // Kind 5 with no extras: the first page holds 10 items, and scrolling to the end adds 5
        // more for a total of 15.
        mrjxlistActivity activity = open(mrjxlistActivity.class, "5", null);
        ListView list = activity.findViewById(R.id.listview);
        waitUntil(hasRows(list, 10));
        assertEquals("恰恰基础步教学", title(list, 0));
        assertEquals(View.VISIBLE, list.getVisibility());
        scrollToEnd(list);
        waitUntil(hasRows(list, 15));
        assertEquals("藏族舞《天路》", title(list, 14));
        Guangchangwu played = tapAndGetPlayed(activity, list, 1);
        assertEquals("广场舞恰恰《最炫民族风》", played.getBiaoti());
        // The played link is expected to be the server base address followed by a relative path.
        assertEquals(VideoConstant.fuwuqidiz + "video/202.mp4", played.getShipinlianjie());
    }

    @Test
    public void hotVideosAreRankedInOrder() throws Exception {
        // Kind 6: after 10 rows, the second page adds 4, making 14.
        remshiplistActivity activity = open(remshiplistActivity.class, "6", null);
        ListView list = activity.findViewById(R.id.listview);
        waitUntil(hasRows(list, 10));
        assertEquals("水兵舞《红尘情歌》", title(list, 0));
        assertEquals("双人恰恰《舞动中国》", title(list, 1));
        // The first three visible rows should show rank numbers 1 to 3 beside titles that match
        // the adapter items.
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(String.valueOf(i + 1), ((TextView) row.findViewById(R.id.rmshuzi)).getText().toString());
            assertEquals(title(list, i), ((TextView) row.findViewById(R.id.listview_content)).getText().toString());
        }
        scrollToEnd(list);
        waitUntil(hasRows(list, 14));
        assertEquals("恰恰分解动作第一节", title(list, 13));
        assertEquals("蒙古舞《天边》", tapAndGetPlayed(activity, list, 2).getBiaoti());
    }

    @Test
    public void categoryGroupListsItsCategoriesAndATapOpensOne() throws Exception {
        // The screen is opened with kind "0" and is expected to replace it with "5" for its own
        // request.
        XCgridviewactivity activity = open(XCgridviewactivity.class, "0",
                new Intent().putExtra("fenleeitext", "经典舞曲"));
        final GridView grid = activity.findViewById(R.id.gridview_grroup);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter() != null;
            }
        });
        assertEquals("5", XCKeys.getShareValue("cur_search"));
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("经典舞曲", ((TextView) activity.findViewById(R.id.mtittle)).getText().toString());
        // Idling lets the grid lay out its child views before the test reads them.
        shadowOf(getMainLooper()).idle();
        assertEquals("水兵舞", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
        // Tapping a category should open the video list with fenlei set and the stored kind
        // switched to "3".
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent intent = nextStarted(activity);
        assertEquals(XCAutolistactivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("恰恰", intent.getStringExtra("fenlei"));
        assertEquals("3", XCKeys.getShareValue("cur_search"));
    }

    @Test
    public void searchIconShowsTheBoxAndEnterSearches() {
        XCgridviewactivity activity = open(XCgridviewactivity.class, "0",
                new Intent().putExtra("fenleeitext", "健身操"));
        View icon = activity.findViewById(R.id.search_bar);
        EditText box = activity.findViewById(R.id.ediit_search);
        // The search box starts hidden, and each click on the icon toggles it.
        assertEquals(View.GONE, box.getVisibility());
        icon.performClick();
        assertEquals(View.VISIBLE, box.getVisibility());
        box.setText("广场舞");
        // Pressing Enter should start a search with the typed text as neirong and the kind set to
        // "1".
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent intent = nextStarted(activity);
        assertEquals(XCAutolistactivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("广场舞", intent.getStringExtra("neirong"));
        assertEquals("1", XCKeys.getShareValue("cur_search"));
        icon.performClick();
        assertEquals(View.GONE, box.getVisibility());
    }

    @Test
    public void searchResultsListTheMatchingVideos() throws Exception {
        XCAutolistactivity activity = open(XCAutolistactivity.class, "1",
                new Intent().putExtra("neirong", "广场舞"));
        ListView list = activity.findViewById(R.id.listview);
        // Kind 1 with neirong 广场舞 should return 5 rows, each title containing that term.
        waitUntil(hasRows(list, 5));
        for (int i = 0; i < 5; i++) {
            assertTrue(title(list, i).contains("广场舞"));
        }
        // Tapping row 3 should play the same video that row shows.
        assertEquals(title(list, 3), tapAndGetPlayed(activity, list, 3).getBiaoti());
    }

    @Test
    public void categoryListsItsVideosAndLoadsMoreAtTheEndThenStopsAsking() throws Exception {
        final List<String> asked = new ArrayList<String>();
        // Records the offset query parameter of each finished string request, so the whole paging
        // sequence can be compared at the end.
        XCApplicationController.getInstance().getRequestQueue().addRequestFinishedListener(
                new RequestQueue.RequestFinishedListener<String>() {
                    @Override
                    public void onRequestFinished(Request<String> request) {
                        if (request instanceof StringRequest) {
                            asked.add(Uri.parse(request.getUrl()).getQueryParameter("offset"));
                        }
                    }
                });
        XCAutolistactivity activity = open(XCAutolistactivity.class, "3",
                new Intent().putExtra("fenlei", "恰恰"));
        ListView list = activity.findViewById(R.id.listview);
        waitUntil(hasRows(list, 10));
        scrollToEnd(list);
        // The second page adds 2 rows for a total of 12, and all of them belong to the requested
        // category.
        waitUntil(hasRows(list, 12));
        for (int i = 0; i < 12; i++) {
            assertEquals("恰恰", ((Guangchangwu) list.getAdapter().getItem(i)).getFenlei());
        }
        // The third scroll asks for offset 12, and the empty answer adds no rows.
        scrollToEnd(list);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return asked.size() >= 3;
            }
        });
        // Spins the main looper for about half a second, giving any extra request time to appear
        // before the exact list is compared.
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Offsets 0, 10 and 12 mean one request per page and no repeat after the empty page.
        assertEquals(Arrays.asList("0", "10", "12"), asked);
    }

    @Test
    public void shouChangListsTheTitlesTheServerAnswers() throws Exception {
        // With kind 6, the favourites screen is expected to show the same first title as the hot
        // list.
        XCShouChangActivity activity = open(XCShouChangActivity.class, "6", null);
        ListView list = activity.findViewById(R.id.listview);
        waitUntil(hasRows(list, 10));
        shadowOf(getMainLooper()).idle();
        assertEquals("水兵舞《红尘情歌》", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void articleShowsItsContentAndTheStarTogglesTheFavourite() throws Exception {
        // Only the title and picture are set; the article text is expected to arrive from the
        // server.
        Guangchangwu zuowen = new Guangchangwu();
        zuowen.setBiaoti("藏族舞《天路》");
        zuowen.setTupian("pic/224.jpg");
        final XCZwcontentactivity activity = open(XCZwcontentactivity.class, "0",
                new Intent().putExtra("zuowen", zuowen));
        final TextView title = activity.findViewById(R.id.m_tittle);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return title.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("藏族舞《天路》", title.getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_content)).getText().toString().endsWith("长袖甩动要有力度。"));
        // The DAO opens the same database the activity writes to, so the star's effect can be
        // checked directly.
        XCDetailNewsDao dao = new XCDetailNewsDao(activity);
        View star = activity.findViewById(R.id.btn_shoucchang);
        // The first tap stores the favourite and the second removes it, and each tap shows its own
        // toast.
        star.performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(dao.findCollection("藏族舞《天路》"));
        star.performClick();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(dao.findCollection("藏族舞《天路》"));
    }

    @Test
    public void loadMoreFiresOnceUntilComplete() {
        XCAutoRefreshListView list = new XCAutoRefreshListView(Robolectric.buildActivity(Activity.class).get());
        final int[] calls = {0};
        list.setCallBack(new XCAutoRefreshListView.RefreshCallBack() {
            @Override
            public void onRefreshing() {
                calls[0]++;
            }
        });
        // 0 + 5 is less than 10, so the end is not reached and no load fires.
        list.onScroll(list, 0, 5, 10);
        assertEquals(0, calls[0]);
        // 5 + 5 reaches 10: the first call starts a load, and the second is blocked by the loading
        // flag.
        list.onScroll(list, 5, 5, 10);
        list.onScroll(list, 5, 5, 10);
        assertEquals(1, calls[0]);
        // After loadComplete, the same scroll position triggers a second load.
        list.loadComplete();
        list.onScroll(list, 5, 5, 10);
        assertEquals(2, calls[0]);
    }
}
