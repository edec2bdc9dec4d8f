/*
 * Binds WelcomeActivity's pager, Done button and indicator from the source view. Page selections
 * are forwarded to target.onPageSelected and debounced Done clicks to target.onClick. The raw
 * pager and button views and the page listener are kept in fields so unbind can detach the
 * listeners after the activity's own fields are cleared. The constructor must run first, and
 * unbind works only once; a second call throws.
 */
package com.fenmedex.app.activity;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

import me.relex.circleindicator.CircleIndicator;

public class WelcomeActivity_ViewBinding implements Unbinder {
    public WelcomeActivity target;

    public View viewPagerView;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public View buttonDoneView;

    public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.viewPager, "field 'mViewPager' and method 'onPageSelected'");
        target.mViewPager = Utils.castView(view, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        viewPagerView = view;
        // Only page selection is forwarded. Scroll callbacks are left empty because the activity
        // only needs to know which page is current.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                target.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int value) {

            }
        };
        ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
        // The same local view variable is reused for the button once the pager listener is
        // attached.
        view = Utils.findRequiredView(source, R.id.buttonDone, "field 'mButtonDone' and method 'onClick'");
        target.mButtonDone = Utils.castView(view, R.id.buttonDone, "field 'mButtonDone'", Button.class);
        buttonDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        // The indicator gets no listener, so unbind only nulls its field.
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    }

    @Override
    public void unbind() {
        WelcomeActivity t = this.target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here makes a repeated unbind throw before it reaches the listener
        // cleanup below.
        this.target = null;

        t.mViewPager = null;
        t.mButtonDone = null;
        t.mIndicator = null;

        ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
        // The listener is dropped only after removal from the pager. Removal needs the same
        // instance that was added in the constructor.
        pageChangeListener = null;
        viewPagerView = null;

        // Detaching the click listener stops later clicks from reaching an activity whose bindings
        // are cleared.
        buttonDoneView.setOnClickListener(null);
        buttonDoneView = null;

    }
}
