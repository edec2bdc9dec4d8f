package com.fenmedex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import b.j.a.h_2;
import b.j.a.o_2;

import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenmedex.app.fragment.DashboardFragment;
import com.fenmedex.app.fragment.HomeFragment;
import com.fenmedex.app.fragment.NotificationFragment;
import com.fenmedex.tiancheng.R;

import app.common.core.base.deeplink.DeepLink;
import app.base.ui.BaseActivity;
import e.k.a.http.update.UpdateChecker;
import e.p.a.e_2;

public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    public BottomNavigationView mBottomNavigationView;

    public Fragment[] fragments = new Fragment[3];

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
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

        if (index >= fragments.length) {
            e_2.b("序号越界了额！！！");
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
                        fragment.k(args);
                        break;
                    case 1:
                        fragment = new DashboardFragment();
                        args = new Bundle();
                        args.putString("param1", null);
                        fragment.k(args);
                        break;
                    case 2:
                        fragment = new NotificationFragment();
                        args = new Bundle();
                        args.putString("param1", null);
                        fragment.k(args);
                        break;
                    default:
                        e_2.d("fragment 不存在");

                }
                fragments[index] = fragment;
            }
        }

        if (fragment == null) {
            return;
        }

        o_2 transaction = h().a();

        if (!fragment.E()) {
            transaction.a(R.id.content, fragment);
        }

        for (final Fragment it : fragments) {
            if (it != null) {
                if (it == fragment) {
                    transaction.e(it);
                    it.g(true);
                } else {
                    transaction.c(it);
                    it.g(false);
                }
            }
        }
        transaction.a();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        DeepLink.handle(this);
        ButterKnife.bind(this);

        mBottomNavigationView.setOnNavigationItemSelectedListener(MainActivity.this);

        if (savedInstanceState != null) {
            // Restore the fragments saved in onSaveInstanceState
            h_2 fragmentManager = h();
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = fragmentManager.a(savedInstanceState, MainActivity.class.getName() + i);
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

        h_2 fragmentManager = h();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fragments[i];
            if (fragment != null) {
                fragmentManager.a(outState, MainActivity.class.getName() + i, fragment);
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
