/*
 * Shows a device's temperatures in four tabs, hour, day, month and year, each replacing the
 * content container with a new fragment that receives the device from the launching intent. While
 * resumed it polls the device every five seconds and writes the reported maximum, the minimum and
 * their mean into three text views. The selected tab is saved across recreation and selected again
 * in onCreate, which reaches showFragment through tabSelectedListener.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import b.g.e.q;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.fenmedex.tiancheng.R;

import com.jaeger.library.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.base.ui.BaseActivity;
import app.alarm.TimerData;
import app.util.StringUtils;

public class ActivityDeviceThermostatShowTemp extends BaseActivity {

    /**
     * Read from the "device" extra; its title drives the polling and the whole object is passed to
     * each fragment.
     */
    public TimerData device;
    public TabLayout mTabLayout;


    public TextView textMaxTemp;

    public TextView textMinTemp;

    public TextView textAverageTemp;


    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(ActivityDeviceThermostatShowTemp.this, 0, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_show_temp);
        ButterKnife.bind(this);
        // Registered before the tabs are added and one is selected, so that selection already
        // shows its fragment.
        mTabLayout.addOnTabSelectedListener(tabSelectedListener);
        Intent intent = getIntent();
        device = intent.getParcelableExtra("device");
        StringUtils.a(mTabLayout, R.string.label_hour_view, false);
        StringUtils.a(mTabLayout, R.string.label_day_view, false);
        StringUtils.a(mTabLayout, R.string.label_month_view, false);
        StringUtils.a(mTabLayout, R.string.label_year_view, false);

        // Restores the tab stored by onSaveInstanceState; a fresh start uses tab 0, the hour view.
        final int selectTabPosition;
        if (savedInstanceState != null) {
            selectTabPosition = savedInstanceState.getInt("position", 0);
        } else {
            selectTabPosition = 0;
        }

        // 根据传入的 position 选择一个 Tab
        TabLayout.Tab tab = mTabLayout.getTabAt(selectTabPosition);
        if (null != tab) {
            tab.select();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // First poll after 1 ms, then every 5000 ms. A failed poll shows its error and completes
        // empty, so one failure does not end the interval.
        Observable.interval(1L, 5000L, TimeUnit.MILLISECONDS)
                .flatMapMaybe(n -> q.a(device.title).observeOn(AndroidSchedulers.mainThread())
                        .doOnError(e -> q.a(ActivityDeviceThermostatShowTemp.this, e.getLocalizedMessage()))
                        .toMaybe().onErrorComplete())
                .observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle()).subscribe(this::showTemperatures,
                e -> {
                    q.a(ActivityDeviceThermostatShowTemp.this, e.getLocalizedMessage());
                });
    }

    @SuppressLint("DefaultLocale")
    public final void showTemperatures(JSONObject r) {
        // Missing keys read as 0. The sum is cast to double before halving, so 21 and 18 give 19.5
        // rather than 19.
        int max = r.optInt("temp_max");
        int min = r.optInt("temp_min");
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

    /**
     * Both selecting and reselecting a tab build its fragment anew.
     */
    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            showFragment(tab.getPosition());
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            showFragment(tab.getPosition());
        }
    };

    /**
     * Positions 0 to 3 map to the hour, day, month and year fragments; any other position leaves f
     * null and the container is left unchanged. Replacing the container drops whichever fragment
     * was shown before.
     */
    public final void showFragment(int position) {
        Fragment f = null;
        Bundle bundle = new Bundle();
        bundle.putParcelable("device", device);
        switch (position) {
            case 0:
                // 小时视图
                f = new FragmentThermostatShowTempHour();
                f.setArguments(bundle);
                break;

            case 1:
                // 天视图
                f = new FragmentThermostatShowTempDay();
                f.setArguments(bundle);
                break;
            case 2:
                // 月视图
                f = new FragmentThermostatShowTempMonth();
                f.setArguments(bundle);
                break;

            case 3:
                // 年视图
                f = new FragmentThermostatShowTempYear();
                f.setArguments(bundle);
                break;
        }

        if (null != f) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragmentContainer, f);
            ft.commit();
        }
    }

}
