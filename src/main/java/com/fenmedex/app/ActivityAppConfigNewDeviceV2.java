package com.fenmedex.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import b.j.a.o_2;
import b.r.a_2;

import butterknife.ButterKnife;

import com.fenmedex.app.fragment.FragmentConfigCameraDevice;
import com.fenmedex.tiancheng.R;

import e.k.a.event.LoginSuccessEvent;
import e.k.a.event.LogoutCompleteEvent;
import app.base.ui.BaseActivity;
import app.guide.view.ConfigDeviceGuideView;
import app.guide.view.ConfigMoreGuideView;

import e.d.a.a.e_2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for adding a device. A radio group chooses Wi-Fi or other types and puts the matching
 * fragment into layoutFragment.
 */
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

    /**
     * Shown only once: a listener callback stores "guide_view_device_config_show", and onCreate
     * skips the guide when it is set. Dismissing the guide posts a LogoutCompleteEvent.
     */
    public void showDeviceConfigGuide() {
        e_2 builder = new e_2();
        builder.a(mRadioGroup);
        builder.a(150);
        builder.b(20);
        builder.c(10);
        builder.a(false);
        builder.a.g = false;
        builder.a(new e_2.a_2() {
            @Override
            public void a() {
                SharedPreferences.Editor editor = a_2.a(getActivity()).edit();
                editor.putBoolean("guide_view_device_config_show", true);
                editor.apply();
            }

            @Override
            public void onDismiss() {
                EventBus.getDefault().post(new LogoutCompleteEvent());
            }
        });
        builder.a(new ConfigDeviceGuideView());

        builder.a().a(this);
    }

    /**
     * Highlights mImageGuideView. It is run on the main thread whenever a LoginSuccessEvent
     * arrives.
     */
    public void showMoreConfigGuide() {
        e_2 builder = new e_2();
        builder.a(mImageGuideView);
        builder.a(150);
        builder.b(20);
        builder.c(10);
        builder.a(false);
        builder.a.g = false;
        builder.a(new ConfigMoreGuideView());

        builder.a().a(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_config_new_device_v2);
        ButterKnife.bind(this);
        // Registered before the guide can appear, and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        // 当选择方式后, 展示选中的界面
        mRadioGroup.setOnCheckedChangeListener(onCheckedListener);

        // 默认选择第一个方式
        mRadioWifi.setChecked(true);

        // app第一次进入时显示指导页面
        if (!a_2.a(this).getBoolean("guide_view_device_config_show", false)) {
            // 取巧方式保证Guide展示之前layout已经绘制完成
            mRadioGroup.post(this::showDeviceConfigGuide);
        }
    }

    /**
     * This is set on the group before mRadioWifi is checked in onCreate, so the default choice
     * also loads its fragment.
     */
    public RadioGroup.OnCheckedChangeListener onCheckedListener = (group, checkedId) -> {

        Fragment fragment = null;
        switch (checkedId) {
            case R.id.radioWifi:
                fragment = new FragmentConfigDeviceWifi();
                fragment.k(null);
                break;

            case R.id.radioOtherTypes:
                fragment = new FragmentConfigCameraDevice();
                Bundle bundle = new Bundle();
                bundle.putString("param1", null);
                fragment.k(bundle);
                break;
        }


        // An id other than the two radio buttons leaves fragment null, and the current fragment is
        // kept.
        if (fragment != null) {
            o_2 transaction = h().a();
            transaction.b(R.id.layoutFragment, fragment);
            transaction.a();
        }
    };

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowConfigMoreGuideView(LoginSuccessEvent event) {
        showMoreConfigGuide();
    }

}
