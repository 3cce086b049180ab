/*
 * Shows a privacy-notice dialog when the activity is created, and again each time onClickPrivacy
 * runs. showPrivacy first reads the named asset through initAssets and getString. It then inflates
 * the dialog layout and builds a message with two clickable ranges that open XXieyiActivity and
 * XVaYinshiActivity. Finally it shows the dialog at a size derived from the display. The shown
 * dialog is kept in the dialog field so onClickAgree can dismiss it, while onClickDisagree
 * finishes the activity instead.
 */
package dalmeren.shenguangcw2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class TachuActivity extends AppCompatActivity {


    /**
     * Each showPrivacy call replaces this with its new dialog, so onClickAgree dismisses only the
     * most recently shown one.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPrivacy("privacy.txt");
    }

    public void onClickAgree(View v){
        dialog.dismiss();
    }
    public void onClickDisagree(View v){
        finish();
    }

    public void onClickPrivacy(View v){
        showPrivacy("privacy.txt");
    }
    public void showPrivacy(String fileName) {
        initAssets(fileName);
        View dialogView =LayoutInflater.from(this).inflate(R.layout.dialog_privacy_show,null);
        TextView titleView=(TextView) dialogView.findViewById(R.id.tv_title);
        titleView.setText("个人信息保护指引");
        TextView tv =(TextView) dialogView.findViewById(R.id.tv_content);

        // The setSpan offsets below are char indices into this exact string, so any edit before or
        // inside the two bracketed titles means recomputing 78,84 and 85,92.
        final String text="请您务必审慎阅读、并充分理解 '服务协议'和隐私政策各条款，包括但不限于：为了向您提供即时通讯、内容分享等服务，我们需要手机您的设备信息等个人信息，您可阅读《用户协议》和《隐私政策》\n了解详细信息。如您同意，请点击同意开始接受我们的服务";
        final SpannableStringBuilder spanBuilder = new SpannableStringBuilder(text);
        // URLSpan with an empty URL is subclassed so that onClick opens XXieyiActivity in place of
        // following a link, and updateDrawState draws the range blue with no underline.
        ClickableSpan clickableSpan1= new URLSpan(""){
            @Override
            public void onClick(View widget) {
                Intent intent= new Intent(TachuActivity.this,XXieyiActivity.class);
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };
        // 《用户协议》
        spanBuilder.setSpan(clickableSpan1,78,84,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same pattern as the first span, but a tap starts XVaYinshiActivity.
        ClickableSpan clickableSpan2= new URLSpan(""){
            @Override
            public void onClick(View widget) {
                Intent intent= new Intent(TachuActivity.this,XVaYinshiActivity.class);
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };
        // 《隐私政策》
        spanBuilder.setSpan(clickableSpan2,85,92,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes touches on the TextView to the ClickableSpans; without it the
        // ranges are drawn in blue but taps do nothing.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setTextSize(15);
        tv.setText(spanBuilder);

        // show() creates the dialog's window, so its attributes can only be changed after this
        // call. Integer math gives width 4/5 and height 1/2 of the display, e.g. 1080x2340 gives
        // 864x1170.
        dialog=new AlertDialog.Builder(this).setView(dialogView).show();
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = dm.widthPixels * 4 / 5;
        params.height = dm.heightPixels * 1 / 2;
        dialog.getWindow().setAttributes(params);
        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Returns the whole asset as text, or null when open throws an IOException; getString's own
     * read errors are caught inside it and yield partial text instead.
     */
    public String initAssets(String fileName){
        String result=null;
        try{
            InputStream fin=getAssets().open(fileName);
            result=getString(fin);
            fin.close();
        }catch (IOException e) {
            e.printStackTrace();
        }

        return  result;
    }

    /**
     * Decodes as UTF-8 and appends "\n" after every line, so "a\r\nb" becomes "a\nb\n" and empty
     * input gives "". A read error stops the loop and returns what was gathered; the stream is
     * left open for the caller to close.
     */
    public static String getString(InputStream in){
        InputStreamReader isr=null;
        try{
            isr=new InputStreamReader(in,"UTF-8");
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
        BufferedReader br=new BufferedReader(isr);
        StringBuffer resbuffer =new StringBuffer("");
        String line=null;
        try{
            while ((line=br.readLine())!=null){
                resbuffer.append(line).append("\n");
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        return resbuffer.toString();
    }
}
