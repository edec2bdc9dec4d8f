/*
 * Base screen for one device, reached through the inherited device field, that shows its status
 * and sends settings either through q.a or, in local mode, as UDP JSON-RPC messages. onStart binds
 * LocalDiscoverService through DiscoverServiceConnection. Its connect callback registers three
 * local-broadcast receivers and may switch to local mode; the receivers then switch modes as the
 * device appears or disappears and pass discovery replies to onDiscoverResponse. onResume starts a
 * timed status poll that runs in remote mode. Polled, remote-reply and local results all end in
 * refreshStatus, which hands changed status to the applyStatus hook and stores it in deviceStatus
 * and device.extraJson.
 */
package app.base.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import b.g.e.q;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import b.v.i0;

import com.fenmedex.app.ActivityDeviceUpgrade;
import com.fenmedex.app.ActivityHomeMessageCenter;
import com.fenmedex.app.service.LocalDiscoverService;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceInvalidPasswordException;
import com.fenmedex.tiancheng.R;

import app.device2.BindErrorDialog;
import app.device2.PasswordErrorDialog;
import app.device2.Settings2;
import e.k.a.http.ExecutorHolder;
import app.net.broadcast.UdpBroadcaster;
import app.user.AuthStore;
import com.orhanobut.logger.Logger;

import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseDeviceActivity extends DeviceEventActivity {

    /**
     * Returning false skips both the upgrade query and the upgrade dialog in onCreate.
     */
    public boolean shouldCheckUpgrade() {
        return true;
    }

    /**
     * Created in onCreate and released in onDestroy. clickSoundId is the sound loaded into it, and
     * it is what queueSetting plays.
     */
    public SoundPool soundPool;
    public int clickSoundId;

    /**
     * Set in onResume and cleared in onPause. Emitting a value forces an immediate poll, so while
     * it is null, enterRemoteMode cannot force one.
     */
    public PublishSubject<Long> pollTrigger;
    public JSONObject deviceStatus = new JSONObject();
    /**
     * A setting held until the discovery service connects, when sendPendingSetting sends it once
     * and clears it.
     */
    public JSONObject pendingSetting = null;
    /**
     * Written only on the UI thread, by enterLocalMode and enterRemoteMode. It chooses the send
     * path in sendSetting and pauses polling.
     */
    public boolean localMode = false;
    /**
     * Stamped as seq on each local request. Replies with a lower seq are dropped, and the counter
     * returns to 0 on every mode change.
     */
    public long sequence = 0L;
    /**
     * Starts as the IPv4 limited broadcast address and becomes the source address of the last
     * accepted discovery reply. Later UDP requests go straight to that sender.
     */
    public String broadcastAddress = "255.255.255.255";
    /**
     * Set by DiscoverServiceConnection while the service is bound, and cleared on disconnect and
     * in onStop.
     */
    public LocalDiscoverService.LocalBinder discoverBinder = null;
    public ServiceConnection serviceConnection = null;

    /**
     * Static forwarders used by the inner task and the receivers.
     */
    public static String getBroadcastAddress(BaseDeviceActivity activity) {
        return activity.broadcastAddress;
    }

    public static void switchToLocalMode(BaseDeviceActivity activity) {
        activity.enterLocalMode();
    }

    public static void switchToRemoteMode(BaseDeviceActivity activity) {
        activity.enterRemoteMode();
    }

    /**
     * isActive gates incoming discovery status and the polling filter.
     */
    public boolean isActive() {
        return true;
    }

    /**
     * Returning false makes sendSetting use the remote path even in local mode.
     */
    public boolean isLocalSendEnabled() {
        return true;
    }

    /**
     * Posted to the UI thread because it is called from service and broadcast callbacks. Resetting
     * sequence makes the next local request carry seq 1.
     */
    public final void enterLocalMode() {
        runOnUiThread(() -> {
                    Logger.d("%s 切换到本地模式", device.title);
                    localMode = true;
                    sequence = 0L;
                }
        );
    }

    /**
     * Emitting into pollTrigger fetches status at once instead of waiting for the next timer tick.
     * Nothing is emitted while the screen is paused.
     */
    public final void enterRemoteMode() {
        runOnUiThread(() -> {
                    Logger.d("%s 切换到网络模式", device.title);
                    localMode = false;
                    sequence = 0L;
                    PublishSubject<Long> trigger = pollTrigger;
                    if (trigger != null) {
                        trigger.onNext(1L);
                    }
                }
        );
    }

    /**
     * Sends one prebuilt request string to UDP port 60002 off the UI thread. The address is read
     * when the task runs, not when it is created.
     */
    public class SendRequestTask extends AsyncTask<Void, Void, Void> {
        public final String request;

        public SendRequestTask(String request) {
            this.request = request;
        }

        @Override
        public Void doInBackground(Void... params) {
            UdpBroadcaster.sendBroadcast(
                    BaseDeviceActivity.getBroadcastAddress(BaseDeviceActivity.this),
                    60002, 0, 200, request);
            Logger.d("dst:" + BaseDeviceActivity.getBroadcastAddress(BaseDeviceActivity.this), new Object[0]);
            return null;
        }
    }

    /**
     * queueSetting plays the click sound and sends through sendSetting, so the pending setting
     * takes the local path only if local mode was entered first.
     */
    public final synchronized void sendPendingSetting() {
        if (pendingSetting != null) {
            queueSetting(pendingSetting);
            pendingSetting = null;
        }
    }

    public final void setPendingSetting(JSONObject setting) {
        pendingSetting = setting;
    }

    /**
     * Handles OnItemStatusUpdated. If the data extra does not parse as JSON, the error goes to q.a
     * and the intent is dropped. Otherwise, while isActive is true, only replies with this
     * device's serial and a source address reach onDiscoverResponse.
     */
    public final BroadcastReceiver statusReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String sn = intent.getStringExtra("sn");
            String address = intent.getStringExtra("UDPSrc");
            String data = intent.getStringExtra("data");
            JSONObject status;
            try {
                status = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
                q.a(BaseDeviceActivity.this, e.getLocalizedMessage());
                return;
            }
            if (!BaseDeviceActivity.this.isActive()) {
                return;
            }
            if (sn.equals(device.title)) {
                if (address != null) {
                    onDiscoverResponse(address, status);
                }
            }
        }
    };

    /**
     * Handles OnItemAdded, whose data extra is a DiscoveredDevice. A serial match switches to
     * local mode.
     */
    public final BroadcastReceiver addedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            LocalDiscoverService.DiscoveredDevice device = (LocalDiscoverService.DiscoveredDevice) intent.getSerializableExtra("data");
            if (device.sn.equals(BaseDeviceActivity.this.device.title)) {
                switchToLocalMode(BaseDeviceActivity.this);
            }
        }
    };

    /**
     * Handles OnItemRemoved, which carries only the serial. A match switches back to remote mode,
     * which also forces a poll.
     */
    public final BroadcastReceiver removedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String sn = intent.getStringExtra("sn");
            if (sn.equals(device.title)) {
                switchToRemoteMode(BaseDeviceActivity.this);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without data are ignored. Request code 19 with RESULT_OK carries the new name,
        // which becomes device.subtitle and the toolbar title.
        if (data == null) {
            return;
        }

        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    //设备名修改
                    case 19:
                        device.subtitle = data.getStringExtra("name");
                        getToolbar().setTitle(device.subtitle);
                        break;
                }
            case Activity.RESULT_CANCELED:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init sound effects
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 0);
        // soundPool must already exist here, because loadSound loads into it. It allows up to 10
        // streams on the system audio stream.
        clickSoundId = loadSound(R.raw.click);

        // Set up front, so the caller gets RESULT_OK with the starting intent however this screen
        // closes, unless setResult is called again.
        setResult(Activity.RESULT_OK, getIntent());

        if (this.shouldCheckUpgrade()) {

            // data is read as a JSONObject keyed by device.title. upgrade_status 1 shows a
            // non-cancelable dialog: Cancel finishes this screen, and OK opens the upgrade screen
            // with the device and version text. A missing status reads as -1 and shows nothing.
            q.a(new String[]{device.title}, AuthStore.SingletonHolder.instance.getUserId()).observeOn(AndroidSchedulers.mainThread()).as(bindUntilDestroy())
                    .subscribe(data -> {
                        JSONObject deviceInfo = data.optJSONObject(device.title);

                        if (deviceInfo.optInt("upgrade_status", -1) == 1) {

                            String info = deviceInfo.optString("upgrade_info");

                            AlertDialog.Builder builder = new AlertDialog.Builder(BaseDeviceActivity.this);
                            builder.setTitle(getString(R.string.text_device_find_new_version, info));
                            builder.setMessage(R.string.text_device_upgrade_msg);
                            builder.setCancelable(false);
                            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                                dialog.dismiss();
                                BaseDeviceActivity.this.finish();
                            });
                            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                                Intent upGrade = new Intent(BaseDeviceActivity.this, ActivityDeviceUpgrade.class);
                                upGrade.putExtra("device", device);
                                upGrade.putExtra("version", info);
                                startActivity(upGrade);
                                dialog.dismiss();
                            });
                            builder.show();
                        }
                    }, error -> Logger.e(error.toString()));

        }
    }

    @Override
    public void onDestroy() {
        if (soundPool != null) {
            soundPool.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.message) {
            startActivity(new Intent(this, ActivityHomeMessageCenter.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Cleared so enterRemoteMode has nothing to emit into while paused. onResume creates a new
        // one.
        pollTrigger = null;
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            // Restores the last stored status so the screen shows it before any poll, and an empty
            // object skips applyStatus. If parsing fails, deviceStatus keeps its earlier value,
            // and any exception goes to q.a.
            deviceStatus = new JSONObject(device.extraJson);
            if (deviceStatus.length() > 0) {
                applyStatus(deviceStatus);
            }
        } catch (Exception e) {
            e.printStackTrace();
            q.a(this, e.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // poll the status every 4 seconds unless in local mode; the trigger forces an immediate poll
        PublishSubject<Long> trigger = PublishSubject.create();
        // The first timer tick fires at once. Ticks pass only while localMode is false or isActive
        // is false. An error from the per-tick call is shown and replaced by an empty JSONObject,
        // which the next filter drops, so one failure does not end the stream. Consecutive results
        // with equal text are collapsed before they reach refreshStatus.
        Observable.merge(trigger, Observable.interval(0L, 4000L, TimeUnit.MILLISECONDS))
                .filter((Predicate<Long>) aLong -> !localMode || !isActive())
                .<JSONObject>flatMap(aLong -> q.a(device.title).observeOn(AndroidSchedulers.mainThread()).doOnError(throwable -> {
                    q.a(BaseDeviceActivity.this, throwable.getLocalizedMessage());
                }).onErrorReturnItem(new JSONObject()).toObservable())
                .filter((Predicate<JSONObject>) jsonObject -> jsonObject.length() != 0)
                .distinctUntilChanged((previous, current) -> previous.toString().equals(current.toString()))
                .as(bindLifecycle())
                .subscribe(this::refreshStatus, throwable -> q.a(BaseDeviceActivity.this, throwable.getLocalizedMessage()));
        // Published only after the subscription exists, so a value emitted by enterRemoteMode
        // always has a listener.
        pollTrigger = trigger;
    }

    /**
     * Subclass hook that shows a status object. onPostCreate and refreshStatus call it only with a
     * non-empty object.
     */
    public void applyStatus(JSONObject status) {

    }

    /**
     * Plays the given sound and vibrates according to Settings2, then sends the setting. The
     * caller's JSONObject is modified in place, because keys are added to it.
     */
    public final void sendSetting(JSONObject jsonObject, int soundId) {
        if (Settings2.isSoundEnabled()) {
            soundPool.play(soundId, 1, 1, 0, 0, 1);
        }
        if (Settings2.isVibrateEnabled()) {
            getWindow().getDecorView().performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING |
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }

        // use local control when local mode enabled
        if (!localMode || !isLocalSendEnabled()) {
            // Remote path: p_w is set to device.code, and the object goes to q.a, whose result is
            // passed to refreshStatus. sequence is left unchanged.
            try {
                jsonObject.put("p_w", device.code);
            } catch (JSONException e) {
                e.printStackTrace();
                q.a(this, e.getLocalizedMessage());
                return;
            }

            q.a(device.title, device.code, jsonObject).observeOn(AndroidSchedulers.mainThread()).as(bindUntilDestroy())
                    .subscribe(this::refreshStatus, error -> {
                        error.printStackTrace();
                        q.a(BaseDeviceActivity.this, error.getLocalizedMessage());
                    });
            return;
        }

        try {
            // Local path: seq is incremented before use. After a mode change the first request
            // carries 1, and onDiscoverResponse ignores replies with an older seq.
            ++sequence;
            jsonObject.put("seq", sequence);
            jsonObject.put("p_w", device.code);
        } catch (JSONException e) {
            e.printStackTrace();
            q.a(this, e.getLocalizedMessage());
            return;
        }

        String sn = device.title;
        // A null payload means the JSON-RPC array could not be built, and then nothing is sent.
        String payload = sendSettingUsingJRPC(jsonObject, sn);
        if (payload != null) {
            // Runs on the executor from ExecutorHolder rather than AsyncTask's default one.
            new SendRequestTask(payload).executeOnExecutor(ExecutorHolder.getExecutor(), (Void) null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new connection object is made on every start. Receivers are registered only once it
        // connects, and onStop undoes both.
        serviceConnection = new DiscoverServiceConnection(this);
        bindService(new Intent(this, LocalDiscoverService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (discoverBinder != null) {
            discoverBinder = null;
        }

        if (serviceConnection != null) {
            unbindService(serviceConnection);
            serviceConnection = null;
        }

        // All three receivers are unregistered here, even though they are registered only after
        // the service connects.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(addedReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(removedReceiver);
    }

    /**
     * 构造本地 JSON-RPC 的 set 请求，失败时返回 null
     */
    private String sendSettingUsingJRPC(JSONObject jsonObject, String sn) {
        // Adds version 1 to the setting and returns the text of the array [sessionId, sn, "set",
        // setting]. For serial X this is [session, "X", "set", {..., "seq":1, "p_w":...,
        // "version":1}].
        String request = null;
        try {
            jsonObject.put("version", 1);
            JSONArray data = new JSONArray();
            data.put(0, AuthStore.SingletonHolder.instance.getSessionId());
            data.put(1, sn);
            data.put(2, "set");
            data.put(3, jsonObject);
            com.orhanobut.logger.Printer printer = Logger.t("req");
            printer.d("sn:%s,method:set", sn);
            request = data.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }

    public final void queueSetting(final JSONObject setting) {
        sendSetting(setting, clickSoundId);
    }

    public int loadSound(int resId) {
        // Loads with priority 1 and returns the sample id that soundPool.play expects.
        return soundPool.load(this, resId, 1);
    }

    public final void refreshStatus(JSONObject status) {
        // Empty objects and objects whose text equals deviceStatus stop here. An exception from
        // applyStatus is logged and reported, but the status is still stored, so the same object
        // then counts as unchanged and is not applied again.
        if (status.length() == 0) {
            Logger.d((Object) "数据为空");
            return;
        }

        if (status.toString().equals(deviceStatus.toString())) {
            Logger.d((Object) "状态未变化");
            return;
        }

        try {
            applyStatus(status);
        } catch(Exception e) {
            Logger.e("Error:refreshStatus");
            q.a(this, e.getLocalizedMessage());
            e.printStackTrace();
            b.g.k.AppHelper.logError(e);
        }

        deviceStatus = status;
        // This is the text that onPostCreate parses back on the next start of the screen.
        device.extraJson = status.toString();
    }

    public final void onDiscoverResponse(String address, JSONObject jsonObject) {
        // A missing seq reads as 0, so once a local request has been sent, replies without seq are
        // dropped. Example: with sequence 3, seq 2 is dropped, and seq 3 or 4 is accepted.
        if (jsonObject.optInt("seq") < sequence) {
            return;
        }

        // Taken before the code is checked, so even an error reply redirects later requests to its
        // sender.
        broadcastAddress = address;

        boolean blockRefresh = false;
        // For a non-zero code, the exception returned by i0.b decides the outcome. An invalid
        // password opens PasswordErrorDialog for an enabled device and BindErrorDialog otherwise;
        // any other error is passed to q.a. In every error case the status is not applied.
        int code = jsonObject.optInt("code", 0);
        if (code != 0) {
            Exception ex = i0.b(code);
            if (ex instanceof DeviceInvalidPasswordException) {
                blockRefresh = true;
                if (device.enabled) {
                    PasswordErrorDialog.show(getSupportFragmentManager(), device);
                } else {
                    BindErrorDialog.show(getSupportFragmentManager(), device);
                }
            } else {
                q.a(this, ex.getLocalizedMessage());
                blockRefresh = true;
            }
        } else {
            // Code 0 from a device whose enabled flag is false is applied only when lan_pwd_enable
            // is true. Otherwise BindErrorDialog is shown.
            if (!device.enabled && !jsonObject.optBoolean("lan_pwd_enable")) {
                BindErrorDialog.show(getSupportFragmentManager(), device);
                blockRefresh = true;
            }
        }

        if (!blockRefresh) {
            refreshStatus(jsonObject);
        }
    }
}
