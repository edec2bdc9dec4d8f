package com.fenmedex.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import b.g.e.q;
import b.j.a.o_2;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.fenmedex.tiancheng.R;

import e.b.a.a.a_2;
import e.t.a.e_2;

import app.alarm.TimerData;
import app.base.ui.AutoRefreshFragment;

import g.b.n_2;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Shows an instant value and a total above four tabs. Each tab swaps in the hour, day, month or
 * year chart for the device.
 */
public class FragmentDeviceThermostatShowData extends AutoRefreshFragment {
    /**
     * Two of the three callbacks rebuild the child chart for the tab's position; the remaining one
     * does nothing.
     */
    public TabLayout.d_2 tabSelectedListener = new TabLayout.d_2() {
        @Override
        public void a(TabLayout.g_2 tab) {

        }

        @Override
        public void b(TabLayout.g_2 tab) {
            showTabFragment(FragmentDeviceThermostatShowData.this, tab.e);
        }

        @Override
        public void c(TabLayout.g_2 tab) {
            showTabFragment(FragmentDeviceThermostatShowData.this, tab.e);
        }
    };
    public TimerData device;
    public AutoRefreshFragment currentFragment = null;
    public Toolbar mToolbar;
    public TabLayout tabLayout;
    public TextView textViewInstance;
    public TextView textViewTotal;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_device_thermostat_data_show, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // device is read in onViewCreated, which runs before onResume. Requests start only when
        // the arguments held a device.
        if (device != null) {
            e_2<JSONObject> call = n_2.a(1L, 5000L, TimeUnit.MILLISECONDS)
                .e(ticker -> q.a(device.title)
                    .b(throwable -> {
                        q.a(requireContext(), throwable.getLocalizedMessage());
                    }).b())
                .a(q.a(this));
            call.a(this::showSummary, throwable -> q.a(requireContext(), throwable.getLocalizedMessage()));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        mToolbar.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            device = bundle.getParcelable("device");
        }

        tabLayout.a(tabSelectedListener);
        // Tabs are added in order hour, day, month, year. Positions 0 to 3 are the indices
        // showTabFragment switches on.
        a_2.a(tabLayout, R.string.label_hour_view, false);
        a_2.a(tabLayout, R.string.label_day_view, false);
        a_2.a(tabLayout, R.string.label_month_view, false);
        a_2.a(tabLayout, R.string.label_year_view, false);
        TabLayout.g_2 tab = tabLayout.c(0);
        if (tab != null) {
            tab.a();
        }
    }

    public final void showSummary(JSONObject rsp) {
        // A missing "key_P" shows as 0.
        int p = 0;
        if (rsp.has("key_P")) {
            p = rsp.optInt("key_P");
        }
        // A response can arrive after detaching, and getString needs a context.
        if (getContext() == null) {
            return;
        }
        textViewInstance.setText(getString(R.string.text_transform_int_null, p));
        int e = rsp.optInt("E_stats");
        // E_stats is in hundredths, so 1234 becomes 12.34.
        float convert = e / 100F;
        textViewTotal.setText(getString(R.string.text_transform_float_two_null, convert));
    }

    public static void showTabFragment(FragmentDeviceThermostatShowData f, int i) {
        if (f.device != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("device", f.device);
            // Positions outside 0 to 3 keep the previous currentFragment, which is then put in
            // again. With no device, nothing changes.
            switch (i) {
                case 3:
                    f.currentFragment = FragmentThermostatDataShowYear.newInstance(bundle);
                    break;
                case 2:
                    f.currentFragment = FragmentThermostatDataShowMonth.newInstance(bundle);
                    break;
                case 1:
                    f.currentFragment = FragmentThermostatDataShowDay.newInstance(bundle);
                    break;
                case 0:
                    f.currentFragment = FragmentThermostatDataShowHour.newInstance(bundle);
                    break;
            }
            if (f.currentFragment != null) {
                o_2 t = f.getChildFragmentManager().a();
                t.b(R.id.fragmentContainer, f.currentFragment);
                t.a();
            }
        }
    }
}
