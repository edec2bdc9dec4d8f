/*
 * Home screen whose bottom navigation bar switches among three fragments in the fragments array,
 * each created on first use; one transaction shows the chosen fragment and hides the rest. The
 * array is saved through the FragmentManager under keys of the class name plus index, and onCreate
 * reads it back from the same keys. Deep links are handled on create and on each new intent, and
 * an update check runs in onPostCreate.
 */
package com.fenmedex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenmedex.app.fragment.DashboardFragment;
import com.fenmedex.app.fragment.HomeFragment;
import com.fenmedex.app.fragment.NotificationFragment;
import com.fenmedex.tiancheng.R;

import app.common.core.base.deeplink.DeepLink;
import app.base.ui.BaseActivity;
import e.k.a.http.update.UpdateChecker;
import com.orhanobut.logger.Logger;

public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    public BottomNavigationView mBottomNavigationView;

    /**
     * Index 0 is home, 1 dashboard and 2 notifications; a slot stays null until its tab is first
     * shown or restored.
     */
    public Fragment[] fragments = new Fragment[3];

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true lets the bar mark the item as selected; other ids return false and change
        // nothing.
        switch (item.getItemId()) {
            case R.id.navigation_home:
                showFragment(0);
                return true;
            case R.id.navigation_dashboard:
                showFragment(1);
                return true;
            case R.id.navigation_notifications:
                showFragment(2);
                return true;
        }
        return false;
    }

    public final void showFragment(int index) {

        Fragment fragment = null;

        // An index of 3 or more logs an error and leaves fragment null, so the method returns
        // without a transaction.
        if (index >= fragments.length) {
            Logger.e("序号越界了额！！！");
        } else {
            fragment = fragments[index];
            //fragment还没有初始化
            if (fragment == null) {
                Bundle args;
                switch (index) {
                    case 0:
                        fragment = new HomeFragment();
                        args = new Bundle();
                        args.putString("param1", null);
                        fragment.setArguments(args);
                        break;
                    case 1:
                        fragment = new DashboardFragment();
                        args = new Bundle();
                        args.putString("param1", null);
                        fragment.setArguments(args);
                        break;
                    case 2:
                        fragment = new NotificationFragment();
                        args = new Bundle();
                        args.putString("param1", null);
                        fragment.setArguments(args);
                        break;
                    default:
                        Logger.w("fragment 不存在");

                }
                // Cached so later selections reuse the same instance and its state.
                fragments[index] = fragment;
            }
        }

        if (fragment == null) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Adding an already added fragment throws, so a restored or earlier shown fragment is only
        // shown.
        if (!fragment.isAdded()) {
            transaction.add(R.id.content, fragment);
        }

        // Every created slot is visited: with slots 0 and 1 created, selecting 1 shows 1 and hides
        // 0, and each visible hint is set to match.
        for (final Fragment it : fragments) {
            if (it != null) {
                if (it == fragment) {
                    transaction.show(it);
                    it.setUserVisibleHint(true);
                } else {
                    transaction.hide(it);
                    it.setUserVisibleHint(false);
                }
            }
        }
        transaction.commit();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        DeepLink.handle(this);
        ButterKnife.bind(this);

        // Set before the default selection below, because that selection goes through this
        // listener to create the home fragment.
        mBottomNavigationView.setOnNavigationItemSelectedListener(MainActivity.this);

        // After recreation only the saved references are looked up and no tab is selected again; a
        // missing key leaves its slot null.
        if (savedInstanceState != null) {
            // Restore the fragments saved in onSaveInstanceState
            FragmentManager fragmentManager = getSupportFragmentManager();
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = fragmentManager.getFragment(savedInstanceState, MainActivity.class.getName() + i);
            }
            return;
        }

        //默认显示首页
        mBottomNavigationView.setSelectedItemId(R.id.navigation_home);
    }

    @Override
    public boolean shouldShowHomeButton() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!moveTaskToBack(false)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DeepLink.handle(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fragments[i];
            if (fragment != null) {
                // Only created fragments are stored, under the same keys onCreate reads back.
                fragmentManager.putFragment(outState, MainActivity.class.getName() + i, fragment);
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        new UpdateChecker(this).checkUpdate();
    }
}
