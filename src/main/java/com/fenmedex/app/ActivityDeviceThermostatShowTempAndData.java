/*
 * Swaps a temperature fragment and a statistics fragment inside the fragment_show container,
 * driven by a two-button radio group. onCreate binds the views, registers the listener and then
 * checks a button, and that check loads the first fragment through switchFragment. Each new
 * fragment receives the launching intent's device parcelable through a shared Bundle.
 */
package com.fenmedex.app;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;

import app.base.ui.AutoRefreshFragment;
import app.base.ui.BaseActivity;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

/**
 * 数据统计
 */
public class ActivityDeviceThermostatShowTempAndData extends BaseActivity {

    public RadioGroup radioGroupShow;
    public RadioButton radioTemp;
    public RadioButton radioDate;
    public FrameLayout fragment_show;

    public AutoRefreshFragment currentFragment = null;

    /**
     * One Bundle is shared by every fragment this activity creates, and switchFragment rewrites
     * its device entry before each use.
     */
    public Bundle args = new Bundle();

    /**
     * Index 0 builds the temperature fragment and index 1 the statistics fragment. The replace
     * transaction swaps out whatever the container held, so only one of them is attached at a
     * time.
     */
    public static void switchFragment(ActivityDeviceThermostatShowTempAndData activity, int fragmentIndex) {
        activity.args.putParcelable("device", activity.getIntent().getParcelableExtra("device"));

        AutoRefreshFragment newFragment = null;
        switch (fragmentIndex) {
            case 0:
                newFragment = new FragmentDeviceThermostatShowTemp();
                newFragment.setArguments(activity.args);
                activity.currentFragment = newFragment;
                break;
            case 1:
                newFragment = new FragmentDeviceThermostatShowData();
                newFragment.setArguments(activity.args);
                activity.currentFragment = newFragment;
                break;
        }

        if (activity.currentFragment != null) {
            final FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_show, activity.currentFragment);
            transaction.commit();
        }
    }

    @Override
    public boolean shouldShowHomeAsUp() {
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_show_temp_and_data);
        ButterKnife.bind(this);


        // The listener must be registered before a button is checked below, otherwise the initial
        // check would load no fragment.
        radioGroupShow.setOnCheckedChangeListener(checkedChangeListener);

        // With onlyShowData set, checking radioDate fires the listener and loads fragment index 1,
        // while the hidden group leaves no way to switch back.
        if (getIntent().getBooleanExtra("onlyShowData", false)) {
            radioGroupShow.setVisibility(View.GONE);
            radioDate.setChecked(true);
            setTitle(getString(R.string.text_data_Statistics));
        } else {
            radioTemp.setChecked(true);
        }
    }

    public RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            switch (checkedId) {
                case R.id.radioDate:
                    switchFragment(ActivityDeviceThermostatShowTempAndData.this, 1);
                    break;
                case R.id.radioTemp:
                    switchFragment(ActivityDeviceThermostatShowTempAndData.this, 0);
                    break;
            }

            // After the switch, the checked button takes the theme primary color and the other one
            // turns white.
            if (radioTemp.isChecked()) {
                radioTemp.setTextColor(getResources().getColor(R.color.theme_color_primary));
                radioDate.setTextColor(Color.WHITE);
            } else {
                radioDate.setTextColor(getResources().getColor(R.color.theme_color_primary));
                radioTemp.setTextColor(Color.WHITE);
            }

        }
    };


}
