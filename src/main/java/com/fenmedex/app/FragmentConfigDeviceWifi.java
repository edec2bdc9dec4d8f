/*
 * Collects a Wi-Fi SSID and password and starts ActivityAppSearchingDevice with them, plus the
 * current BSSID and a normal-mode flag chosen in an options-menu sheet. On every resume it checks
 * Wi-Fi, first requesting fine location on Android P and newer; it then fills the SSID from the
 * connected network or offers the Wi-Fi settings. onViewClicked dispatches the help, settings and
 * configure buttons by view ID. Between onViewCreated and onDestroyView it listens on EventBus: a
 * LogoutCompleteEvent shows a guide over the SSID row, and closing the password guide posts
 * LoginSuccessEvent.
 */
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

import com.binioter.guideview.GuideBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import b.g.e.q;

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
     * Set by the checkbox in the options sheet and passed along when the search starts; starts out
     * false.
     */
    public boolean normalMode = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_config_device_wifi, container, false);
        // The Unbinder from this bind is the one released in onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so guide events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_wifi_config_menu, menu);
    }

    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ConfigHelp:
                intent = new Intent(requireContext(), ActivityDeviceConfigHelp.class);
                startActivity(intent);
                break;
            case R.id.change_wifi:
                // 跳转到系统的网络设置界面
                intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
                break;
            case R.id.buttonConfig:
                String pwd = password.getText().toString();
                // An SSID made only of spaces counts as empty: an error is shown on the field and
                // nothing starts.
                if (TextUtils.isEmpty(ssid.getText().toString().trim())) {
                    ssid.requestFocus();
                    ssid.setError(getString(R.string.msg_error_cannot_be_empty));
                    return;
                }

                // An empty password is allowed but must be confirmed. The dialog cannot be
                // cancelled by back or outside taps, and only OK goes on to the search.
                if (TextUtils.isEmpty(pwd)) {
                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(requireContext());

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

        // Both values are sent untrimmed, although the SSID was validated after trimming.
        String ssid = this.ssid.getText().toString();
        String password = this.password.getText().toString();

        WifiInfo wifiInfo = ((WifiManager) requireContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        requireContext().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // If no connection info is available, the BSSID extra is the text "NULL".
        String BSSId = wifiInfo == null ? "NULL" : wifiInfo.getBSSID();
        Intent intent = new Intent();
        intent.setClass(requireContext(), ActivityAppSearchingDevice.class);
        intent.putExtra("apSsid", ssid);
        intent.putExtra("password", password);
        intent.putExtra("bssid", BSSId);
        // These extra keys must match the names that ActivityAppSearchingDevice reads.
        intent.putExtra("nomalMode", normalMode);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view is torn down, so no guide event arrives after that.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for this fragment's menu callbacks to be called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On Android P and newer the Wi-Fi check runs only after the permission request succeeds;
        // an error skips it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            new PermissionRequester().requestPermissions(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION).as(bindToDestroy())
                    .subscribe(v -> checkWifiStatus(),
                            throwable -> q.a(requireActivity(), throwable
                                    .getLocalizedMessage()));
        } else {
            checkWifiStatus();
        }
    }

    public final void checkWifiStatus() {
        WifiInfoHelper wifiInfoHelper = new WifiInfoHelper(requireActivity());
        // The field is filled only when Wi-Fi is on and has an IP; an empty SSID from the helper
        // leaves any typed text in place.
        if (wifiInfoHelper.isWifiEnabled() && isWifiConnected()) {
            String ssid_name = wifiInfoHelper.getSsid();
            if (!TextUtils.isEmpty(ssid_name)) {
                ssid.setText(ssid_name);
            }
            ssid.setOnKeyListener(null);
        }

        // Not connected means Wi-Fi off, or on without an IP address; the dialog shows again on
        // each resume until that changes.
        if (!isWifiConnected()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setTitle(R.string.dialog_title_tips);
            builder.setMessage(R.string.msg_error_wifi_not_open);
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                dialog.dismiss();
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            });
            builder.show();
        }
    }

    public final boolean isWifiConnected() {
        Context context = requireActivity();
        WifiManager wm = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wif = wm.getConnectionInfo();
        context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // An IP of 0 means no address is assigned, so Wi-Fi that is on but not associated counts
        // as not connected.
        int ip = wif == null ? 0 : wif.getIpAddress();

        return wm.isWifiEnabled() && (ip != 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowSsidGuideView(LogoutCompleteEvent event) {
        GuideBuilder seq = new GuideBuilder();
        // Highlights the SSID row with a dimmed backdrop; the visibility listener gets this
        // fragment so it can act when the guide closes.
        seq.setTargetView(mLayoutSsid);
        seq.setAlpha(150);
        seq.setHighTargetCorner(20);
        seq.setHighTargetPadding(10);
        seq.setOverlayTarget(false);
        seq.setOutsideTouchable(false);
        seq.setOnVisibilityChangedListener(new WifiDialogDismissListener(this));
        seq.addComponent(new SsidGuideView());
        seq.createGuide().show(requireActivity());
    }

    /**
     * Static entry to showPasswordGuide for callers that hold only the fragment.
     */
    public static void openPasswordGuide(FragmentConfigDeviceWifi fragment) {
        fragment.showPasswordGuide();
    }

    public final void showPasswordGuide() {
        GuideBuilder seq = new GuideBuilder();
        seq.setTargetView(password);
        seq.setAlpha(150);
        seq.setHighTargetCorner(20);
        seq.setHighTargetPadding(10);
        seq.setOverlayTarget(false);
        seq.setOutsideTouchable(false);
        seq.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() { }

            @Override
            public void onDismiss() {
                // Posting LoginSuccessEvent when the guide closes is its only effect; onShown does
                // nothing.
                EventBus.getDefault().post(new LoginSuccessEvent());
            }
        });
        seq.addComponent(new WifiPasswordGuideView());
        seq.createGuide().show(requireActivity());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.select_info_op) {
            View view =
                    View.inflate(requireContext(), R.layout.activity_config_device_popupwindow, null);

            final CheckBox normalWIFISSID = view.findViewById(R.id.normalWIFISSID);
            // The checkbox starts from the current normalMode and writes each change straight
            // back, so the flag changes even if the sheet is then closed with cancel.
            normalWIFISSID.setChecked(normalMode);

            final TextView cancel = view.findViewById(R.id.cancel);
            BottomSheetDialog bottomDialog = new BottomSheetDialog(requireContext(), 0);
            bottomDialog.setContentView(view);
            bottomDialog.show();
            cancel.setOnClickListener(v -> {
                bottomDialog.dismiss();
            });
            normalWIFISSID.setOnCheckedChangeListener((buttonView, isChecked) -> {
                normalMode = isChecked;
            });
        }

        // Returns false even after handling the info item.
        return false;
    }
}
