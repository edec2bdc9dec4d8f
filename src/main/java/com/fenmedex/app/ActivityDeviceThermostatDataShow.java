/*
 * Shows energy readings for a thermostat device, with four tabs that swap in hour, day, month or
 * year chart fragments. onCreate registers the tab listener and then adds the tabs, so selecting
 * the saved or first tab loads its fragment through showFragment. While the screen is resumed,
 * refreshTask runs every 5000 ms; it makes a request for the device title and passes the result
 * JSON to showData, which fills the instant and total text views. onPause removes the pending
 * runs, and onResume starts them again.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import b.g.e.q;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import app.alarm.TimerData;
import app.base.ui.BaseActivity;
import com.fenmedex.tiancheng.R;

import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class ActivityDeviceThermostatDataShow extends BaseActivity {

    public TextView mTextViewInstance;
    public TextView mTextViewTotal;
    public TabLayout mTabLayout;
    public Handler handler;
    /**
     * Read from the "device" extra in onCreate; showFragment passes it on to each fragment, and
     * refreshTask uses its title.
     */
    public TimerData device;

    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, Color.TRANSPARENT, getToolbar());
    }

    /**
     * Tab positions 0 to 3 map to the hour, day, month and year fragments, each given the device
     * in a "device" argument; any other index leaves the current fragment in place.
     */
    public final void showFragment(int tabIndex) {

        Fragment fragment = null;
        Bundle bundle = new Bundle();
        bundle.putParcelable("device", device);

        switch (tabIndex) {
            case 0:
                fragment = new FragmentThermostatDataShowHour();
                fragment.setArguments(bundle);
                break;
            case 1:
                fragment = new FragmentThermostatDataShowDay();
                fragment.setArguments(bundle);
                break;
            case 2:
                fragment = new FragmentThermostatDataShowMonth();
                fragment.setArguments(bundle);
                break;
            case 3:
                fragment = new FragmentThermostatDataShowYear();
                fragment.setArguments(bundle);
                break;
            default:
                break;
        }

        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentContainer, fragment);
            transaction.commit();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_data_show);
        ButterKnife.bind(this);
        // The listener is added before the tabs, so the select() below reaches it and loads the
        // first fragment.
        mTabLayout.addOnTabSelectedListener(tabListener);

        Intent intent = getIntent();
        device = intent.getParcelableExtra("device");

        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.label_hour_view), false);
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.label_day_view), false);
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.label_month_view), false);
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.label_year_view), false);
        // After a recreation the tab saved under "position" is selected again; otherwise tab 0 is
        // used, and an index with no tab leaves no fragment shown.
        int currentTabIndex = savedInstanceState != null ? savedInstanceState.getInt("position", 0) : 0;
        TabLayout.Tab currentTab = mTabLayout.getTabAt(currentTabIndex);
        if (currentTab != null) {
            currentTab.select();
        }

        handler = new Handler();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing all callbacks stops refreshTask from posting itself again while the screen is
        // paused.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume runs one refresh at once, and refreshTask then schedules the next ones
        // itself.
        handler.post(refreshTask);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        int currentTabIndex = mTabLayout.getSelectedTabPosition();
        outState.putInt("position", currentTabIndex);
    }

    public void onSubscribe(io.reactivex.disposables.Disposable disposable) throws Exception {
        showLoading2();
    }

    public void onError(Throwable throwable) throws Exception {
        q.a(this, throwable.getLocalizedMessage());
    }

    @SuppressLint("DefaultLocale")
    public final void showData(JSONObject json) {
        int instantValue;
        // A response without "key_P" shows 0 instead of an old value.
        if (json.has("key_P")) {
            instantValue = json.optInt("key_P");
            String msgView = "success: this is success to instantValue=" + instantValue;
            Logger.d(msgView);
        } else {
            instantValue = 0;
            String msgView = "success: this is error to instantValue";
            Logger.d(msgView);
        }
        mTextViewInstance.setText(getString(R.string.text_transform_int_null, instantValue));
        int totalValue = json.optInt("E_stats");
        // "E_stats" is shown divided by 100 as a float, so 1234 becomes 12.34, and a missing key
        // shows 0.
        mTextViewTotal.setText(getString(R.string.text_transform_float_two_null, (float) totalValue / 100));
    }

    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            q
                    .a(device.title)
                    .doOnSubscribe(ActivityDeviceThermostatDataShow.this::onSubscribe)
                    .doFinally(ActivityDeviceThermostatDataShow.this::hideLoading2)
                    .as(bindUntilDestroy())
                    .subscribe(ActivityDeviceThermostatDataShow.this::showData, ActivityDeviceThermostatDataShow.this::onError);
            // The next run is scheduled every time, whether or not the request succeeds, so
            // polling continues until onPause removes it.
            handler.postDelayed(this, 5000);
        }
    };

    public final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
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
}
