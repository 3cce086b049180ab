/*
 * Builds single activities and dialogs with Robolectric and checks what they show, open and store.
 * Started intents come from TestSupport.nextStarted, toasts from ShadowToast and open dialogs from
 * ShadowDialog. The link tests take the URLSpans out of a dialog's spanned text and click them
 * directly, so they depend on that text holding its two links in order. The store test wires a
 * greenDAO DaoSession by hand over the database that XCNewsDBHelper opens.
 */
package dalmeren.shenguangcw2;

import static android.os.Looper.getMainLooper;
import static dalmeren.shenguangcw2.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import dalmeren.shenguangcw2.db.XCMeizi;
import dalmeren.shenguangcw2.db.XCinitdata;
import dalmeren.shenguangcw2.greendao.gen.DaoSession;
import dalmeren.shenguangcw2.greendao.gen.MeiziDao;
import dalmeren.shenguangcw2.greendao.gen.initdataDao;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Experience articles and their web page, the agreement and privacy screens, feedback and the greenDAO store. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * Throws a NullPointerException for an intent without a component, and for the null that
     * nextStarted gives when no activity was started.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Clicks each link of the text and returns the screens they open. */
    private static String[] openLinks(Activity activity, TextView text) {
        // The cast requires spanned text, and plain text would throw ClassCastException. Only the
        // first two URLSpans are clicked, in the order getSpans returns them; fewer than two spans
        // throw ArrayIndexOutOfBoundsException. Each click must start an activity, which is read
        // before the next click.
        Spanned spanned = (Spanned) text.getText();
        URLSpan[] links = spanned.getSpans(0, spanned.length(), URLSpan.class);
        String[] screens = new String[2];
        for (int i = 0; i < 2; i++) {
            links[i].onClick(text);
            screens[i] = screen(nextStarted(activity));
        }
        return screens;
    }

    /**
     * The two text screens in the order the links must open them; tests compare the joined class
     * names, so a swapped order fails.
     */
    private static final String[] TEXT_SCREENS = {XXieyiActivity.class.getName(), XVaYinshiActivity.class.getName()};

    @Test
    public void experienceListOpensTheTappedArticle() {
        JyfxianglistActivity list = Robolectric.buildActivity(JyfxianglistActivity.class).setup().get();
        ListView listView = list.findViewById(R.id.listview);
        // Five articles must be listed, and the content view of row 1 must hold the second title.
        assertEquals(5, listView.getAdapter().getCount());
        assertEquals("学跳广场舞的十大技巧",
                ((TextView) listView.getChildAt(1).findViewById(R.id.listview_content)).getText().toString());
        // A null view with position 1 goes only through the item click listener, so the listener
        // must not need the row view.
        listView.performItemClick(null, 1, 1);
        Intent intent = nextStarted(list);
        assertEquals(WebActivity.class.getName(), screen(intent));
        // The started intent is fed into a new WebActivity, so the extras it carries decide which
        // address is loaded.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.video_webview);
        assertEquals("http://www.articles.example/guangcw_s2.html", shadowOf(webView).getLastLoadedUrl());
        // tv1 starts hidden. A load error must show tv1 and center_bar and hide the WebView, and
        // back with no history must then finish the activity.
        assertEquals(View.GONE, web.findViewById(R.id.tv1).getVisibility());
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR", "http://www.articles.example/");
        assertEquals(View.VISIBLE, web.findViewById(R.id.tv1).getVisibility());
        assertEquals(View.VISIBLE, web.findViewById(R.id.center_bar).getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }

    @Test
    public void backFromAFailedPageGoesBackToTheLastPage() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        WebView webView = web.findViewById(R.id.video_webview);
        // Two history entries and then an error: back must call goBack once and restore the page
        // (WebView visible, tv1 and center_bar gone) without finishing.
        shadowOf(webView).pushEntryToHistory("http://www.articles.example/");
        shadowOf(webView).pushEntryToHistory("http://www.articles.example/guangcw_s2.html");
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR", "http://www.articles.example/");
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.tv1).getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.center_bar).getVisibility());
        assertFalse(web.isFinishing());
    }

    @Test
    public void webPageTellsWhenTheNetworkIsGone() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        ConnectivityManager manager = (ConnectivityManager) web.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network and broadcasting CONNECTIVITY_ACTION reaches the activity's
        // receiver; idling the main looper delivers the broadcast before the toast is read.
        shadowOf(manager).setActiveNetworkInfo(null);
        web.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementAndPrivacyScreensShowTheirTexts() {
        XXieyiActivity xieyi = Robolectric.buildActivity(XXieyiActivity.class).setup().get();
        // Only the start of each screen's dteext text is checked, so the texts may change past
        // their headings.
        assertTrue(((TextView) xieyi.findViewById(R.id.dteext)).getText().toString().startsWith("用户协议"));
        XVaYinshiActivity yinsi = Robolectric.buildActivity(XVaYinshiActivity.class).setup().get();
        assertTrue(((TextView) yinsi.findViewById(R.id.dteext)).getText().toString().startsWith("隐私政策"));
    }

    @Test
    public void consentDialogLinksOpenTheAgreementAndThePrivacyPolicy() {
        // The tab activity shows its consent dialog on setup, and that dialog's mtextview must
        // carry both links.
        HGVaTabActivity activity = Robolectric.buildActivity(HGVaTabActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(TEXT_SCREENS[0] + TEXT_SCREENS[1],
                String.join("", openLinks(activity, (TextView) dialog.findViewById(R.id.mtextview))));
    }

    /** A dialog's content with its two buttons and its text view. */
    private static View dialogContent(Context context, int textId) {
        // A bare LinearLayout with TextViews that carry the two button ids and the given text id,
        // enough to build the dialogs in code without inflating a layout.
        LinearLayout layout = new LinearLayout(context);
        for (int id : new int[] {R.id.textView_canel, R.id.textview_ok, textId}) {
            TextView view = new TextView(context);
            view.setId(id);
            layout.addView(view);
        }
        return layout;
    }

    @Test
    public void consentDialogsBuiltWithoutAListenerCloseOnTheirButtons() {
        Activity host = Robolectric.buildActivity(XXieyiActivity.class).setup().get();
        int style = android.R.style.Theme_Material_Light_Dialog_Alert;
        // Both dialog classes are built directly with 0 for both int arguments and a platform
        // dialog theme; with no listener passed, OK must still dismiss each dialog.
        Dialog[] dialogs = {new XYinsiDialog(host, 0, 0, dialogContent(host, R.id.mteextview), style),
                new YinsiDialog(host, 0, 0, dialogContent(host, R.id.mtextview), style)};
        for (Dialog dialog : dialogs) {
            dialog.show();
            dialog.findViewById(R.id.textview_ok).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void privacyGuideLinksAgreeAndDisagree() {
        // TachuActivity must open its guide dialog on setup. Agreeing dismisses the dialog and
        // keeps the activity.
        TachuActivity activity = Robolectric.buildActivity(TachuActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("个人信息保护指引", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(TEXT_SCREENS[0] + TEXT_SCREENS[1],
                String.join("", openLinks(activity, (TextView) dialog.findViewById(R.id.tv_content))));
        dialog.findViewById(R.id.btn_agree).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // showPrivacy opens a fresh dialog for the given file, and its disagree button must finish
        // the activity.
        activity.showPrivacy("privacy.txt");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackThanksAndCloses() {
        XCFeedBack activity = Robolectric.buildActivity(XCFeedBack.class).setup().get();
        ((EditText) activity.findViewById(R.id.mheelp_feeedback)).setText("希望多一些民族舞");
        // Submitting text must thank the user with a toast and finish the screen.
        activity.findViewById(R.id.mbut_help_feedback).performClick();
        assertEquals("感谢您的反馈。", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void daoSessionStoresAndReadsBackBothEntities() {
        // Wraps the helper's writable database for greenDAO and creates both tables with
        // ifNotExists set to true, so a database that already has them does not make the test
        // fail.
        Database db = new StandardDatabase(new XCNewsDBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase());
        initdataDao.createTable(db, true);
        MeiziDao.createTable(db, true);
        // The session builds each DAO from its DaoConfig, so the map needs an entry for both.
        // IdentityScopeType.None turns off the identity cache, so load reads rows back from the
        // database instead of handing back the inserted objects.
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs = new HashMap<Class<? extends AbstractDao<?, ?>>, DaoConfig>();
        configs.put(initdataDao.class, new DaoConfig(db, initdataDao.class));
        configs.put(MeiziDao.class, new DaoConfig(db, MeiziDao.class));
        DaoSession session = new DaoSession(db, IdentityScopeType.None, configs);
        // A null key lets the database assign the id, which insert returns for the loads below.
        long initId = session.getInitdataDao().insert(
                new XCinitdata(null, "恰恰", "经典舞曲", "300", "教学", "一级", "基本步", "2026-12-10"));
        long meiziId = session.getMeiziDao().insert(new XCMeizi(null, "舞友", "恰恰", "恰恰基础步"));
        XCinitdata init = session.getInitdataDao().load(initId);
        assertEquals("基本步", init.getContent());
        assertEquals("2026-12-10", init.getShijian());
        assertEquals("恰恰基础步", session.getMeiziDao().load(meiziId).getBiaoti());
    }
}
