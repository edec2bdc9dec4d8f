package com.fenmedex.app.activity;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import app.ui.b_2;
import app.ui.d_2;

import com.fenmedex.tiancheng.R;

import me.relex.circleindicator.CircleIndicator;

public class WelcomeActivity_ViewBinding implements Unbinder {
    public WelcomeActivity target;

    public View viewPagerView;
    public ViewPager.j_2 pageChangeListener;
    public View buttonDoneView;

    public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
        this.target = target;

        View view;
        view = d_2.a(source, R.id.viewPager, "field 'mViewPager' and method 'onPageSelected'");
        target.mViewPager = d_2.a(view, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        viewPagerView = view;
        pageChangeListener = new ViewPager.j_2() {
            @Override
            public void a(int position, float offset, int offsetPixels) {

            }

            @Override
            public void b(int position) {
                target.onPageSelected(position);
            }

            @Override
            public void a(int value) {

            }
        };
        ((ViewPager) view).a(pageChangeListener);
        view = d_2.a(source, R.id.buttonDone, "field 'mButtonDone' and method 'onClick'");
        target.mButtonDone = d_2.a(view, R.id.buttonDone, "field 'mButtonDone'", Button.class);
        buttonDoneView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClick();
            }
        });
        target.mIndicator = d_2.b(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    }

    @Override
    public void unbind() {
        WelcomeActivity t = this.target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        t.mViewPager = null;
        t.mButtonDone = null;
        t.mIndicator = null;

        ((ViewPager) viewPagerView).b(pageChangeListener);
        pageChangeListener = null;
        viewPagerView = null;

        buttonDoneView.setOnClickListener(null);
        buttonDoneView = null;

    }
}
