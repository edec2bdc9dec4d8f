/*
 * Hosts a settings fragment that shows sound, vibrate and message switches and the current server
 * area, and toggles them on tap. The activity only inflates its layout and puts a new
 * SettingsFragment into it. The fragment loads country codes in onCreate, binds its views in
 * onViewCreated, and then listens to the default shared preferences, so any stored change runs
 * updateAreaDisplay again. The tap handlers flip a stored preference rather than the switch
 * itself. Turning messages on also binds the push account and reports it to the server, and
 * turning them off unregisters push.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.base.ui.BaseActivity;
import app.base.ui.CountryCodes;
import app.device2.Settings2;
import app.jsonrpc.JsonRpcClient;
import app.net.params.PlatformRequest;
import app.user.AuthStore;

import b.g.e.q;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;
import com.jaeger.library.StatusBarUtil;
import com.tencent.android.tpush.XGPushManager;

import com.orhanobut.logger.Logger;

import java.util.AbstractMap;

import org.json.JSONObject;

public class ActivityAPPSettings extends BaseActivity {

    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);
        ButterKnife.bind(this);

        // 加载 Fragment
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in settingsLayout and puts in a fresh
        // SettingsFragment instance.
        ft.replace(R.id.settingsLayout, new SettingsFragment());
        ft.commit();
    }

    public static class SettingsFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_app_settings, container, false);
        }

        public CountryCodes areaManager; //不在布局文件中

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The fragment lifecycle runs onCreate before onViewCreated, so areaManager is already
            // set when onViewCreated first calls updateAreaDisplay.
            areaManager = CountryCodes.load();
            areaManager.extraEntries.add(new AbstractMap.SimpleEntry<>("Auto", getString(R.string.common_text_auto)));
        }

        public SwitchCompat mSwitchSound;

        public SwitchCompat mSwitchVibrate;

        public View mViewLineArea;

        public TextView mTextViewAreaDetail;

        public SwitchCompat mSwitchMessage;

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            // Binding must happen before updateAreaDisplay, because that method writes to the
            // bound switches and text view.
            ButterKnife.bind(this, view);

            //向SharedPreferences 注册监听器，当有变化时，会回调onSharedPreferenceChang方法
            PreferenceManager.getDefaultSharedPreferences(requireContext()).registerOnSharedPreferenceChangeListener(this);

            // When the resource flag is false, the area line is only hidden: it stays bound and
            // its detail text is still filled.
            if (!getResources().getBoolean(R.bool.is_change_area_enabled)) {
                mViewLineArea.setVisibility(View.GONE);
            }

            updateAreaDisplay();
        }

        @Override
        public void onDestroyView() {
            //这里取消向SharedPreferences注册监听器，以防内存泄露
            PreferenceManager.getDefaultSharedPreferences(requireContext()).unregisterOnSharedPreferenceChangeListener(this);
            super.onDestroyView();
        }

        /**
         * Re-reads all three flags and the server code from Settings2 on every call, so it gives
         * the same result whichever preference key triggered it.
         */
        public final void updateAreaDisplay() {
            mSwitchSound.setChecked(Settings2.isSoundEnabled());
            mSwitchVibrate.setChecked(Settings2.isVibrateEnabled());
            mSwitchMessage.setChecked(Settings2.isMessageEnabled());

            String areaCode = Settings2.getServer();
            String displayName = areaManager.getName(areaCode);
            // TextUtils.isEmpty is true for both null and "", and either case shows the unknown
            // label. For code X, a lookup that finds nothing shows "<unknown> X", and a name Y
            // shows "Y X".
            mTextViewAreaDetail.setText(String.format("%s %s",
                    TextUtils.isEmpty(displayName) ? getString(R.string.common_unknown) : displayName,
                    areaCode));
        }

        public void onLineAreaClicked() {
            Intent intent = new Intent(requireContext(), ActivityAppSettingsGuide.class);
            // Passes isStartUpSetArea as false to the guide activity, so it opens from settings
            // and not as the startup step.
            intent.putExtra("isStartUpSetArea", false);
            startActivity(intent, null);
        }

        public void onLineSoundClicked() {
            // Only the stored value is flipped here. The switch shows the new value when
            // updateAreaDisplay next runs, for example from onSharedPreferenceChanged.
            final boolean isSoundOn = !Settings2.isSoundEnabled();
            Settings2.prefs.edit().putBoolean("settings_sound", isSoundOn).apply();
        }

        public void onLineVibrateClicked() {
            final boolean isVibrateOn = !Settings2.isVibrateEnabled();
            Settings2.prefs.edit().putBoolean("settings_vibrate", isVibrateOn).apply();
        }

        public void onLineXgClicked() {
            final boolean isMessageOn = !Settings2.isMessageEnabled();
            Settings2.prefs.edit().putBoolean("settings_message", isMessageOn).apply();
            // Both branches act on the value just written: when messages turn on, the account is
            // bound under the current user id, and when they turn off, push is unregistered.
            if (isMessageOn) {
                //注册信鸽,启用推送服务
                String accountId = AuthStore.SingletonHolder.instance.getUserId();
                XGPushManager.bindAccount(requireContext(), accountId);

                //向服务端上报信息
                JsonRpcClient.instance.call("message_mgr", "set_xg_info", new JSONObject(new PlatformRequest(accountId)))
                        .as(q.a(this))
                        .subscribe(result -> Logger.d("自有服务端注册信鸽：%s ", result.toString()), error -> Logger.d("自有服务端注册信鸽：%s ", error.toString()));

            } else {
                XGPushManager.unregisterPush(requireContext());
            }
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            // The changed key is ignored; every change refreshes the whole display.
            updateAreaDisplay();
        }
    }
}
