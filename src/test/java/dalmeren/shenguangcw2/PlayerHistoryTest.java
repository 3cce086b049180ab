/*
 * Plays generated videos in VideoplayActivity and checks the player, the favourite star and
 * guankanlishilistActivity against an XCDetailNewsDao opened on the test application. The dao and
 * the activities read the same store, so rows written by playing, starring or direct inserts are
 * read back through findHistory and findCollection. Robolectric gives each test a fresh
 * application, so every test starts from an empty store, as emptyHistoryShowsAnEmptyList needs.
 */
package dalmeren.shenguangcw2;

import static dalmeren.shenguangcw2.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import dalmeren.shenguangcw2.umadoel.Guangchangwu;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The video player with its favourite star, the watch history and the store behind both. */
@RunWith(RobolectricTestRunner.class)
public class PlayerHistoryTest {
    private final XCDetailNewsDao dao = new XCDetailNewsDao(RuntimeEnvironment.getApplication());

    /**
     * Only the number differs between videos, and the tests tell rows apart by the numbered title.
     */
    private static Guangchangwu video(int number) {
        Guangchangwu video = new Guangchangwu();
        video.setBiaoti("舞曲" + number);
        video.setFenlei("恰恰");
        video.setTupian("http://127.0.0.1/pic/" + number + ".jpg");
        video.setShipinlianjie("http://127.0.0.1/video/" + number + ".mp4");
        return video;
    }

    /**
     * The video goes in as a Serializable extra under the guangchangwu key, the same key the home
     * tests read from started intents.
     */
    private static VideoplayActivity play(Guangchangwu video) {
        return Robolectric.buildActivity(VideoplayActivity.class,
                new Intent().putExtra("guangchangwu", video)).setup().get();
    }

    /**
     * Resource id that the background drawable was created from, read through its shadow; this
     * tells the star's on and off drawables apart.
     */
    private static int backgroundOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void playerStartsTheVideoAndRecordsItInTheHistoryOnce() {
        VideoplayActivity activity = play(video(1));
        JzvdStd player = activity.findViewById(R.id.videoplayer);
        assertEquals("http://127.0.0.1/video/1.mp4", player.jzDataSource.getCurrentUrl().toString());
        assertEquals("舞曲1", player.titleTextView.getText().toString());
        // setup() must already have started the player. Playing the same video a second time must
        // not add a second history row.
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        play(video(1));
        assertEquals(1, dao.findHistory(0, 10).size());
        assertEquals("舞曲1", dao.findHistory(0, 10).get(0).getBiaoti());
    }

    @Test
    public void starTogglesTheFavourite() {
        VideoplayActivity activity = play(video(2));
        View star = activity.findViewById(R.id.tv_shochang);
        // The star starts off, and a click stores the favourite and turns it on. A new player for
        // the same title must read the stored favourite and start on, and a click there removes
        // it.
        assertEquals(R.drawable.btn_star_big_off, backgroundOf(star));
        star.performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.btn_star_big_on_selected, backgroundOf(star));
        assertTrue(dao.findCollection("舞曲2"));
        View starAgain = play(video(2)).findViewById(R.id.tv_shochang);
        assertEquals(R.drawable.btn_star_big_on_selected, backgroundOf(starAgain));
        starAgain.performClick();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.btn_star_big_off, backgroundOf(starAgain));
        assertFalse(dao.findCollection("舞曲2"));
    }

    @Test
    public void backLeavesFullScreenFirstThenCloses() {
        VideoplayActivity activity = play(video(3));
        JzvdStd player = activity.findViewById(R.id.videoplayer);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // In full screen, back is consumed (returns true) and only leaves full screen; the next
        // press finishes the activity.
        player.gotoScreenFullscreen();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyListsTenAtATimeAndATapPlaysTheVideo() {
        for (int i = 1; i <= 12; i++) {
            // Twelve rows: the list loads ten first, and selecting the last loaded row and idling
            // the looper loads the other two.
            dao.insertDetailHistory(video(i));
        }
        guankanlishilistActivity activity = Robolectric.buildActivity(guankanlishilistActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(10, list.getAdapter().getCount());
        list.setSelection(9);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(12, list.getAdapter().getCount());
        // Position 11 must hold the twelfth video inserted, so the list follows insertion order,
        // oldest first.
        list.performItemClick(null, 11, 11);
        Intent intent = nextStarted(activity);
        assertEquals(VideoplayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("舞曲12", ((Guangchangwu) intent.getSerializableExtra("guangchangwu")).getBiaoti());
    }

    @Test
    public void emptyHistoryShowsAnEmptyList() {
        guankanlishilistActivity activity = Robolectric.buildActivity(guankanlishilistActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // With no rows the adapter is empty, yet the list itself stays visible.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void historyKeepsOneRowATitleAndPagesByOffsetAndCount() {
        for (int i = 1; i <= 5; i++) {
            dao.insertDetailHistory(video(i));
        }
        // Inserting a title again keeps one row in its old place. With 1 to 5 and then 2 again the
        // order stays 1, 2, 3, 4, 5, so findHistory(1, 3), which is offset 1 and count 3, gives 2,
        // 3 and 4. An offset equal to the row count gives an empty list.
        dao.insertDetailHistory(video(2));
        assertEquals(5, dao.findHistory(0, 10).size());
        List<Guangchangwu> page = dao.findHistory(1, 3);
        assertEquals(3, page.size());
        assertEquals("舞曲2", page.get(0).getBiaoti());
        assertEquals("舞曲4", page.get(2).getBiaoti());
        assertEquals("http://127.0.0.1/video/4.mp4", page.get(2).getShipinlianjie());
        assertTrue(dao.findHistory(5, 10).isEmpty());
    }

    @Test
    public void favouritesAreAddedAndRemovedByTitleApartFromTheHistory() {
        // Favourites are kept apart from history: a favourite title is not found by
        // findCollectionFromHistory, and del removes only the title it is given.
        dao.insertDetailNews(video(1));
        dao.insertDetailNews(video(2));
        assertTrue(dao.findCollection("舞曲1"));
        assertFalse(dao.findCollectionFromHistory("舞曲1"));
        dao.del("舞曲1");
        assertFalse(dao.findCollection("舞曲1"));
        assertTrue(dao.findCollection("舞曲2"));
    }
}
