/*
 * Hosts two fragments behind a bottom navigation bar and switches between them by hiding and
 * showing inside one container. Each fragment is created only the first time its tab is chosen.
 * The fragments array is the shared state: showFragment fills it, onSaveInstanceState writes its
 * non-null entries into the saved bundle, and onCreate reads them back on recreation instead of
 * selecting the first tab. Status updates pushed to this screen are only logged.
 */
package com.fenmedex.app.device.airConditionerSocket.kp5c3;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenmedex.app.fragment.KP5C3HostSubDeviceFragment;
import com.fenmedex.tiancheng.R;

import com.orhanobut.logger.Logger;

import app.base.ui.BaseDeviceActivity2;
import app.ui.panel.KP5C3HostLinkageFragment;

import org.json.JSONObject;

/**
 * The activity is its own navigation listener, so every tap on a bottom item is routed to
 * onNavigationItemSelected.
 */
public class ActivityDeviceAirConditionerSocketKP5C3 extends BaseDeviceActivity2 implements BottomNavigationView.OnNavigationItemSelectedListener {

    public BottomNavigationView mBottomNavigationView;

    /**
     * Slot 0 holds the sub-device fragment and slot 1 the linkage fragment. Each slot stays null
     * until that tab is first shown, and the array length is the upper bound that showFragment
     * checks.
     */
    public Fragment[] fragments = new Fragment[2];

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, getToolbar());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_conditioner_socket_kp5c3);


        ButterKnife.bind(this);

        // The listener must be set before setSelectedItemId below, because that programmatic
        // selection relies on it to show the first tab.
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);

        getToolbar().setTitle(device7.subtitle);


        // After recreation the fragment manager restores the fragments itself. The references are
        // read back with the same keys onSaveInstanceState used, so showFragment reuses them
        // instead of adding duplicates.
        if (savedInstanceState != null) {

            FragmentManager fm = getSupportFragmentManager();

            for (int i = 0; i < fragments.length; i++) {

                fragments[i] = fm.getFragment(savedInstanceState, ActivityDeviceAirConditionerSocketKP5C3.class.getName() + i);

            }

        } else {
            // This runs only on first creation: selecting the sub-device item fires
            // onNavigationItemSelected, which calls showFragment(0).
            mBottomNavigationView.setSelectedItemId(R.id.menu_sub_device);
        }

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Returning true marks the tapped item as selected, while false for an unknown id leaves
        // the selection unchanged.
        switch (item.getItemId()) {
            case R.id.menu_sub_device:
                showFragment(0);
                return true;
            case R.id.menu_linkage:
                showFragment(1);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Makes the fragment at index the only visible one, creating and adding it first if needed.
     * For example, the first showFragment(1) creates the linkage fragment, stores it in slot 1,
     * adds it, shows it, and hides slot 0 if slot 0 exists.
     */
    public final void showFragment(int index) {

        // 防止角标越界
        if (index >= fragments.length) {
            Logger.e("序号越界了额！！！");
            return;
        }
        Fragment target = fragments[index];

        // 这个fragment没有初始化，先进行类的初始化
        if (target == null) {

            switch (index) {

                case 0: {
                    target = new KP5C3HostSubDeviceFragment();
                    Bundle bundle = new Bundle();
                    // The sub-device fragment receives the current device under the key "device".
                    bundle.putParcelable("device", device7);
                    target.setArguments(bundle);
                    break;
                }

                case 1: {
                    target = new KP5C3HostLinkageFragment();
                    Bundle bundle = new Bundle();
                    // The linkage fragment receives a bundle whose "param1" key maps to null.
                    bundle.putString("param1", null);
                    target.setArguments(bundle);
                    break;
                }

                default: {
                    Logger.w("fragment 不存在");
                    break;
                }

            }

            // Only the default branch leaves target null, and in that case nothing is stored or
            // shown.
            if (target == null) {
                return;
            }

            fragments[index] = target;

        }

        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction transaction = fm.beginTransaction();

        // 将要显示的 Fragment 如果还没有被添加，则进行添加到Activity中
        if (!target.isAdded()) {
            transaction.add(R.id.fragment, target);
        }

        // Every other created fragment is hidden. The menu visibility is switched with it, so only
        // the shown fragment contributes options menu items.
        for (Fragment value : fragments) {

            if (value == null) {
                continue;
            }

            if (value == target) {
                transaction.show(value);
                value.setMenuVisibility(true);
            } else {
                transaction.hide(value);
                value.setMenuVisibility(false);
            }

        }

        // commit schedules the transaction rather than running it immediately.
        transaction.commit();

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {

        FragmentManager fm = getSupportFragmentManager();

        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null) {

                // The key is the class name with the slot index appended, matching the keys read
                // in onCreate.
                fm.putFragment(outState, ActivityDeviceAirConditionerSocketKP5C3.class.getName() + i, fragments[i]);
            }
        }

        super.onSaveInstanceState(outState);
    }







    @Override
    public void onStatusUpdated(JSONObject status) {

        // Updates are written to the log and change nothing on screen.
        String text = "kp5c3 rsp:" + status.toString();

        Logger.d(text);

    }
}
