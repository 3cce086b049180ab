/*
 * Builds a centered consent dialog from a caller-supplied layout and fills its text view with
 * spanned text. Two ranges of that text are clickable and open the agreement and privacy
 * activities, one range is styled as a link but does nothing, and two ranges are gray. Both
 * buttons route to onClick, which hands the tap to an optional listener or simply dismisses the
 * dialog.
 */
package dalmeren.shenguangcw2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class XYinsiDialog extends Dialog implements View.OnClickListener {
    private LeaveMyDialogListener mlistener;
    private Context mcontext;
    public interface LeaveMyDialogListener {
        public void onClick(View v);
    }
    /**
     * The layout is set here, before onCreate, so onCreate's lookups of textView_canel,
     * textview_ok and mteextview depend on this layout containing those ids. The window is
     * centered.
     */
    public XYinsiDialog(Context context,  int width , int height , View layout, int style , LeaveMyDialogListener listener){
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        this.mlistener= listener;
        mcontext=context;
    }
    /**
     * Without a listener, both buttons just dismiss the dialog.
     */
    public XYinsiDialog(Context context,  int width , int height , View layout, int style ){
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        mcontext=context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView cancel_bn = (TextView)findViewById(R.id.textView_canel);
        TextView ok_bn = (TextView)findViewById(R.id.textview_ok);
        TextView text = (TextView)findViewById(R.id.mteextview);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder("1，欢迎使用，我们非常重视您的个人信息和隐私保护。在使用此应用程序之前，请仔细阅读,《用户协议》和《隐私政策》\n" +
                "2，为了保证您的政策适用，在使用过程中，需要获取以下一些权限，访问网络，存储空间，设备信息，获取位置等权限。\n" +
                "这些权限本APP不会默认开启，只有用户同意并授权后才会生效；未经授权我们不会处理或泄露您的个人信息。");
        // These are end-exclusive character offsets into the literal above: 42 to 48 covers 《用户协议》
        // (six characters), and 49 is the opening 《 of 《隐私政策》. Any change to the text means
        // recounting them.
        int xieyi_start = 42;
        int xieyi_end =  48;
        int yinsi_start = 49;
        int yinsi_end = 56;
        int anquan_start = 55;
        int anquan_end = 56;
        //设置字体颜色
        ForegroundColorSpan pianforegroundcolorspan= new ForegroundColorSpan(Color.GRAY);
        ForegroundColorSpan qianforegroundcolorspan = new ForegroundColorSpan(Color.GRAY);
        //设置可以点击的文字，并跳转
        spanBuilder.setSpan(new URLSpan(""){
                                  @Override
                                  public void onClick(View view) {
                                      Intent intent = new Intent(mcontext,XXieyiActivity.class );
                                      mcontext.startActivity(intent);
                                  }
                                  @Override
                                  public void updateDrawState(TextPaint ds) {
                                      super.updateDrawState(ds);
                                      ds.setColor(Color.BLUE);
                                      ds.setUnderlineText(false);
                                  }
                              }
                ,xieyi_start,xieyi_end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same pattern as the first span, but it opens XVaYinshiActivity.
        spanBuilder.setSpan(new URLSpan(""){
                                  @Override
                                  public void onClick(View view) {
                                      Intent intent = new Intent(mcontext,XVaYinshiActivity.class );
                                      mcontext.startActivity(intent);
                                  }
                                  @Override
                                  public void updateDrawState(TextPaint ds) {
                                      super.updateDrawState(ds);
                                      ds.setColor(Color.BLUE);
                                      ds.setUnderlineText(false);
                                  }
                              }
                ,yinsi_start,yinsi_end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //这个不用跳转
        spanBuilder.setSpan(new URLSpan(""){
                                  @Override
                                  public void updateDrawState(TextPaint ds) {
                                      super.updateDrawState(ds);
                                      ds.setColor(Color.BLUE);
                                      ds.setUnderlineText(false);
                                  }
                                  @Override
                                  public void onClick(View view) {

                                  }
                              }
                ,anquan_start,anquan_end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Grays the lead-in text, from the start up to the first link at 42.
        spanBuilder.setSpan(pianforegroundcolorspan ,0,xieyi_start,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 111 is where the third sentence begins: the first line and the second line are each 55
        // characters plus a newline (56 + 55), and 161 is its end, so the whole closing sentence
        // turns gray. An end past the text length would make setSpan throw.
        spanBuilder.setSpan(qianforegroundcolorspan ,111,161,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, taps on the TextView would never reach the URLSpan onClick
        // overrides.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        cancel_bn.setOnClickListener(this);
        ok_bn.setOnClickListener(this);
        text.setTextSize(15);
        text.setText(spanBuilder);
    }

    /**
     * When a listener is set, it decides what each button does and the dialog is not dismissed
     * here.
     */
    @Override
    public void onClick(View view) {
        if (mlistener == null) {
            dismiss();
            return;
        }
        mlistener.onClick(view);
    }
}
