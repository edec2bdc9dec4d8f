/*
 * Shows one of two message lists, system or device, in the messageFragment container, chosen by a
 * radio group. onCreate binds the views, installs the listener and checks the system button, which
 * fires the listener and so shows the system list first. Each later switch builds a fresh fragment
 * that replaces the previous one.
 */
package com.fenmedex.app;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.base.ui.BaseActivity;
import app.device.DeviceMessageFragment;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import app.util.ActivityUtils;

/**
 * 消息中心  System 系统消息
 */
public class ActivityHomeMessageCenter extends BaseActivity {



    public RadioGroup radioGroup;
    public RadioButton radioSystem;
    public RadioButton radioDevice;
    public LinearLayout layout;
    public LinearLayout messageFragment;
    public Fragment currentFragment;

    @Override
    public boolean shouldShowHomeAsUp() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_message_center);
        ButterKnife.bind(this);
        // The listener must be set before check() below, or the first selection would load no
        // fragment.
        radioGroup.setOnCheckedChangeListener(checkedChangeListener);
        radioGroup.check(R.id.radioSystem);
    }


    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBar(this, 0, null);
    }

    /**
     * Initialised at construction, so it is already non-null when onCreate installs it. A checked
     * id outside the two cases leaves the previous currentFragment, which is then committed again.
     */
    public RadioGroup.OnCheckedChangeListener checkedChangeListener =(group,checkedId)->{
         switch (checkedId){
             case R.id.radioSystem:
                 currentFragment = new FragmentMessageSystem();//系统消息
                 break;
             case R.id.radioDevice:
                 currentFragment = new DeviceMessageFragment();//设备消息
                 break;
         }
         if(currentFragment != null){
             FragmentTransaction transaction =getSupportFragmentManager().beginTransaction();
             transaction.replace(R.id.messageFragment,currentFragment);
             transaction.commit();
         }
    };
}
