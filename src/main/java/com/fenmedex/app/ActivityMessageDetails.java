/*
 * Shows one message's details by passing the title, time, image URL and content extras from the
 * intent to a FragmentMessageSystemDetails placed in fragmentLayout. The values are passed in a
 * Bundle as param1 to param4, in the order title, imageUrl, content, time, and the fragment reads
 * them by those keys. A missing extra is passed on as null.
 */
package com.fenmedex.app;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import app.base.ui.BaseActivity;
import app.util.ActivityUtils;

/**
 * 消息详情界面
 */
public class ActivityMessageDetails extends BaseActivity {

    public LinearLayout fragmentLayout;


    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBar(this, 0, null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The fragment was added to the back stack, so the default handling may only pop it;
        // finish closes the activity on the same press.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);

        ButterKnife.bind(this);

        String title   = getIntent().getStringExtra("title");
        String time     = getIntent().getStringExtra("time");
        String imageUrl = getIntent().getStringExtra("imageUrl");
        String content  = getIntent().getStringExtra("content");

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new FragmentMessageSystemDetails();
        Bundle bundle = new Bundle();
        bundle.putString("param1", title);
        bundle.putString("param2", imageUrl);
        bundle.putString("param3", content);
        bundle.putString("param4", time);
        fragment.setArguments(bundle);
        transaction.replace(R.id.fragmentLayout, fragment);
        // Adding to the back stack is why onBackPressed also has to call finish.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
