/*
 * Hosts two tabs, a home fragment and a web fragment, and switches between them by hiding one and
 * showing the other rather than replacing it. It also shows a privacy dialog on start that the
 * user cannot cancel. Tab clicks and key presses both go through currentFragment: showFragment
 * keeps it current, and onKeyDown forwards each key to the fragment it points to before falling
 * back to the activity. The dialog's cancel button closes the activity, while any other button
 * only dismisses the dialog.
 */
package dalmeren.shenguangcw2;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * 主界面：首页（HomeFragment）和网页（WebFragment）两个标签，启动时显示隐私协议对话框
 */
public class HGVaTabActivity extends AppCompatActivity implements View.OnClickListener {

    public LinearLayout tabLayout;
    private HomeFragment homeFragment;
    private WebFragment webFragment;
    /**
     * The fragment now on screen; it stays null until the first showFragment call in onCreate.
     */
    private Fragment currentFragment;
    private YinsiDialog yinsiDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        tabLayout = (LinearLayout) findViewById(R.id.tabLayout);
        findViewById(R.id.tab_home).setOnClickListener(this);
        findViewById(R.id.tab_web).setOnClickListener(this);
        homeFragment = new HomeFragment();
        webFragment = new WebFragment();
        showFragment(homeFragment);

        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_yinsi, null);
        yinsiDialog = new YinsiDialog(this, 0, 0, layout, android.R.style.Theme_Material_Light_Dialog_Alert,
                new YinsiDialog.LeaveMyDialogListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed for either button; only the cancel id also
                        // finishes the activity.
                        yinsiDialog.dismiss();
                        if (view.getId() == R.id.textView_canel) {
                            finish();
                        }
                    }
                });
        // Back presses and outside touches cannot close the dialog, so the user must pick one of
        // its buttons.
        yinsiDialog.setCancelable(false);
        yinsiDialog.show();
    }

    private void showFragment(Fragment fragment) {
        // Reselecting the visible tab returns early, so no transaction is built.
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // Each fragment is added once and afterwards only shown or hidden, so it keeps its views
        // and state across tab switches.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.tab_content, fragment);
        }
        // commitNow applies the change synchronously, so currentFragment matches what is displayed
        // before the next click or key arrives.
        transaction.commitNow();
        currentFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than tab_web selects the home tab.
        showFragment(v.getId() == R.id.tab_web ? webFragment : homeFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = currentFragment == webFragment
                ? webFragment.onKeyDown(keyCode, event) : homeFragment.onKeyDown(keyCode, event);
        // Falls back to the activity's default key handling only when the current fragment did not
        // consume the key.
        return handled || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog even if the user never answered it before the activity is destroyed.
        yinsiDialog.dismiss();
        super.onDestroy();
    }
}
