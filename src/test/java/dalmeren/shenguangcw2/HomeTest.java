/*
 * Drives HGVaTabActivity under Robolectric and checks the consent dialog, both tabs and the web
 * tab's request handling. Every test builds the activity with setup(), so the YinsiDialog is
 * already showing; startAgreed() clicks its OK button first so later steps run on an activity that
 * is kept. Results are read through shadows: the latest dialog and toast, the WebView's client and
 * history, and started intents through TestSupport.nextStarted, which takes one intent off the
 * queue per call. Fragments are looked up by type among those added, so tab checks do not depend
 * on fragment tags.
 */
package dalmeren.shenguangcw2;

import static dalmeren.shenguangcw2.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import cn.jzvd.JzvdStd;

import dalmeren.shenguangcw2.gjutils.XCKeys;
import dalmeren.shenguangcw2.umadoel.Guangchangwu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The tab screen: consent dialog, home tab (banner, shortcuts, video list) and web tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Built once and passed with KEYCODE_BACK straight to onKeyDown; because the tests call
     * onKeyDown directly instead of dispatching, no matching ACTION_UP event is needed.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    /**
     * setup() runs create, start, postCreate, resume and visible, so the consent dialog is already
     * on screen when this returns, as the first test checks.
     */
    private HGVaTabActivity start() {
        return Robolectric.buildActivity(HGVaTabActivity.class).setup().get();
    }

    /**
     * Relies on the consent dialog being the latest dialog right after start(); clicking
     * textview_ok agrees and leaves the activity running.
     */
    private HGVaTabActivity startAgreed() {
        HGVaTabActivity activity = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.textview_ok).performClick();
        return activity;
    }

    /**
     * Returns the first added fragment that is an instance of the type, or null when none is
     * added, so a caller that dereferences the result fails with a NullPointerException if that
     * tab's fragment is missing.
     */
    private Fragment fragment(HGVaTabActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void startShowsConsentDialogAndAgreeKeepsTheApp() {
        HGVaTabActivity activity = start();
        YinsiDialog dialog = (YinsiDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The home fragment is already visible while the dialog is up, so the dialog sits over a
        // built home tab.
        assertTrue(fragment(activity, HomeFragment.class).isVisible());
        dialog.findViewById(R.id.textview_ok).performClick();
        assertFalse(dialog.isShowing());
        // Agreeing must only dismiss the dialog; the cancel path in the next test is the one that
        // finishes the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void disagreeClosesTheApp() {
        HGVaTabActivity activity = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_canel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() {
        HGVaTabActivity activity = startAgreed();
        // The first press only shows the exit toast and keeps the activity; a second press right
        // after it must finish the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabsSwitchBetweenHomeAndWeb() {
        HGVaTabActivity activity = startAgreed();
        // The web tab must show WebFragment, hide HomeFragment and have already loaded the site's
        // start address, read from the shadow's last loaded URL.
        activity.findViewById(R.id.tab_web).performClick();
        assertTrue(fragment(activity, WebFragment.class).isVisible());
        assertFalse(fragment(activity, HomeFragment.class).isVisible());
        WebView webView = activity.findViewById(R.id.video_webview);
        assertEquals("http://m.tangdou.com/", shadowOf(webView).getLastLoadedUrl());
        activity.findViewById(R.id.tab_home).performClick();
        assertTrue(fragment(activity, HomeFragment.class).isVisible());
        // WebFragment is still found among the added fragments and reports hidden, so switching
        // tabs hides and shows fragments rather than removing them.
        assertTrue(fragment(activity, WebFragment.class).isHidden());
    }

    @Test
    public void bannerShowsFourSlidesAndATapPlaysThatVideo() {
        HGVaTabActivity activity = startAgreed();
        LinearLayout box = activity.findViewById(R.id.box);
        // The banner pager is expected as the first child of the box layout, and its adapter must
        // hold four slides.
        SlideViewPager pager = (SlideViewPager) box.getChildAt(0);
        assertEquals(4, pager.getAdapter().getCount());
        // Jumps to slide 2 without animation, then idles the main looper so the pager lays out.
        // The page whose left edge equals the pager's scroll offset is the one on screen, and only
        // that page is clicked.
        pager.setCurrentItem(2, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
            }
        }
        // The click must start VideoplayActivity with the slide at index 2 as a Serializable
        // Guangchangwu under the guangchangwu key, carrying that slide's title and link.
        Intent intent = nextStarted(activity);
        assertEquals(VideoplayActivity.class.getName(), intent.getComponent().getClassName());
        Guangchangwu slide = (Guangchangwu) intent.getSerializableExtra("guangchangwu");
        assertEquals("全身爆汗燃脂操", slide.getBiaoti());
        assertEquals("http://media.example/guangchangwu/111.mp4", slide.getShipinlianjie());
    }

    @Test
    public void shortcutsOpenTheirLists() {
        HGVaTabActivity activity = startAgreed();
        GridView grid = activity.findViewById(R.id.ov_grroup);
        // Item i of the shortcut grid must open screens[i] and store kinds[i] under cur_search
        // through XCKeys; the second and third items share kind 6 but open different screens.
        Class<?>[] screens = {mrjxlistActivity.class, remshiplistActivity.class,
                guankanlishilistActivity.class, JyfxianglistActivity.class};
        String[] kinds = {"5", "6", "6", "4"};
        for (int i = 0; i < 4; i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
            // Each nextStarted call takes the next queued intent, so every iteration reads only
            // the screen its own click opened.
            assertEquals(screens[i].getName(), nextStarted(activity).getComponent().getClassName());
            assertEquals(kinds[i], XCKeys.getShareValue("cur_search"));
        }
    }

    @Test
    public void videoListShowsTheSeventeenVideos() {
        HGVaTabActivity activity = startAgreed();
        ListView list = activity.findViewById(R.id.listview);
        // getChildCount counts only rows that have been built, so all 17 rows must be laid out at
        // once in the test window.
        assertEquals(17, list.getChildCount());
        for (int i = 0; i < 17; i++) {
            JzvdStd player = list.getChildAt(i).findViewById(R.id.videoplayer);
            assertEquals(VideoConstant.videoTitles[i], player.titleTextView.getText().toString());
            assertEquals(VideoConstant.videoUrls[i], player.jzDataSource.getCurrentUrl().toString());
            // Row i's JzvdStd must hold the title and URL at index i of VideoConstant's arrays and
            // report i as its position, so each player is bound to its own row.
            assertEquals(i, player.positionInList);
        }
    }

    /**
     * Clicks the web tab and returns its WebView; callers reach the WebViewClient through the
     * shadow.
     */
    private WebView openWebTab(HGVaTabActivity activity) {
        activity.findViewById(R.id.tab_web).performClick();
        return activity.findViewById(R.id.video_webview);
    }

    @Test
    public void webTabAnswersAdsAndLetsOtherRequestsPass() throws Exception {
        WebView webView = openWebTab(startAgreed());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A request the app counts as an ad picture must get a PNG response with a body to read;
        // read() >= 0 only proves that the stream is not empty.
        WebResourceResponse picture = client.shouldInterceptRequest(webView, "http://ubmcmm.baidustatic.com/a.jpg");
        assertEquals("image/png", picture.getMimeType());
        assertTrue(picture.getData().read() >= 0);
        // A host matched as an ad but not as a picture gets a response object whose MIME type and
        // data are null, not a null response, so the WebView uses that empty answer and does not
        // fetch the request itself. Only the site's own pages return null and go to the network.
        WebResourceResponse ad = client.shouldInterceptRequest(webView, "https://pos.baidu.com/s?x=1");
        assertNull(ad.getMimeType());
        assertNull(ad.getData());
        assertNull(client.shouldInterceptRequest(webView, "http://m.tangdou.com/list.html"));
    }

    @Test
    public void webTabBlocksSomeAddressesAndHandsOtherSchemesOn() {
        HGVaTabActivity activity = startAgreed();
        WebView webView = openWebTab(activity);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The first custom scheme is swallowed: true is returned but no activity starts. The
        // second is also handled and must start an ACTION_VIEW intent, while an ordinary https
        // page returns false so the WebView loads it.
        assertTrue(client.shouldOverrideUrlLoading(webView, "alipays://platformapi/startapp"));
        assertNull(nextStarted(activity));
        assertTrue(client.shouldOverrideUrlLoading(webView, "tbopen://m.taobao.com"));
        assertEquals(Intent.ACTION_VIEW, nextStarted(activity).getAction());
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://m.tangdou.com/v/1.html"));
    }

    @Test
    public void backInWebTabGoesBackInThePageThenExits() {
        HGVaTabActivity activity = startAgreed();
        WebView webView = openWebTab(activity);
        ShadowWebView shadow = shadowOf(webView);
        // With two history entries, back in the web tab must call goBack once instead of leaving.
        shadow.pushEntryToHistory("http://m.tangdou.com/");
        shadow.pushEntryToHistory("http://m.tangdou.com/v/1.html");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertEquals(1, shadow.getGoBackInvocations());
        shadow.pushEntryToHistory("http://m.tangdou.com/v/2.html");
        // After a load error, the next back press must still go back and leave the WebView
        // visible, so the error state does not stay in front.
        shadow.getWebViewClient().onReceivedError(webView, -2, "net::ERR", "http://m.tangdou.com/v/2.html");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertEquals(2, shadow.getGoBackInvocations());
        assertEquals(View.VISIBLE, webView.getVisibility());
        // From a page on another host, back must reload the start address; the last loaded URL
        // shows that it did.
        shadow.pushEntryToHistory("http://tv.cctv.com/v/v3/1.html");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertEquals("http://m.tangdou.com/", shadow.getLastLoadedUrl());
        shadow.getWebViewClient().onPageFinished(webView, "http://m.tangdou.com/");
        assertFalse(webView.canGoBack());
        // setCanGoBack(false) fixes the shadow's answer for the final press, which must fall
        // through to the exit toast.
        shadow.setCanGoBack(false);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adFilterMatchesTheListedAddressesOnly() {
        HGVaTabActivity activity = startAgreed();
        // Both checks take the activity as a context. A path under the ad folder of the picture
        // host counts as an ad picture, but a video cover on the same host does not.
        assertTrue(AdFilterTool.hasAdPicture(activity, "http://pic.tangdou.com/ad/banner.png"));
        assertFalse(AdFilterTool.hasAdPicture(activity, "http://pic.tangdou.com/video/cover.png"));
        assertTrue(AdFilterTool.hasAd(activity, "https://googleads.g.doubleclick.net/pagead"));
        assertFalse(AdFilterTool.hasAd(activity, "http://m.tangdou.com/"));
    }
}
