/*
 * Drives a header search box. Each click toggles the edit field between shown with the keyboard
 * open and hidden with the keyboard dismissed, and seaarch_flag records which state it is in. A
 * keyboard submit opens XCAutolistactivity with the typed text under "neirong" and stores "1"
 * under XCKeys.MCUR_SEARCH. The constructor also writes the category text into the given title
 * view.
 */
package dalmeren.shenguangcw2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import dalmeren.shenguangcw2.gjutils.XCKeys;

/**
 * 头部搜索框的点击与搜索动作监听
 */
public class XCSearchListener implements View.OnClickListener, TextView.OnEditorActionListener {
     /**
      * True while the edit field is shown; onClick and hideEditSearch keep it in step with the
      * field's visibility.
      */
     private boolean seaarch_flag  = false;
    private EditText ediit_search;
    private ImageView     mseearch ;
    private Context mcontext;

    public  XCSearchListener(Context mcontext, ImageView mseearch, EditText edittext, TextView text, String fenleeitext){
        this.mseearch   = mseearch;
        this.ediit_search     = edittext ;
        this.mcontext  = mcontext;
        text.setText(fenleeitext);
    }


    /**
     * 隐藏 searchedit 搜索框
     */
    public void hideEditSearch() {
        // Unlike the click path, this hides the field without touching the soft keyboard.
        ediit_search.setVisibility(View.GONE);
        seaarch_flag =false;
        ediit_search.clearFocus();
    }

    @Override
    public void onClick(View view) {
        if(!seaarch_flag){
            ediit_search.setVisibility(View.VISIBLE);
            ediit_search.setBackgroundResource(R.color.white);
            seaarch_flag = true;
            ediit_search.setFocusable(true);
            ediit_search.setFocusableInTouchMode(true);
            ediit_search.requestFocus();
            InputMethodManager imm = (InputMethodManager) ediit_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(ediit_search, 0);
        }else {
            ediit_search.setVisibility(View.GONE);
            seaarch_flag =false;
            ediit_search.clearFocus();
            //隐藏键盘
            InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // mcontext must be an Activity here, or the cast throws ClassCastException.
            imm.hideSoftInputFromWindow( ((Activity)mcontext).getWindow().getDecorView().getWindowToken(), 0);
        }
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        // Acts only when a key event comes with the action, as when the Enter key is reported as
        // IME_NULL.
        if ((actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) && keyEvent != null) {
            Intent intent = new Intent(mcontext.getApplicationContext(), XCAutolistactivity.class);
            intent.putExtra("neirong",v.getText().toString());
            XCKeys.putShareValue(XCKeys.MCUR_SEARCH,"1");
            mcontext.startActivity(intent);
        }
        // Returning false lets the text view also run its default handling for the action.
        return false;
    }



}
