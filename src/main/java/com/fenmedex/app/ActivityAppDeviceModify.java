/*
 * Lets the user rename one device. onCreate reads the device id, current name and operation from
 * the intent extras, and shows the name field only for the change_name operation. onClick sends
 * the new name through q.a, updates the shared FragmentAppDeviceCenter.devicesById entry, and
 * returns sn and name to the caller before finishing. The binding class wires
 * deviceNameAfterTextChanged as the field's text watcher and onClick as the button handler, and
 * onEditorAction routes the keyboard Done key into that same button.
 */
package com.fenmedex.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import b.g.e.q;
import common.widget.helper.AccessibilityHelper;

import butterknife.ButterKnife;

import com.fenmedex.app.fragment.FragmentAppDeviceCenter;
import com.fenmedex.tiancheng.R;

import app.base.ui.BaseActivity;
import app.alarm.TimerData;
import app.user.AuthStore;
import app.util.ActivityUtils;
import app.util.StringUtils;
import com.orhanobut.logger.Logger;

public class ActivityAppDeviceModify extends BaseActivity implements TextView.OnEditorActionListener {

    /**
     * Assigned by ButterKnife.bind in onCreate; null before that and after unbind.
     */
    public EditText mInputLayoutDeviceName;

    /**
     * Stays null when the launching intent has no extras or no dev_id.
     */
    public String deviceId;

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBar(this, Color.TRANSPARENT, getToolbar());
    }

    public void deviceNameAfterTextChanged(Editable s) {
        String c = s.toString().trim();
        // getBytes uses the platform default charset, UTF-8 on Android, so the limit counts bytes
        // rather than characters: ten three-byte CJK characters make exactly 30 and pass, while an
        // eleventh makes 33 and triggers the rewrite.
        if (c.getBytes().length > 30) {
            // shorten to 30 bytes
            c = q.b(c, 30);
            // Writing the text back fires afterTextChanged again; that nested call does nothing
            // more once the trimmed text is within 30 bytes.
            mInputLayoutDeviceName.setText(c);
            mInputLayoutDeviceName.setSelection(c.length());
        }
    }

    public void onClick() {
        String newDevName = StringUtils.getText(mInputLayoutDeviceName);
        // Refuses to rename a device that is no longer in the shared cache, before any validation
        // or request.
        if (!FragmentAppDeviceCenter.devicesById.containsKey(deviceId)) {
            String message = getString(R.string.msg_device_not_existed);
            q.a(this, message);
            return;
        }

        // The rename path runs only when onCreate made the field visible for change_name;
        // otherwise the click has no effect.
        if (mInputLayoutDeviceName.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(newDevName)) {
                mInputLayoutDeviceName.setError(getString(R.string.msg_error_name_too_short));
                mInputLayoutDeviceName.requestFocus();
                return;
            }
            q.a(AuthStore.instance.getUserId(), deviceId, newDevName).doOnSubscribe(subscription -> {
                AccessibilityHelper.hideKeyboard(this);
                showLoading2();
            }).doFinally(this::hideLoading2).as(this.<org.json.JSONObject>bindUntilDestroy()).subscribe(output -> {
                // Updates the cached device so that code reading devicesById sees the new subtitle
                // without a reload.
                final TimerData topic1 = FragmentAppDeviceCenter.devicesById.get(deviceId);
                if (topic1 != null) {
                    topic1.subtitle = newDevName;
                    FragmentAppDeviceCenter.devicesById.put(deviceId, topic1);
                }
                Intent intent = new Intent();
                intent.putExtra("sn", deviceId);
                intent.putExtra("name", newDevName);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }, e -> {
                q.a(this, e.getLocalizedMessage());
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 界面初始化
        setContentView(R.layout.activity_app_device_modify);
        ButterKnife.bind(this);

        mInputLayoutDeviceName.setOnEditorActionListener(this);
        // 提取传参
        Bundle data = getIntent().getExtras();
        // Without extras, deviceId stays null and the name field keeps its layout visibility.
        if (data == null) {
            return;
        }
        String sn = data.getString("dev_id", null);
        if (sn != null) {
            deviceId = sn;
            Logger.t("ActivityAppDeviceModify").d(deviceId);
        }

        String devName = data.getString("dev_name", null);
        String op = data.getString("op", "");
        if ("change_name".equals(op)) {
            if (devName != null) {
                mInputLayoutDeviceName.setText(devName);
                mInputLayoutDeviceName.setSelection(devName.length());
            }
            mInputLayoutDeviceName.setVisibility(View.VISIBLE);
            mInputLayoutDeviceName.requestFocus();
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // callOnClick runs the debouncing listener that the binding installed, so Done follows
            // exactly the button's onClick path.
            View commitBtn = findViewById(R.id.modifyExistDeviceBtn);
            commitBtn.callOnClick();
            return true;
        }
        return false;
    }
}
