/*
 * Base for a screen that controls a device group rather than one device. Control info is fetched
 * with the JSON-RPC call group_conf/control_info_get on post-create, on every resume and after
 * each command that succeeds; there is no timed polling. Replies go to the onStatusUpdated hook,
 * and their "info" object is kept as status. Commands play the click sound and a haptic tick per
 * the app's settings before being sent through i0.a for the group id.
 */
package app.base.ui;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.HapticFeedbackConstants;
import android.view.MenuItem;

import b.g.e.q;
import b.g.k.AppHelper;
import b.v.i0;

import com.fenmedex.tiancheng.R;

import app.alarm.SelectableOption;
import app.device2.Settings2;
import app.user.AuthStore;
import app.jsonrpc.JsonRpcClient;

import com.orhanobut.logger.Logger;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseGroupActivity extends BaseActivity {
    public final Handler handler = new Handler();
    /**
     * Holds the info object of the last non-empty reply, not the whole reply.
     */
    public JSONObject status = new JSONObject();
    /**
     * Group read from the launching intent's "group" extra; its id goes into every request.
     */
    public SelectableOption group;
    public SoundPool soundPool;
    public int clickSoundId;

    public final void refreshStatus(JSONObject newStatus) {
        if (newStatus.length() == 0) {
            Logger.d((Object) "数据为空");
            return;
        }

        try {
            onStatusUpdated(newStatus);
        } catch (Exception e) {
            Logger.e("Error:refreshStatus");
            q.a(
                    this,
                    e.getLocalizedMessage());
            e.printStackTrace();
            AppHelper.logError(e);
        }
        // A reply without "info" leaves status as it was. optJSONObject yields null when "info" is
        // not an object, and that null is stored.
        if (newStatus.has("info")) {
            status = newStatus.optJSONObject("info");
        }
    }

    public void onStatusUpdated(JSONObject data) {}

    /**
     * Sends group_id and the signed-in user's id. A JSONException while building the params
     * becomes Single.error, so it reaches the same error handler and shows as a message instead of
     * escaping.
     */
    public final void fetchControlInfo() {
        int groupId = group.id;
        JSONObject params = new JSONObject();
        Single<JSONObject> request = null;
        try {
            params.put("group_id", groupId);
            params.put("user_id", AuthStore.SingletonHolder.instance.getUserId());
            request = JsonRpcClient.instance.call("group_conf", "control_info_get", params);
        } catch (JSONException e) {
            e.printStackTrace();
            request = Single.error(e);
        }
        request.observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle())
                .subscribe(
                        this::refreshStatus,
                        (throwable) -> {
                            q.a(
                                    BaseGroupActivity.this,
                                    throwable.getLocalizedMessage());
                        });
    }

    /**
     * The reply to a command is ignored. A success triggers fetchControlInfo so the screen shows
     * the state the server now reports; a failure only shows a message and refetches nothing.
     */
    public final void sendWithFeedback(JSONObject params, int soundId) {
        if (Settings2.isSoundEnabled()) {
            soundPool.play(soundId, 1f, 1f, 0, 0, 1f);
        }

        if (Settings2.isVibrateEnabled()) {
            getWindow()
                    .getDecorView()
                    .performHapticFeedback(
                            HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
                                    | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        i0.a(group.id, params)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(
                        (ignore) -> fetchControlInfo(),
                        (throwable) -> {
                            throwable.printStackTrace();
                            q.a(
                                    BaseGroupActivity.this,
                                    throwable.getLocalizedMessage());
                        });
    }

    public final void sendControl(JSONObject params) {
        sendWithFeedback(params, clickSoundId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        group = getIntent().getParcelableExtra("group");
        // Up to 10 simultaneous streams on the system audio stream; released in onDestroy.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 0);
        clickSoundId = loadSound(R.raw.click);
        // Returns RESULT_OK with the launching intent however the screen closes, unless a subclass
        // sets another result.
        setResult(RESULT_OK, getIntent());
    }

    @Override
    public void onDestroy() {
        soundPool.release();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // This class itself posts nothing to handler; the clear covers whatever subclasses queue
        // on it.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // On first launch onPostCreate and onResume both run, so two control_info_get requests go
        // out.
        fetchControlInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchControlInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public int loadSound(int redId) {
        return soundPool.load(this, redId, 1);
    }
}
