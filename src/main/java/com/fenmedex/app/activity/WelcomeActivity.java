/*
 * On launch, decides whether to show the welcome pager or to go straight to
 * ActivityAppSettingsGuide. It records version 251 on every launch. The welcome screens show only
 * when they are enabled and either this is the first launch or this is an important update from an
 * older version. The pager shows five full-screen images. The Done button appears only on the last
 * page, and tapping it opens the same guide screen.
 */
package com.fenmedex.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.ButterKnife;

import com.fenmedex.app.ActivityAppSettingsGuide;
import com.fenmedex.tiancheng.R;
import app.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class WelcomeActivity extends BaseActivity {

    /**
     * The images appear in this order, one page each.
     */
    public final int[] pageImages = new int[] {
            R.drawable.app_welcome_1,
            R.drawable.app_welcome_2,
            R.drawable.app_welcome_3,
            R.drawable.app_welcome_4,
            R.drawable.app_welcome_5
    };

    public ViewPager mViewPager;

    public CircleIndicator mIndicator;

    public Button mButtonDone;

    public BannerPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_FullScreen);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The previous version is read before it is overwritten below. A value of 0 means no
        // earlier launch stored one.
        int lastAppVersion = prefs.getInt("AppVersion", 0);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        // The version is saved before the decision, so later launches of this build treat it as
        // already seen.
        editor.putInt("AppVersion", 251);
        editor.apply();

        // && binds tighter than ||, so the rule is enabled AND (first run OR (newer AND
        // important)). For example, last 250 with important false gives false; last 0 gives true
        // if enabled; last 251 always gives false.
        boolean showWelcome = getResources().getBoolean(R.bool.is_welcome_enabled)
                && (lastAppVersion == 0
                || 251 > lastAppVersion
                && getResources().getBoolean(R.bool.is_important_update));

        if (!showWelcome) {
            startActivity(new Intent(this, ActivityAppSettingsGuide.class));
            finish();
            // Fade animations replace the default transition when skipping straight to the guide.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return;
        }

        List<View> views = new ArrayList<>();
        for (int pageImage : pageImages) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(pageImage);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            views.add(imageView);
        }
        pagerAdapter = new BannerPagerAdapter(views);

        mViewPager.setAdapter(pagerAdapter);
        mIndicator.setViewPager(mViewPager);
        // The indicator observes the adapter so its dots follow any change in the page count.
        pagerAdapter.registerDataSetObserver(mIndicator.getDataSetObserver());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called by the binding when a page is selected. With five pages, only position 4 satisfies
     * position + 1 == count. The visibility change is posted to the next animation frame.
     */
    public void onPageSelected(int position) {
        // 判断是否为尾部并显示“Done”按钮
        if (position + 1 == pagerAdapter.getCount()) {
            mButtonDone.postOnAnimation(() -> mButtonDone.setVisibility(View.VISIBLE));
        } else {
            mButtonDone.postOnAnimation(() -> mButtonDone.setVisibility(View.INVISIBLE));
        }
    }

    /**
     * The Done button's handler, wired by the binding. It leaves the same way as the skip path in
     * onCreate.
     */
    public void onClick() {
        startActivity(new Intent(this, ActivityAppSettingsGuide.class));
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Serves prebuilt page views, using each view itself as the page key, so isViewFromObject is a
     * plain identity check.
     */
    public static class BannerPagerAdapter extends PagerAdapter {

        public final List<View> views;

        public BannerPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            // Each page view is added at index 0 and fills the container.
            container.addView(view, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes by position from the same list, the counterpart of instantiateItem.
            container.removeView(views.get(position));
        }

    }

}
