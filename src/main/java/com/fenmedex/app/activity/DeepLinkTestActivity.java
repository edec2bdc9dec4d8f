/*
 * Shows in its text view how the activity was started: with the deep-link flag it prints a message
 * followed by the intent extras, otherwise a fixed message. ButterKnife.bind runs after
 * setContentView, so mTextView is assigned before it is used.
 */
package com.fenmedex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import app.base.ui.BaseActivity;

public class DeepLinkTestActivity extends BaseActivity {
    public static Intent test2(Context context, Bundle bundle) {
        return new Intent(context, DeepLinkTestActivity.class);
    }

    public TextView mTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deeplink_test);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // The flag defaults to false, so any launch without this extra takes the else branch.
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {

            Bundle extras = intent.getExtras();
            // getExtras can return null, and an empty Bundle keeps the toString call below from
            // throwing.
            if (extras == null) {
                extras = new Bundle();
            }

            mTextView.setText(new StringBuilder("我是从DeepLink来的，参数是：")
                    .append(extras.toString()).toString());
        } else {
            mTextView.setText("我是从其它Activity启动的");
        }
    }
}
