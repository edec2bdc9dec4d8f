/*
 * Hosts a single FragmentApplicationCase inside the linearLayout container, under a translucent
 * status bar.
 */
package com.fenmedex.app;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;
import com.jaeger.library.StatusBarUtil;

import app.base.ui.BaseActivity;

public class ActivityApplicationCase extends BaseActivity
{
    public LinearLayout linearLayout;

    public Fragment caseFragment;

    @Override
    public void applyStatusBarColor() {
        // Makes the status bar fully transparent over the content, with alpha 0 and no view to
        // offset.
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_case);
        ButterKnife.bind(this);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Looks the fragment up by the class's simple name first, because after recreation the
        // fragment manager may already hold it. Only when none is found is a new one added under
        // that tag, so a single copy exists.
        caseFragment = getSupportFragmentManager().findFragmentByTag(FragmentApplicationCase.class.getSimpleName());
        if (caseFragment == null) {
            caseFragment = new FragmentApplicationCase();
            transaction.add(R.id.linearLayout, caseFragment, FragmentApplicationCase.class.getSimpleName());
        }
        // show runs in both branches, which makes a restored but hidden fragment visible again.
        transaction.show(caseFragment);
        transaction.commit();
    }
}
