/*
 * Base for a single device's control screen that keeps the shown status current by polling and
 * sends user commands. onResume turns polling on and schedules fetchStatus after 1 ms. Each fetch
 * or command reply goes through refreshStatus to the onStatusUpdated hook. The end of each request
 * queues the next fetch 4000 ms later, so the loop is driven by finished requests rather than a
 * fixed timer. onPause turns polling off and clears the handler. Both request paths answer a
 * password rejection with PasswordErrorDialog instead of a message.
 */
package app.base.ui;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.HapticFeedbackConstants;
import android.view.MenuItem;
import android.widget.Toast;

import b.g.e.q;
import b.g.k.AppHelper;
import b.v.i0;

import com.fenmedex.app.ActivityHomeMessageCenter;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceInvalidPasswordException;
import com.fenmedex.tiancheng.R;

import app.alarm.TimerData;
import app.device2.PasswordErrorDialog;
import app.device2.Settings2;

import com.orhanobut.logger.Logger;
import com.uber.autodispose.SingleSubscribeProxy;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseDeviceActivity2 extends DeviceEventActivity {
    public final Handler handler = new Handler();
    /**
     * Device read from the launching intent's "device" extra in onCreate. Its title addresses
     * every request, its code is sent as the password, and its extraJson receives each accepted
     * status as text.
     */
    public TimerData device7;
    public SoundPool soundPool;
    public int clickSoundId;
    /**
     * Last status passed through refreshStatus; empty replies never replace it.
     */
    public JSONObject status = new JSONObject();

    public Runnable refreshTask = null;

    /**
     * True only between onResume and onPause; scheduleRefresh posts nothing while it is false.
     */
    private boolean pollingActive = false;

    public final void refreshStatus(JSONObject newStatus) {
        // An empty reply is logged and dropped, leaving status and extraJson unchanged.
        if (newStatus.length() == 0) {
            Logger.d((Object) "数据为空");
            return;
        }
        try {
            onStatusUpdated(newStatus);
        } catch (Exception e) {
            Logger.e("Error:refreshStatus");
            Toast.makeText(
                            BaseDeviceActivity2.this,
                            e.getLocalizedMessage(),
                            Toast.LENGTH_SHORT)
                    .show();
            e.printStackTrace();
            AppHelper.logError(e);
        }
        // Stored even when the hook threw, so a reply that fails to draw still becomes the current
        // status and the cached extraJson text.
        status = newStatus;
        device7.extraJson = newStatus.toString();
    }

    /**
     * Issues two requests in parallel and combines them. The q.d reply may contribute an "info"
     * array, and the q.a reply for subdev_index -1 carries the status. Success cancels any queued
     * fetch; success or failure then queues the next one in 4000 ms.
     */
    public final void fetchStatus() {
        JSONObject kp5c3Params = new JSONObject();

        try {
            kp5c3Params.put("subdev_index", -1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A failing q.d call becomes an empty object, so only the q.a request can make the zip
        // fail.
        Single<JSONObject> request = q.d(device7.title).onErrorReturnItem(new JSONObject());

        Single<JSONObject> subdevRequest = q.a(device7.title, kp5c3Params);
        SingleSubscribeProxy<JSONObject> subRequest =
                Single.zip(
                                request,
                                subdevRequest,
                                (rsp, data) -> {
                                    // Without "info" the second reply passes through unchanged.
                                    // With it, the array is saved through i0.a under this device
                                    // title and copied into that reply before it reaches
                                    // refreshStatus.
                                    if (rsp.has("info")) {
                                        Logger.d(
                                                (Object)
                                                        "kp5c3 rsp msg save:"
                                                                .concat(rsp.toString()));
                                        JSONArray jsonArray = rsp.optJSONArray("info");
                                        i0.a(
                                                getBaseContext(),
                                                device7.title,
                                                jsonArray);
                                        data.put("info", jsonArray);
                                    }

                                    return data;
                                })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess((data) -> cancelRefresh())
                        .doFinally(() -> scheduleRefresh(4000))
                        .as(bindUntilDestroy());
        subRequest.subscribe(
                this::refreshStatus,
                (throwable) -> {
                    // A rejected password opens the dialog and skips the message; doFinally still
                    // queues the next poll.
                    if (throwable instanceof DeviceInvalidPasswordException) {
                        PasswordErrorDialog.show(getSupportFragmentManager(), device7);
                        return;
                    }
                    throwable.printStackTrace();
                    Toast.makeText(
                                    BaseDeviceActivity2.this,
                                    throwable.getLocalizedMessage(),
                                    Toast.LENGTH_SHORT)
                            .show();
                });
    }

    /**
     * Hook for subclasses to redraw from a non-empty status; anything it throws is caught by
     * refreshStatus and shown as a short message.
     */
    public void onStatusUpdated(JSONObject status) {}

    public final void cancelRefresh() {
        // Clears every pending message on this handler, not only refreshTask.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Plays soundId and a haptic tick per the app's settings, adds the device password as p_w, and
     * sends params. The reply is handled like a poll reply and restarts the 4000 ms cycle. If p_w
     * cannot be added, nothing is sent.
     */
    public final void sendWithFeedback(JSONObject params, int soundId) {
        if (Settings2.isSoundEnabled()) {
            soundPool.play(soundId, 1f, 1f, 0, 0, 1f);
        }

        if (Settings2.isVibrateEnabled()) {
            // The flags make the tick happen even when the view or the system has haptic feedback
            // off, so Settings2 alone decides.
            getWindow()
                    .getDecorView()
                    .performHapticFeedback(
                            HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
                                    | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }

        try {
            params.put("p_w", device7.code);
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            return;
        }

        q.a(device7.title, device7.code, params)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess((data) -> cancelRefresh())
                .doFinally(() -> scheduleRefresh(4000))
                .as(bindUntilDestroy())
                .subscribe(
                        this::refreshStatus,
                        (throwable) -> {
                            if (throwable instanceof DeviceInvalidPasswordException) {
                                PasswordErrorDialog.show(getSupportFragmentManager(), this.device7);
                                return;
                            }
                            throwable.printStackTrace();
                            Toast.makeText(
                                            this,
                                            throwable.getLocalizedMessage(),
                                            Toast.LENGTH_SHORT)
                                    .show();
                        });
    }

    /**
     * Same as sendWithFeedback with the click sound loaded in onCreate.
     */
    public final void sendStatus(JSONObject params) {
        sendWithFeedback(params, clickSoundId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return with data for request code 19 is used: its "name" extra becomes
        // the device subtitle and the toolbar title.
        if (data == null) {
            return;
        }

        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 19) {
            device7.subtitle = data.getStringExtra("name");
            getToolbar().setTitle(device7.subtitle);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        device7 = getIntent().getParcelableExtra("device");
        // Up to 10 simultaneous streams on the system audio stream; the click sound can only be
        // loaded once the pool exists.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 0);
        clickSoundId = loadSound(R.raw.click);
        // The caller gets RESULT_OK and the launching intent back however this screen closes,
        // unless a subclass sets another result.
        setResult(RESULT_OK, getIntent());
    }

    @Override
    public void onDestroy() {
        // Frees the pool; soundPool must not be used after this.
        soundPool.release();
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
        pollingActive = false;
        cancelRefresh();
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        pollingActive = true;
        // A 1 ms delay makes the first fetch run on a later handler turn rather than inside
        // onResume.
        scheduleRefresh(1);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Loads with priority 1; the returned id is what sendWithFeedback plays.
     */
    public int loadSound(int redId) {
        return soundPool.load(this, redId, 1);
    }

    /**
     * Cancels first, so only one refresh is ever queued. refreshTask is created once and reused.
     * Nothing is posted while the activity is paused, finishing or destroyed, so a late reply
     * cannot restart polling.
     */
    public final void scheduleRefresh(long delay) {
        cancelRefresh();
        if (refreshTask == null) {
            refreshTask = this::fetchStatus;
        }
        if (pollingActive && !isFinishing() && !isDestroyed()) {
            handler.postDelayed(refreshTask, delay);
        }
    }
}
