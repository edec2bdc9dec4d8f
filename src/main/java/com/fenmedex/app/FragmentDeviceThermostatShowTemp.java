/*
 * Shows a thermostat's minimum, maximum and average temperature above a tab bar of hour, day,
 * month and year views for one device. onViewCreated reads the device from the "device" parcelable
 * argument. onResume uses that device's title to request the temperature JSON and passes the
 * result to showTemp. Selecting a tab calls switchTab, which puts the matching child fragment into
 * fragmentContainer and gives it the same device. onResume relies on onViewCreated having set both
 * the bound views and device, and the fragment lifecycle runs onViewCreated first.
 */
package com.fenmedex.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import b.g.e.q;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.fenmedex.tiancheng.R;

import app.alarm.TimerData;
import app.base.ui.AutoRefreshFragment;

import org.json.JSONObject;

public class FragmentDeviceThermostatShowTemp extends AutoRefreshFragment {

    public Toolbar tb;

    public TabLayout tabLayout;

    public TextView textAverageTemp;

    public TextView textMinTemp;

    public TextView textMaxTemp;

    /**
     * Holds the fragment that switchTab last put in the container, and stays null until a tab is
     * first selected.
     */
    public AutoRefreshFragment currentTabFragment = null;

    /**
     * One Bundle is reused for every tab fragment, and switchTab rewrites its "device" entry
     * before each use.
     */
    public Bundle fragmentArgs = new Bundle();

    public TimerData device;

    /**
     * Reselecting the current tab also calls switchTab, so tapping it again replaces the child
     * with a new instance.
     */
    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            switchTab(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            switchTab(tab.getPosition());
        }
    };

    public FragmentDeviceThermostatShowTemp() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_thermostat_show_temp, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        //隐藏标题栏
        tb.setVisibility(View.GONE);

        Bundle args = getArguments();
        if (args != null) {
            device = args.getParcelable("device");
        }

        //tab切换监听
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        //tab初始化
        tabLayout.addTab(tabLayout.newTab().setText(R.string.label_hour_view), false);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.label_day_view), false);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.label_month_view), false);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.label_year_view), false);
        //选定默认tab
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        // The tabs were added unselected, so this explicit select is what fires the listener
        // registered above and loads the hour view through switchTab(0).
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The device title keys the request. The resulting JSON goes to showTemp, and a failure's
        // localized message is passed to q.a together with the activity.
        q.a(device.title)
                .as(q.a(this))
                .subscribe(this::showTemp,
                        e -> q.a(requireActivity(), e.getLocalizedMessage()));
    }

    public final void showTemp(JSONObject data) {
        // optInt gives 0 for a missing or non-numeric key, so absent fields are shown as 0.
        int mintemp = data.optInt("temp_min");
        int maxtemp = data.optInt("temp_max");
        textMinTemp.setText(String.valueOf(mintemp));
        textMaxTemp.setText(String.valueOf(maxtemp));
        // The average is the integer midpoint, truncated toward zero: min 18 and max 25 give 43/2
        // = 21, and min -3 and max 0 give -1.
        textAverageTemp.setText(String.valueOf((mintemp+maxtemp)/2));
    }

    private void switchTab(int position) {
        // This is rewritten on every switch so the new child always gets the current device.
        fragmentArgs.putParcelable("device", device);

        switch (position) {
            case 0:
                currentTabFragment = FragmentThermostatShowTempHour.newInstance(fragmentArgs);
                break;
            case 1:
                currentTabFragment = FragmentThermostatShowTempDay.newInstance(fragmentArgs);
                break;
            case 2:
                currentTabFragment = FragmentThermostatShowTempMonth.newInstance(fragmentArgs);
                break;
            case 3:
                currentTabFragment = FragmentThermostatShowTempYear.newInstance(fragmentArgs);
                break;
        }

        // Positions outside 0 to 3 match no case and leave currentTabFragment unchanged, so this
        // check only skips the commit while no tab fragment has been created yet.
        if (currentTabFragment != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // replace removes whatever tab fragment is already in the container, so only one
            // period view is shown at a time.
            ft.replace(R.id.fragmentContainer, currentTabFragment);
            ft.commit();
        }
    }
}
