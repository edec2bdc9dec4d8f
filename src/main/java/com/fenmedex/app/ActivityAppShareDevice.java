package com.fenmedex.app;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import b.j.a.h_2;
import b.j.a.n_2;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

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
     * Pager adapter over a fixed fragment list. The page count is the list size, and every page
     * title is an empty string.
     */
    public class ShareDevicePagerAdapter extends n_2 {
        public List<Fragment> fragments;

        public ShareDevicePagerAdapter(h_2 fm, List<Fragment> datas) {
            super(fm);
            this.fragments = datas;
        }

        @Override
        public CharSequence a(int position) {
            return "";
        }

        @Override
        public int a() {
            return this.fragments.size();
        }
    }

    @Override
    public void applyStatusBarColor() {
        e.m.a.b_2.a(this, 0, null);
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
        // The order must stay share then accept, because the radio listener maps share to page 0
        // and accept to page 1.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FragmentShareDeviceShare());
        fragments.add(new FragmentShareDeviceAccept());
        // Checking this button fires the group listener before the pager has an adapter.
        mRadioShare.setChecked(true);
        ShareDevicePagerAdapter adapter = new ShareDevicePagerAdapter(h(), fragments);
        mViewPager.setAdapter(adapter);
        // Page 0 is set again here because the adapter now exists. The same change made from
        // setChecked above happened while the pager had no adapter.
        mViewPager.setCurrentItem(0);
        mViewPager.a(new ShareViewPagerListener(this));
    }
}
