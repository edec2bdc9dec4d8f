package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import b.j.a.o_2;

import base.common.helper.AndroidLifecycle;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.fenmedex.tiancheng.R;

import e.m.a.b_2;

import g.b.n_2;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.base.ui.BaseActivity;
import app.alarm.TimerData;
import shared.ui.widget.tabs.StringUtils;

public class ActivityDeviceThermostatShowTemp extends BaseActivity {

    public TimerData device;
    public TabLayout mTabLayout;


    public TextView textMaxTemp;

    public TextView textMinTemp;

    public TextView textAverageTemp;


    @Override
    public void applyStatusBarColor() {
        b_2.a(ActivityDeviceThermostatShowTemp.this, 0, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_show_temp);
        ButterKnife.a(this);
        mTabLayout.a(tabSelectedListener);
        Intent intent = getIntent();
        device = intent.getParcelableExtra("device");
        // The tab order here must match the cases in showFragment: 0 hour, 1 day, 2 month, 3 year.
        StringUtils.a(mTabLayout, R.string.label_hour_view, false);
        StringUtils.a(mTabLayout, R.string.label_day_view, false);
        StringUtils.a(mTabLayout, R.string.label_month_view, false);
        StringUtils.a(mTabLayout, R.string.label_year_view, false);

        final int selectTabPosition;
        // Restores the tab saved in onSaveInstanceState. A fresh start opens the hour view.
        if (savedInstanceState != null) {
            selectTabPosition = savedInstanceState.getInt("position", 0);
        } else {
            selectTabPosition = 0;
        }

        // 根据传入的 position 选择一个 Tab
        TabLayout.g_2 tab = mTabLayout.c(selectTabPosition);
        if (null != tab) {
            tab.a();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is set up again on every resume. Each response goes to showTemperatures, and each
        // error's message is shown.
        n_2.a(1L, 5000L, TimeUnit.MILLISECONDS)
                .e(n -> AndroidLifecycle.a(device.title)
                        .b(e -> AndroidLifecycle.a(ActivityDeviceThermostatShowTemp.this, e.getLocalizedMessage()))
                        .b())
                .a(bindLifecycle()).a(this::showTemperatures,
                e -> {
                    AndroidLifecycle.a(ActivityDeviceThermostatShowTemp.this, e.getLocalizedMessage());
                });
    }

    @SuppressLint("DefaultLocale")
    public final void showTemperatures(JSONObject r) {
        // Missing keys read as 0.
        int max = r.optInt("temp_max");
        int min = r.optInt("temp_min");
        // The sum is cast before dividing so the half is kept: max 25 and min 20 give 22.5, not
        // 22.
        double avg = (double) (max + min) / 2;
        textMaxTemp.setText(String.valueOf(max));
        textMinTemp.setText(String.valueOf(min));
        textAverageTemp.setText(String.valueOf(avg));
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存当前选择的 position
        outState.putInt("position", mTabLayout.getSelectedTabPosition());
    }

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }

    public final TabLayout.d_2 tabSelectedListener = new TabLayout.d_2() {
        @Override
        public void a(TabLayout.g_2 tab) {
        }

        @Override
        public void b(TabLayout.g_2 tab) {
            showFragment(tab.e);
        }

        @Override
        public void c(TabLayout.g_2 tab) {
            showFragment(tab.e);
        }
    };

    /**
     * Each call builds a new fragment that carries the device. A position outside 0 to 3 leaves
     * the current fragment in place.
     */
    public final void showFragment(int position) {
        Fragment f = null;
        Bundle bundle = new Bundle();
        bundle.putParcelable("device", device);
        switch (position) {
            case 0:
                // 小时视图
                f = new FragmentThermostatShowTempHour();
                f.k(bundle);
                break;

            case 1:
                // 天视图
                f = new FragmentThermostatShowTempDay();
                f.k(bundle);
                break;
            case 2:
                // 月视图
                f = new FragmentThermostatShowTempMonth();
                f.k(bundle);
                break;

            case 3:
                // 年视图
                f = new FragmentThermostatShowTempYear();
                f.k(bundle);
                break;
        }

        if (null != f) {
            o_2 ft = h().a();
            ft.b(R.id.fragmentContainer, f);
            ft.a();
        }
    }

}
