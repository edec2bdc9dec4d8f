/*
 * Collects Wi-Fi credentials for setting up a camera's network connection. On each resume it first
 * requests fine location on Android P and later, then checks Wi-Fi: when connected it fills in the
 * SSID field, and when not connected it offers to open the system Wi-Fi settings. onScanConfirmed
 * passes the entered text to startScanConfig, which packs SSID, password and a type number into
 * one string and opens the scan-code activity with it.
 */
package com.fenmedex.app.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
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
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import b.g.e.q;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base.ui.BaseFragment;
import app.device.net.WifiInfoHelper;
import e.k.a.http.PermissionRequester;

import com.fenmedex.app.ActivityDeviceConfigHelp;
import com.fenmedex.app.device.c1Camera.ActivityScanCodeConfigNet;

import java.util.Locale;

public class FragmentConfigCameraDevice extends BaseFragment {

    /**
     * Set in onViewCreated and released in onDestroyView before the superclass call.
     */
    public Unbinder unbinder;

    public EditText ssid;
    public EditText password;

    public interface ConfigHost {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(com.fenmedex.tiancheng.R.layout.fragment_config_camera_device, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
        }
        // Without this flag onCreateOptionsMenu is never called and the help item does not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On P and later the Wi-Fi check runs only after the permission request emits; an error
        // passes its message to the error handler and skips the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            new PermissionRequester()
                    .requestPermissions(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    .as(this.<Boolean>bindToLifecycle())
                    .subscribe(granted -> checkWifiState(), e -> q.a(requireActivity(), e.getLocalizedMessage()));
        } else {
            checkWifiState();
        }
    }

    public void onButtonChangeWifiClicked() {
        Intent wifiIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(wifiIntent, null);
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ConfigHost) {
            ConfigHost host = (ConfigHost) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public final void startScanConfig(String ssid, String password, int encrypt) {
        Intent intent = new Intent(requireContext(), ActivityScanCodeConfigNet.class);
        // E.g. SSID "Home", password "abc", type 0 gives "SSID=Home,PWD=abc,TYPE=0"; the default
        // locale decides the digits used for %d.
        intent.putExtra("code", String.format(Locale.getDefault(), "SSID=%s,PWD=%s,TYPE=%d", ssid, password, encrypt));
        startActivity(intent, null);
    }

    public final void checkWifiState() {
        WifiInfoHelper helper = new WifiInfoHelper(requireActivity());
        // The field is prefilled only when Wi-Fi is enabled and connected; an empty SSID leaves
        // whatever the user typed.
        if (helper.isWifiEnabled() && isWifiConnected()) {
            String ssidValue = helper.getSsid();
            if (!TextUtils.isEmpty(ssidValue)) {
                ssid.setText(ssidValue);
            }
            ssid.setOnKeyListener(null);
        }

        // Checked separately from the prefill; when disconnected, the dialog's OK button opens the
        // system Wi-Fi settings.
        if (!isWifiConnected()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setTitle(com.fenmedex.tiancheng.R.string.dialog_title_tips);
            builder.setMessage(com.fenmedex.tiancheng.R.string.msg_error_wifi_not_open);
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                dialog.dismiss();
                Intent wifiIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(wifiIntent, null);
            });
            builder.show();
        }
    }

    /**
     * Counts as connected only when Wi-Fi is enabled and the reported IPv4 address is non-zero;
     * missing connection info is treated as address 0, so enabled but not associated gives false.
     */
    public final boolean isWifiConnected() {
        Context context = requireActivity();
        WifiManager wifiMan = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInf = wifiMan.getConnectionInfo();
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        int ipAddress = wifiInf == null ? 0 : wifiInf.getIpAddress();
        return wifiMan.isWifiEnabled() && ipAddress != 0;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.fenmedex.tiancheng.R.menu.menu_camera_wifi_config_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The help item opens the configuration help screen; both paths return false.
        if (item.getItemId() == com.fenmedex.tiancheng.R.id.help) {
            startActivity(new Intent(requireActivity(), ActivityDeviceConfigHelp.class), null);
            return false;
        }
        return false;
    }

    /**
     * Called with the entered credentials; the encryption type is always passed as 0.
     */
    public void onScanConfirmed(String ssidText, String passwordText, DialogInterface dialog, int which) {
        dialog.dismiss();
        startScanConfig(ssidText, passwordText, 0);
    }

}
