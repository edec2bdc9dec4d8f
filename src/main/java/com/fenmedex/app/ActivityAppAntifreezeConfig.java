/*
 * Shows one checkbox that turns antifreeze on or off for a device or a group. onCreate reads the
 * starting state, the groupId and a TimerData device from the launching Intent and sets the
 * checkbox. Only then does it attach checkedListener, so that initial setChecked sends no request.
 * Each later toggle builds a JSON object with the single key is_antif_on and passes it to one of
 * two calls chosen by groupId. Any error message is shown on the main thread.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import b.g.e.q;
import b.v.i0;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import app.alarm.TimerData;
import app.base.ui.BaseActivity;

import com.jaeger.library.StatusBarUtil;
import com.uber.autodispose.SingleSubscribeProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAppAntifreezeConfig extends BaseActivity {

    public CheckBox mCheckBox;

    public TimerData device;

    public int groupId;

    /**
     * A fresh JSON body is built for each toggle; if the put throws, the toggle returns without
     * sending anything.
     */
    public CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            JSONObject deviceConf = new JSONObject();
            try {
                deviceConf.put("is_antif_on", isChecked);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            // -1 is the default when the Intent has no groupId, so that case falls back to
            // device.title and device.code, and a device extra must then be present.
            if (groupId != -1) {
                ((SingleSubscribeProxy<JSONObject>) i0.a(groupId, deviceConf)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(throwable -> {
                            // In the group branch errors are reported here, and the empty error
                            // consumer in subscribe keeps RxJava from raising an unhandled-error
                            // exception.
                            q.a(ActivityAppAntifreezeConfig.this, throwable.getLocalizedMessage());
                        })
                        .as(ActivityAppAntifreezeConfig.this.bindLifecycle()))
                        .subscribe(response -> {
                        }, throwable -> {
                        });
            } else {
                ((SingleSubscribeProxy<JSONObject>) q.a(device.title, device.code, deviceConf)
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(ActivityAppAntifreezeConfig.this.bindLifecycle()))
                        .subscribe(response -> {
                        }, throwable -> q.a(ActivityAppAntifreezeConfig.this, throwable.getLocalizedMessage()));
            }
        }
    };

    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(this, 0, getToolbar());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_antifreeze_config);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        boolean isAntIfOn = intent.getBooleanExtra("is_antif_on", false);
        groupId = intent.getIntExtra("groupId", -1);
        device = intent.getParcelableExtra("device");

        mCheckBox.setChecked(isAntIfOn);
        mCheckBox.setOnCheckedChangeListener(checkedListener);
    }
}
