/*
 * Screen for adding a new device, where a radio group chooses between a Wi-Fi setup fragment and a
 * camera-device setup fragment shown in layoutFragment. onCreate binds the views and registers
 * with EventBus. It then installs the radio listener before checking the Wi-Fi button, so the
 * first fragment loads through the same path as later choices. On a first visit it schedules a
 * highlight guide over the radio group. Dismissing that guide posts a LogoutCompleteEvent, and a
 * LoginSuccessEvent received on the main thread shows a second guide over mImageGuideView.
 */
package com.fenmedex.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import butterknife.ButterKnife;

import com.fenmedex.app.fragment.FragmentConfigCameraDevice;
import com.fenmedex.tiancheng.R;
import com.jaeger.library.StatusBarUtil;

import e.k.a.event.LoginSuccessEvent;
import e.k.a.event.LogoutCompleteEvent;
import app.base.ui.BaseActivity;
import app.guide.view.ConfigDeviceGuideView;
import app.guide.view.ConfigMoreGuideView;

import com.binioter.guideview.GuideBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityAppConfigNewDeviceV2 extends BaseActivity {

    public RadioButton mRadioWifi;

    public RadioButton mRadioOtherTypes;

    public RadioGroup mRadioGroup;

    public ImageView mImageGuideView;

    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public boolean shouldShowHomeAsUp() {
        return false;

    }

    public void showDeviceConfigGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mRadioGroup);
        builder.setAlpha(150);
        builder.setHighTargetCorner(20);
        builder.setHighTargetPadding(10);
        builder.setOverlayTarget(false);
        builder.setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                // The flag is written when the guide appears, not when it is dismissed, so leaving
                // the screen during the guide still counts as shown; apply writes to disk in the
                // background.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ActivityAppConfigNewDeviceV2.this).edit();
                editor.putBoolean("guide_view_device_config_show", true);
                editor.apply();
            }

            @Override
            public void onDismiss() {
                EventBus.getDefault().post(new LogoutCompleteEvent());
            }
        });
        builder.addComponent(new ConfigDeviceGuideView());

        builder.createGuide().show(this);
    }

    public void showMoreConfigGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mImageGuideView);
        builder.setAlpha(150);
        builder.setHighTargetCorner(20);
        builder.setHighTargetPadding(10);
        builder.setOverlayTarget(false);
        builder.setOutsideTouchable(false);
        builder.addComponent(new ConfigMoreGuideView());

        builder.createGuide().show(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_config_new_device_v2);
        ButterKnife.bind(this);
        // Registration lets onShowConfigMoreGuideView receive events for the whole life of the
        // activity, until onDestroy undoes it.
        EventBus.getDefault().register(this);

        // 当选择方式后, 展示选中的界面
        mRadioGroup.setOnCheckedChangeListener(onCheckedListener);

        // 默认选择第一个方式
        mRadioWifi.setChecked(true);

        // app第一次进入时显示指导页面
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("guide_view_device_config_show", false)) {
            // 取巧方式保证Guide展示之前layout已经绘制完成
            mRadioGroup.post(this::showDeviceConfigGuide);
        }
    }

    public RadioGroup.OnCheckedChangeListener onCheckedListener = (group, checkedId) -> {

        // Any other checkedId, including the -1 a RadioGroup reports when its selection is
        // cleared, leaves fragment null, so the current fragment stays.
        Fragment fragment = null;
        switch (checkedId) {
            case R.id.radioWifi:
                fragment = new FragmentConfigDeviceWifi();
                fragment.setArguments(null);
                break;

            case R.id.radioOtherTypes:
                fragment = new FragmentConfigCameraDevice();
                Bundle bundle = new Bundle();
                bundle.putString("param1", null);
                fragment.setArguments(bundle);
                break;
        }


        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace removes whatever fragment is in layoutFragment, so switching back and forth
            // creates a new fragment instance each time.
            transaction.replace(R.id.layoutFragment, fragment);
            transaction.commit();
        }
    };

    @Override
    public void onDestroy() {
        // Unregistering here stops EventBus from delivering events to, and holding a reference to,
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * ThreadMode.MAIN delivers on the main thread whatever thread posted the event, which the
     * guide needs because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowConfigMoreGuideView(LoginSuccessEvent event) {
        showMoreConfigGuide();
    }

}
