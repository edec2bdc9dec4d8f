/*
 * Starts a firmware upgrade for the device passed in the intent and reports the outcome. For the
 * camera type, onClick connects to the camera, asks it to upgrade, and then shows a restart
 * notice. For other types it polls an "upgrade_start" call every ten seconds until the reply's
 * status is 0, then shows a success dialog that returns the device serial to the caller. Both
 * paths show a blocking indicator while running and remove it when the stream ends, including on
 * error.
 */
package com.fenmedex.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;

import b.g.e.q;

import butterknife.ButterKnife;

import com.fenmedex.app.exception.UnclassifiedException;
import com.fenmedex.app.utils.JSONRpc.exception.RequestTimeoutException;
import com.fenmedex.app.widget.CircleProgressBar;
import com.fenmedex.tiancheng.R;
import com.pritarel.Camera;

import core.app.shared.ConnectCallback;
import core.app.shared.UpgradeEmitter;
import app.alarm.DeviceType;
import app.alarm.TimerData;
import app.base.ui.BaseActivity;
import app.jsonrpc.JsonRpcClient;
import app.user.AuthStore;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceUpgrade extends BaseActivity {

    public CircleProgressBar mCircleProgressBar;
    public LinearLayout mLayoutProgress;
    public TextView mTextTip;

    /**
     * Read from the "device" extra in onCreate. onClick uses its title as the device id and its
     * code as the password.
     */
    public TimerData device;

    /**
     * Created each time the polling path subscribes, and dismissed in doFinally.
     */
    public ProgressDialog progressDialog;

    /**
     * Used only on the camera path. OK simply finishes, without setting a result.
     */
    public void showRestartDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.text_upgrade);
        builder.setMessage(R.string.text_upgrade_complete_device_restart);

        builder.setPositiveButton(R.string.button_ok, (dialog, which) -> {
            finish();
        });

        builder.show();
    }

    /**
     * OK returns RESULT_OK with "sn" set to the device title and "upgradeStatus" set to 0, then
     * closes the screen.
     */
    public void showSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.text_upgrade_success);
        builder.setMessage(R.string.text_upgrade_completed_device_restart);

        builder.setPositiveButton(R.string.button_ok, (dialog, which) -> {
            Intent ret = new Intent();
            ret.putExtra("sn", device.title);
            ret.putExtra("upgradeStatus", 0);
            setResult(RESULT_OK, ret);
            finish();
        });
        builder.show();
    }

    public void onClick() {
        if (device.type == DeviceType.petC1Camera) {

            // A new Camera is created per click and released in doFinally on success, failure or
            // disposal.
            Camera camera = new Camera(device.title);
            // The connect step must finish before flatMap requests the upgrade. Each emitter is
            // handed to ConnectCallback or UpgradeEmitter, which decide when that step succeeds or
            // fails.
            Single.create((SingleOnSubscribe<Object>) e -> {
                camera.connect("admin", device.code, 0, new ConnectCallback(this, e));
            }).flatMap((Function<Object, SingleSource<Object>>) o -> Single.create((SingleOnSubscribe<Object>) e -> {
                camera.notifyUpgrade(new UpgradeEmitter(e));
            })).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(emitter -> {
                showLoading2();
            }).doFinally(() -> {
                hideLoading2();
                camera.release();
            }).as(bindLifecycle()).subscribe(v -> {
                showRestartDialog();
            }, e -> {
                q.a(asAppCompatActivity(), e.getLocalizedMessage());
            });
        } else {
            // The first poll fires after 1 second, then one every 10 seconds. flatMap issues a
            // fresh request on each tick without waiting for the previous reply.
            Observable.interval(1, 10, TimeUnit.SECONDS).flatMap(
                    aLong -> {
                        String device_id = device.title;
                        String device_pw = device.code;

                        JSONObject param = new JSONObject();
                        JSONArray device_ids = new JSONArray();
                        device_ids.put(device_id);
                        JSONArray device_pws = new JSONArray();
                        device_pws.put(device_pw);
                        try {
                            param.put("p_w", device_pws);
                            param.put("devices", device_ids);
                            param.put("user_id", AuthStore.SingletonHolder.instance.getUserId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        return JsonRpcClient.instance.call("dev_upgrade", "upgrade_start", param).toObservable();
                    }
            ).map((Function<JSONObject, Integer>) v -> {
                Logger.d("dev_upgrade info:" + v);
                JSONArray info = v.optJSONArray("info");
                // The status is read from the first entry of "info", because only one device id is
                // sent.
                return info.optJSONObject(0).optInt("upgrade_status");
            }).map(
                    (Function<Integer, Integer>) s -> {
                        // Status 3 or 4 becomes an error that ends polling and reaches the error
                        // handler with the matching message; any other value passes through.
                        if (s == 3) {
                            throw new UnclassifiedException(getString(R.string.text_upgrade_failed));
                        }
                        if (s == 4) {
                            throw new UnclassifiedException(getString(R.string.text_upgrade_file_not_exist));
                        }
                        return s;
                    }
            ).takeUntil((Predicate<Integer>) v -> v == 0)
                    .filter((Predicate<Integer>) v -> v == 0)
                    .timeout(30 * 3000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(
                            sub -> {
                                progressDialog = new ProgressDialog(asAppCompatActivity());
                                progressDialog.setTitle(getString(R.string.text_upgrade));
                                progressDialog.setMessage(getString(R.string.text_about_50_second_wait));
                                progressDialog.setCancelable(false);
                                progressDialog.setCanceledOnTouchOutside(false);
                                progressDialog.show();
                            }
                    ).doFinally(
                    () -> {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
            ).as(bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(
                    v->{
                        showSuccessDialog();
                    },
                    e->{
                        // RxJava's timeout signals java.util.concurrent.TimeoutException. That
                        // case is shown with RequestTimeoutException's message instead of its own.
                        if(e instanceof TimeoutException){
                            q.a(asAppCompatActivity(), new RequestTimeoutException().getLocalizedMessage());
                        }else {
                            q.a(asAppCompatActivity(), e.getLocalizedMessage());
                        }
                    }
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_upgrade);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // The "device" and "version" extras come from the caller; version fills the tip text.
        device = intent.getParcelableExtra("device");

        String version = intent.getStringExtra("version");

        mTextTip.setText(getString(R.string.text_device_upgrade_tip_1, version));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
