/*
 * Shows the feedback form: after ButterKnife fills the view fields, the toolbar becomes the action
 * bar with an up button that FeedbackCloseListener handles, and FeedbackSubmitListener handles the
 * submit button.
 */
package me.valvilio.wechatbackup;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

public class FeedbackActivity extends AppCompatActivity {
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.email) EditText emailInput;
    @Bind(R.id.content) EditText contentInput;
    @Bind(R.id.submit) Button button;
    @Bind(R.id.qq) EditText qqInput;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Must follow setContentView, since the bound ids are looked up in that layout, and
        // precede every use of toolbar and button.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new FeedbackCloseListener(this));
        toolbar.setTitle(R.string.feedback);
        button.setOnClickListener(new FeedbackSubmitListener(this));
    }
}
