/*
 * Hosts the thermostat data screen: four tabs (hour, day, month, year) that swap a child chart
 * fragment, plus two summary text views kept current by polling. onViewCreated binds views, hides
 * the toolbar, reads the device from the arguments, adds the tabs unselected, then selects tab 0
 * so the listener loads the hour view. onResume, when a device is present, calls q.a(device.title)
 * on a 5-second interval and hands each JSON result to showSummary. A failed request is reported
 * and dropped, so polling continues.
 */
package com.fenmedex.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import b.g.e.q;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.fenmedex.tiancheng.R;

import com.uber.autodispose.ObservableSubscribeProxy;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.alarm.TimerData;
import app.base.ui.AutoRefreshFragment;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class FragmentDeviceThermostatShowData extends AutoRefreshFragment {
    /**
     * Selecting and reselecting a tab both rebuild the child fragment, so tapping the current tab
     * loads a fresh instance.
     */
    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            showTabFragment(FragmentDeviceThermostatShowData.this, tab.getPosition());
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            showTabFragment(FragmentDeviceThermostatShowData.this, tab.getPosition());
        }
    };
    public TimerData device;
    /**
     * The child fragment most recently created by showTabFragment.
     */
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
        if (device != null) {
            // First tick after 1 ms, then one every 5000 ms. flatMap lets a slow request overlap
            // the next tick.
            ObservableSubscribeProxy<JSONObject> call = Observable.interval(1L, 5000L, TimeUnit.MILLISECONDS)
                .flatMap(ticker -> q.a(device.title)
                    .doOnError(throwable -> {
                        // Reports each failed request's message before onErrorResumeNext turns
                        // that failure into an empty result, which keeps the interval running.
                        q.a(requireContext(), throwable.getLocalizedMessage());
                    }).toObservable().onErrorResumeNext(Observable.empty())).observeOn(AndroidSchedulers.mainThread())
                .as(q.a(this));
            call.subscribe(this::showSummary, throwable -> q.a(requireContext(), throwable.getLocalizedMessage()));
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

        // The listener is registered before the tabs are added with selected=false, so only the
        // explicit select of tab 0 below fires the first load.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.label_hour_view), false);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.label_day_view), false);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.label_month_view), false);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.label_year_view), false);
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        if (tab != null) {
            tab.select();
        }
    }

    public final void showSummary(JSONObject rsp) {
        int p = 0;
        // P defaults to 0 when "key_P" is absent, and optInt also gives 0 for non-numeric values.
        if (rsp.has("key_P")) {
            p = rsp.optInt("key_P");
        }
        // Skips the view updates when the fragment has no context, since poll results can arrive
        // after it detaches.
        if (getContext() == null) {
            return;
        }
        textViewInstance.setText(getString(R.string.text_transform_int_null, p));
        int e = rsp.optInt("E_stats");
        // E_stats is divided by 100, so 1234 is shown as 12.34 through the two-decimal string.
        float convert = e / 100F;
        textViewTotal.setText(getString(R.string.text_transform_float_two_null, convert));
    }

    /**
     * Positions 0 to 3 map to hour, day, month and year fragments, each given the device in a new
     * Bundle. Without a device nothing happens. Any other position keeps the previous
     * currentFragment, which is committed again.
     */
    public static void showTabFragment(FragmentDeviceThermostatShowData f, int i) {
        if (f.device != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("device", f.device);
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
                FragmentTransaction t = f.getChildFragmentManager().beginTransaction();
                // replace removes whatever child currently occupies fragmentContainer, and commit
                // applies the change asynchronously.
                t.replace(R.id.fragmentContainer, f.currentFragment);
                t.commit();
            }
        }
    }
}
