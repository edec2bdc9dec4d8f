/*
 * Region picker. onCreate decides whether the screen is needed at all and fills a single-choice
 * list with CountryCodes names. In start-up mode it offers the device locale's country in a
 * dialog. Submitting a search filters that same adapter. Done maps the checked name to a code,
 * stores it and moves on to LoginActivity, while back in start-up mode sends the task to the
 * background instead of returning.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import b.g.e.q;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.activity.LoginActivity;
import com.fenmedex.tiancheng.R;
import com.jaeger.library.StatusBarUtil;

import app.base.ui.BaseActivity;
import app.base.ui.CountryCodes;
import app.device2.Settings2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Lets the user pick a server region. The region's code goes into Settings2.prefs and the
 * settings_server_set flag into the default shared preferences, then LoginActivity opens.
 */
public class ActivityAppSettingsGuide extends BaseActivity implements
        SearchView.OnQueryTextListener {

    @BindView(R.id.listView)
    public ListView mListView;
    @BindView(R.id.serverSearch)
    public SearchView mSearchView;
    /**
     * Loaded in onCreate. Its names are both the list items and the keys used to find a region
     * code.
     */
    public CountryCodes serverRegistry;
    /**
     * Defaults to true when the extra is absent. It controls the auto-skip, the region dialog,
     * back handling and the up arrow.
     */
    public boolean startUpMode;

    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, getToolbar());
    }

    /**
     * Matches the locale's display country against the list names. On OK it clears any filter and,
     * only when that name is found, checks and scrolls to it. A localized country name that is not
     * in the list leaves nothing checked.
     */
    public final void showRegionDialog() {
        String currentCountry = Locale.getDefault().getDisplayCountry();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_title_tips);
        builder.setCancelable(false);
        String message = getString(R.string.msg_settings_notice_region, currentCountry);
        builder.setMessage(message);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            int newPosition =
                    ActivityAppSettingsGuide.this
                            .serverRegistry
                            .getNames()
                            .indexOf(currentCountry);

            ((ArrayAdapter<?>) mListView.getAdapter()).getFilter().filter(null, count -> {
                if (newPosition >= 0) {
                    mListView.setItemChecked(newPosition, true);
                    mListView.setSelection(newPosition);
                }
            });
            dialog.dismiss();
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // Start-up mode keeps this activity and moves the whole task to the background instead of
        // finishing.
        if (startUpMode) {
            moveTaskToBack(false);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.btnDone)
    public void onButtonDoneClick() {

        // getCheckedItemPosition returns -1 when nothing is checked, for example after the detect
        // menu item or a search submit has cleared choices.
        int position = mListView.getCheckedItemPosition();
        if (position < 0) {
            q.a(
                    this,
                    getString(R.string.msg_settings_require_server));
            return;
        }

        // Read through the adapter as currently filtered, so the name is the one on the checked
        // visible row.
        String name = mListView.getItemAtPosition(position).toString();
        String server = serverRegistry.nameToCode.get(name);

        // Fall back to searching the code entries by display name
        if (server == null) {
            // Linear scan: the first entry whose value equals the name supplies its key as the
            // code.
            Iterator<Map.Entry<String, String>> iterator = serverRegistry.extraEntries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (name.equals(entry.getValue())) {
                    server = entry.getKey();
                    break;
                }
            }
        }

        // Both a null and an empty lookup result store "Auto".
        String serverCode = TextUtils.isEmpty(server) ? "Auto" : server;

        // Two stores are involved: the code goes to Settings2.prefs, while the flag goes to the
        // default preferences that onCreate checks before skipping this screen.
        Settings2.prefs.edit().putString("settings_server", serverCode).apply();

        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(this).edit();
        prefs.putBoolean("settings_server_set", true);
        prefs.apply();

        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startUpMode = getIntent().getBooleanExtra("isStartUpSetArea", true);

        if (startUpMode) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // Skips straight to LoginActivity when a region has already been saved or the build
            // disables changing it. The return keeps setContentView and the bindings from running.
            if (prefs.getBoolean("settings_server_set", false) || !getResources().getBoolean(R.bool.is_change_area_enabled)) {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                return;
            }
        }


        setContentView(R.layout.activity_app_settings_guide);
        ButterKnife.bind(this);
        mSearchView.setOnQueryTextListener(this);
        //SearchView圆角去除
        Class<?> argClass = mSearchView.getClass();
        // Reaches the private mSearchPlate field by reflection. If no field has that name, the
        // exception is only printed and the default background stays.
        try {
            Field ownField = argClass.getDeclaredField("mSearchPlate");
            ownField.setAccessible(true);
            View mView = (View) ownField.get(mSearchView);
            mView.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }


        serverRegistry = CountryCodes.load();

        // Single-choice mode is what lets onButtonDoneClick read the picked row through
        // getCheckedItemPosition.
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(
                        this,
                        android.R.layout.simple_list_item_single_choice,
                        serverRegistry.getNames());
        mListView.setAdapter(adapter);

        // Outside start-up mode the current server's name is pre-checked. A code with no matching
        // name gives index -1, which falls back to row 0.
        if (!startUpMode) {
            ArrayList<String> namesList = serverRegistry.getNames();
            String currentValue = Settings2.getServer();

            String currentLabel = serverRegistry.getName(currentValue);

            int index = namesList.indexOf(currentLabel);
            if (index < 0) {
                index = 0;
            }

            mListView.setItemChecked(index, true);
            mListView.setSelection(index);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(!startUpMode);
        }
        if (startUpMode) {
            showRegionDialog();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_app_settings_guide, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The detect item empties the query, drops focus and clears the checked row, then shows
        // the locale dialog again.
        if (item.getItemId() == R.id.menu_detect) {
            mSearchView.setQuery(null, true);
            mSearchView.clearFocus();
            mListView.clearChoices();

            showRegionDialog();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        mListView.clearChoices();
        ((ArrayAdapter<?>) mListView.getAdapter()).getFilter().filter(query);
        return true;
    }
}
