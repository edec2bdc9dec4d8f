/*
 * Screen with two pages: sharing devices and accepting shares. A ViewPager shows two fragments,
 * and a RadioGroup acts as its tab bar. Checking a radio button moves the pager to the matching
 * index. Page changes go to a ShareViewPagerListener that holds this activity. The view fields are
 * filled by ActivityAppShareDevice_ViewBinding during ButterKnife.bind, so onCreate has to bind
 * before it touches any of them.
 */
package com.fenmedex.app;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;
import com.jaeger.library.StatusBarUtil;

import app.ShareViewPagerListener;
import app.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityAppShareDevice extends BaseActivity {

    public RadioButton mRadioAccept;

    public RadioGroup mRadioGroup;

    public RadioButton mRadioShare;

    public ViewPager mViewPager;

    public TextView batch;

    /**
     * Pages come straight from the supplied list, so the page count is the list size and page i is
     * list element i. Every page title is an empty string.
     */
    public class ShareDevicePagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;

        public ShareDevicePagerAdapter(FragmentManager fm, List<Fragment> datas) {
            super(fm);
            this.fragments = datas;
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }
    }

    @Override
    public void applyStatusBarColor() {
        // Makes the status bar translucent with alpha 0 and passes no view to offset below it.
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public boolean shouldShowHomeAsUp() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_share_device);
        ButterKnife.bind(this);

        // Each radio button selects its page: share first, accept second
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioAccept:
                        mViewPager.setCurrentItem(1);
                        return;
                    case R.id.radioShare:
                        mViewPager.setCurrentItem(0);
                        return;
                    default:
                        return;
                }
            }
        });
        // The insertion order fixes the page indices the radio listener relies on: index 0 is the
        // share fragment and index 1 is the accept fragment.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FragmentShareDeviceShare());
        fragments.add(new FragmentShareDeviceAccept());
        // The listener is already registered, so checking the share button here calls
        // setCurrentItem(0) while the pager still has no adapter. The explicit setCurrentItem(0)
        // after setAdapter is what actually selects the first page.
        mRadioShare.setChecked(true);
        ShareDevicePagerAdapter adapter = new ShareDevicePagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        // Pager changes are reported to ShareViewPagerListener, which receives this activity.
        mViewPager.addOnPageChangeListener(new ShareViewPagerListener(this));
    }
}
