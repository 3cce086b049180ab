package dalmeren.shenguangcw2;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric, its host here: HGVaTabActivity launched as Android would, with the
 * content server stand-in on this machine, and prints the texts on screen. Run by the README's start command,
 * not by the test run (its name is not a test's).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.useContentServer();
        HGVaTabActivity activity = Robolectric.buildActivity(HGVaTabActivity.class).setup().get();
        // Runs what the activity posted to the main looper, so the dialog and first screen are
        // built before printing.
        shadowOf(getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getSimpleName() + ", content server " + VideoConstant.fuwuqidiz);
        System.out.println("-- dialog:");
        // Assumes the start screen shows a dialog; without one, getLatestDialog returns null.
        print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        System.out.println("-- screen:");
        print(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first. A hidden view hides its whole subtree, and a TextView with text is printed.
     * Empty TextViews and other leaves print nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
