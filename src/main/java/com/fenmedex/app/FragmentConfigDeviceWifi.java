package com.fenmedex.app;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.WifiDialogDismissListener;
import app.device.net.WifiInfoHelper;
import e.k.a.event.LoginSuccessEvent;
import e.k.a.event.LogoutCompleteEvent;
import app.base.ui.BaseFragment;
import app.guide.view.SsidGuideView;
import app.guide.view.WifiPasswordGuideView;
import e.k.a.http.PermissionRequester;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenmedex.tiancheng.R;

import e.d.a.a.e_2;
import e.j.a.a.p.a_2;

import l.a.a.c_2;
import l.a.a.l_2;

import org.greenrobot.eventbus.ThreadMode;

import support.lifecycle.util.AndroidLifecycle;

/**
 * Collects the Wi-Fi SSID and password and starts the device search screen with them.
 */
public class FragmentConfigDeviceWifi extends BaseFragment {

    public EditText ssid;
    public EditText password;
    public LinearLayout mLayoutSsid;
    public ImageView wifiState;
    public TextView tips;
    public Button changeWifi;
    public Button buttonConfig;
    public Button mConfigHelp;

    public Unbinder unbinder;

    /**
     * Toggled by the checkbox in the menu popup and forwarded under the extra key "nomalMode". The
     * receiver must use that exact spelling.
     */
    public boolean normalMode = false;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_config_device_wifi, container, false);
        // This Unbinder is the one released in S().
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        c_2.c().c(this);
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_wifi_config_menu, menu);
    }

    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ConfigHelp:
                intent = new Intent(p0(), ActivityDeviceConfigHelp.class);
                a(intent);
                break;
            case R.id.change_wifi:
                // 跳转到系统的网络设置界面
                intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                a(intent);
                break;
            case R.id.buttonConfig:
                String pwd = password.getText().toString();
                // The SSID is trimmed only for the emptiness check. The untrimmed text is what
                // gets sent.
                if (TextUtils.isEmpty(ssid.getText().toString().trim())) {
                    ssid.requestFocus();
                    ssid.setError(this.a(R.string.msg_error_cannot_be_empty));
                    return;
                }

                // An empty password goes ahead only after the user confirms the warning. Cancel
                // does nothing.
                if (TextUtils.isEmpty(pwd)) {
                    k_2.a_2 builder =
                            new k_2.a_2(p0());

                    builder.setTitle(R.string.dialog_title_warning);
                    builder.setMessage(R.string.msg_warning_wifi_password_empty);
                    builder.setCancelable(false);
                    builder.setNegativeButton(android.R.string.cancel, null);
                    builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        dialog.dismiss();
                        startSearchingDevice();
                    });
                    builder.show();
                } else {
                    startSearchingDevice();
                }
                break;
            default:
                break;
        }
    }

    // 跳转到设备搜索界面
    public final void startSearchingDevice() {

        String ssid = this.ssid.getText().toString();
        String password = this.password.getText().toString();

        WifiInfo wifiInfo = ((WifiManager) p0().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        p0().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // When there is no WifiInfo, the literal text "NULL" is sent as the BSSID.
        String BSSId = wifiInfo == null ? "NULL" : wifiInfo.getBSSID();
        Intent intent = new Intent();
        intent.setClass(p0(), ActivityAppSearchingDevice.class);
        intent.putExtra("apSsid", ssid);
        intent.putExtra("password", password);
        intent.putExtra("bssid", BSSId);
        intent.putExtra("nomalMode", normalMode);
        a(intent);
    }

    @Override
    public void S() {
        c_2.c().d(this);
        super.S();
        unbinder.unbind();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        d(true);
    }

    @Override
    public void b0() {
        super.b0();
        // On Android 9 and above, location permission is requested before reading Wi-Fi details.
        // If the request fails, only a message is shown and no check runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            new PermissionRequester().requestPermissions(o0(), Manifest.permission.ACCESS_FINE_LOCATION).as(bindToDestroy())
                    .subscribe(v -> checkWifiStatus(),
                            throwable -> AndroidLifecycle.showMessage(o0(), throwable
                                    .getLocalizedMessage()));
        } else {
            checkWifiStatus();
        }
    }

    public final void checkWifiStatus() {
        WifiInfoHelper wifiInfoHelper = new WifiInfoHelper(o0());
        // The SSID is filled in only when Wi-Fi is on and has an address. An empty SSID keeps
        // whatever the user typed.
        if (wifiInfoHelper.isWifiEnabled() && isWifiConnected()) {
            String ssid_name = wifiInfoHelper.getSsid();
            if (!TextUtils.isEmpty(ssid_name)) {
                ssid.setText(ssid_name);
            }
            ssid.setOnKeyListener(null);
        }

        // With no connection, a dialog offers to open the system Wi-Fi settings.
        if (!isWifiConnected()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(p0());
            builder.setTitle(R.string.dialog_title_tips);
            builder.setMessage(R.string.msg_error_wifi_not_open);
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                dialog.dismiss();
                a(new Intent(Settings.ACTION_WIFI_SETTINGS));
            });
            builder.show();
        }
    }

    public final boolean isWifiConnected() {
        Context context = o0();
        WifiManager wm = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wif = wm.getConnectionInfo();
        context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // An IP of 0 means no address has been assigned, which counts as not connected. Example:
        // associated but still waiting for DHCP gives ip 0, so the method returns false.
        int ip = wif == null ? 0 : wif.getIpAddress();

        return wm.isWifiEnabled() && (ip != 0);
    }

    /**
     * Runs on the main thread when a LogoutCompleteEvent is received.
     */
    @l_2(threadMode = ThreadMode.MAIN)
    public void onShowSsidGuideView(LogoutCompleteEvent event) {
        e_2 seq = new e_2();
        seq.a(mLayoutSsid);
        seq.a(150);
        seq.b(20);
        seq.c(10);
        seq.a(false);
        seq.a.g = false;
        seq.a(new WifiDialogDismissListener(this));
        seq.a(new SsidGuideView());
        seq.a().a(o0());
    }

    public static void openPasswordGuide(FragmentConfigDeviceWifi fragment) {
        fragment.showPasswordGuide();
    }

    public final void showPasswordGuide() {
        e_2 seq = new e_2();
        seq.a(password);
        seq.a(150);
        seq.b(20);
        seq.c(10);
        seq.a(false);
        seq.a.g = false;
        seq.a(new e_2.a_2() {
            @Override
            public void a() { }

            @Override
            public void onDismiss() {
                // Closing the password guide posts a LoginSuccessEvent.
                c_2.c().a(new LoginSuccessEvent());
            }
        });
        seq.a(new WifiPasswordGuideView());
        seq.a().a(o0());
    }

    @Override
    public boolean a(MenuItem item) {
        if (item.getItemId() == R.id.select_info_op) {
            View view =
                    View.inflate(p0(), R.layout.activity_config_device_popupwindow, null);

            final CheckBox normalWIFISSID = view.findViewById(R.id.normalWIFISSID);
            normalWIFISSID.setChecked(normalMode);

            final TextView cancel = view.findViewById(R.id.cancel);
            a_2 bottomDialog = new a_2(p0(), 0);
            bottomDialog.setContentView(view);
            bottomDialog.show();
            cancel.setOnClickListener(v -> {
                bottomDialog.dismiss();
            });
            normalWIFISSID.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // normalMode changes as soon as the box is toggled. Cancel only closes the sheet.
                normalMode = isChecked;
            });
        }

        // Returns false even when the info item was handled.
        return false;
    }
}
