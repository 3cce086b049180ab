/*
 * Modal dialog that shows a consent text with two tappable titles, each opening its own activity,
 * and routes its cancel and ok buttons to an optional listener. The constructors set the supplied
 * layout as content and center the window. onCreate then finds the views in that layout, builds
 * the styled text and wires the buttons. Without a listener, either button simply dismisses the
 * dialog. With one, the listener decides what happens and must dismiss the dialog itself.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class YinsiDialog extends Dialog implements View.OnClickListener {
    private Context mcontext;

    /**
     * Receives both button clicks when set. It is null for dialogs built with the first
     * constructor.
     */
    private LeaveMyDialogListener mlistener;
    ViewGroup bannerContainer1;
    private FrameLayout mAdContainer;
    String posId, text1, text2, text3;
    /**
     * The layout passed here must contain textView_canel, textview_ok and mtextview, which
     * onCreate looks up.
     */
    public YinsiDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        this.mcontext = context;
    }
    /**
     * Same setup as the first constructor, plus the listener that takes over button clicks.
     */
    public YinsiDialog(Context context, int width, int height, View layout, int style, LeaveMyDialogListener listener)
    {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        this.mlistener = listener;
        this.mcontext = context;
    }
    /**
     * Runs on first show, after the constructor has set the content view, so the ids resolve in
     * the supplied layout.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView cancelTextView = (TextView)findViewById(R.id.textView_canel);
        TextView okTextView = (TextView)findViewById(R.id.textview_ok);
        TextView showTextView = (TextView)                findViewById(R.id.mtextview);
        String fullText = "1，欢迎使用，我们非常重视您的个人信息和隐私保护。在使用此应用程序之前，请仔细阅读,《用户协议》和《隐私政策》\n" +
                "2，为了保证您的政策适用，在使用过程中，需要获取以下一些权限，访问网络，存储空间，设备信息，获取位置等权限。这些权限本APP不会默认开启，只有用户同意并授权后才会生效；未经授权我们不会处理或泄露您的个人信息。";
        String agreementText = "《用户协议》";
        String privacyText = "《隐私政策》";
        // Spans are placed at offsets found with indexOf on fullText. If a title were missing,
        // indexOf would return -1 and setSpan would throw.
        SpannableStringBuilder spanText = new SpannableStringBuilder(fullText);

        // 设置《用户协议》点击事件
        spanText.setSpan(new URLSpan("") {
            @Override
            public void onClick(@NonNull View widget) {
                // 打开用户协议页面
                Intent intent =new Intent(YinsiDialog.this.mcontext,XXieyiActivity.class);
                YinsiDialog.this.mcontext.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // 设置文本颜色
                super.updateDrawState(ds);
                // Links are drawn blue without the usual underline.
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        }, fullText.indexOf(agreementText), fullText.indexOf(agreementText) + agreementText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置《隐私政策》点击事件（含其后的换行符）
        spanText.setSpan(new URLSpan("") {
            @Override
            public void onClick(@NonNull View widget) {
                // 打开隐私政策页面
                Intent intent =new Intent(YinsiDialog.this.mcontext, XVaYinshiActivity.class);
                YinsiDialog.this.mcontext.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // 设置文本颜色
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        }, fullText.indexOf(privacyText), fullText.indexOf(privacyText) + privacyText.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanText.setSpan(new URLSpan("") {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // 设置文本颜色
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        }, 0, 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 协议链接之前的文本及第二段后半部分，灰色
        ForegroundColorSpan grayColorSpan = new ForegroundColorSpan(Color.GRAY);
        // A separate span object is needed for each range, because setting one span object again
        // moves it rather than adding a range.
        ForegroundColorSpan grayColorSpan2 = new ForegroundColorSpan(Color.GRAY);
        // Grays everything before the first link title.
        spanText.setSpan(grayColorSpan, 0, fullText.indexOf(agreementText) , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The fixed offsets 110 to 160 line up with the intended words only while fullText stays
        // unchanged. An end past the text length throws.
        spanText.setSpan(grayColorSpan2, 110, 160, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the URLSpan click handlers never fire.
        showTextView.setMovementMethod(LinkMovementMethod.getInstance());
        showTextView.setTextSize(14);
        showTextView.setText(spanText);
        cancelTextView.setOnClickListener(this);
        okTextView.setOnClickListener(this);
    }
    public void onClick(View view)
    {
        // With no listener, both buttons just close the dialog.
        if (this.mlistener == null) {
            dismiss();
            return;
        }
        // The listener receives the clicked view and can tell the two buttons apart by id. The
        // dialog stays open unless the listener dismisses it.
        this.mlistener.onClick(view);
    }
    public static abstract interface LeaveMyDialogListener
    {
        public abstract void onClick(View view);
    }
}
