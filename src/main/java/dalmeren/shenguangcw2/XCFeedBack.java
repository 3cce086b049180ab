/*
 * Shows a feedback screen from the mjianyiactivity layout; tapping its button thanks the user with
 * a short toast and then closes the activity.
 */
package dalmeren.shenguangcw2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class XCFeedBack extends Activity implements View.OnClickListener {

    /**
     * Bound to the feedback text box in onCreate; it stays null until then.
     */
    EditText mhelp_feedback =null;
    /**
     * 反馈
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mjianyiactivity);
        Button button=findViewById(R.id.mbut_help_feedback);
        mhelp_feedback=findViewById(R.id.mheelp_feeedback);
        // The activity itself is the click handler, so onClick has to check which view was tapped.
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Only the feedback button leads to the toast and the close; any other view id is ignored.
        if (id == R.id.mbut_help_feedback) {
            try {
                try {
                    Toast.makeText(XCFeedBack.this,"感谢您的反馈。",Toast.LENGTH_SHORT).show();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } finally {

            }
        }
    }
}
