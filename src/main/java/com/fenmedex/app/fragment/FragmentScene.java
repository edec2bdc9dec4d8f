/*
 * Shows a toolbar and a two-tab pager whose tabs hold a scene list and a scene-condition list as
 * child fragments. onViewCreated builds the tab list. On first start it creates fresh fragments;
 * after recreation it fetches the instances the child FragmentManager saved under getFragmentTag
 * keys. onSaveInstanceState writes those fragments back under the same keys, so a tab's index and
 * its key must stay in step. The same list feeds ScenePagerAdapter and is walked to pass
 * hidden-state changes on to each child.
 */
package com.fenmedex.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.base.ui.BaseFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.fenmedex.app.FragmentChildList;
import com.fenmedex.tiancheng.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentScene extends BaseFragment {

    public List<Pair<String, Fragment>> tabs;

    public TabLayout mTabLayout;

    public Toolbar mToolbar;

    public Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scene, container, false);
    }

    public ViewPager mViewPager;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding must come first, because mToolbar, mTabLayout and mViewPager stay null until
        // ButterKnife fills them.
        unbinder = ButterKnife.bind(this, view);

        AppCompatActivity activity = (AppCompatActivity) requireActivity();

        activity.setSupportActionBar(mToolbar);
        final ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        mTabLayout.setupWithViewPager(mViewPager);
        final FragmentManager fragmentManager = getChildFragmentManager();

        // The order of entries sets both the tab order and the index used in the save key:
        // position 0 is scenes, position 1 is conditions.
        tabs = new ArrayList<>();
        if (savedInstanceState == null) {
            String sceneTitle = getString(R.string.text_home_tab_bar_scene);
            Fragment sceneFragment = new FragmentChildList();
            sceneFragment.setArguments(new Bundle());
            tabs.add(new Pair<>(sceneTitle, sceneFragment));
            String conditionTitle = getString(R.string.text_condition);
            Fragment conditionFragment = new FragmentSceneCondition();
            conditionFragment.setArguments(new Bundle());
            tabs.add(new Pair<>(conditionTitle, conditionFragment));
        } else {
            // On restore, the instances kept by the child manager are reused instead of new ones;
            // the null checks further down cover a tab that comes back without a fragment.
            tabs.add(new Pair<>(getString(R.string.text_home_tab_bar_scene), fragmentManager.getFragment(savedInstanceState, getFragmentTag(0))));
            tabs.add(new Pair<>(getString(R.string.text_condition), fragmentManager.getFragment(savedInstanceState, getFragmentTag(1))));
        }
        // The adapter holds this same list, so its order is the pager's page order.
        mViewPager.setAdapter(new ScenePagerAdapter(fragmentManager, tabs));
    }

    @Override
    public void onHiddenChanged(boolean visible) {
        // Passes the flag this fragment received straight on to each child; tabs whose fragment is
        // null are skipped.
        for (Pair<String, Fragment> tab : tabs) {
            if (tab.second != null) {
                tab.second.onHiddenChanged(visible);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        final FragmentManager fragmentManager = getChildFragmentManager();
        // Keys are built from the loop index, so the restore in onViewCreated must read the same
        // positions, 0 and 1.
        for (int i = 0; i < tabs.size(); i++) {
            final Fragment fragment = tabs.get(i).second;
            if (fragment == null) {
                // skip tabs without a fragment
                continue;
            }

            fragmentManager.putFragment(
                    outState,
                    getFragmentTag(i),
                    fragment
            );
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bound views are released here; the tabs list and its fragments stay on the
        // fragment.
        unbinder.unbind();
    }

    /**
     * The key is the class name plus the tab index, e.g. "com.fenmedex.app.fragment.FragmentScene1"
     * for the conditions tab.
     */
    public final String getFragmentTag(int position) {
        return FragmentScene.class.getName() + position;
    }

    /**
     * Every method reads the shared list: getItem returns the pair's fragment, getPageTitle its
     * title and getCount the list size.
     */
    public static class ScenePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public List<Pair<String, Fragment>> pages;

        public ScenePagerAdapter(FragmentManager fm, List<Pair<String, Fragment>> pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position).second;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pages.get(position).first;
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }
}
