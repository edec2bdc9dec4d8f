/*
 * Base for a device screen that shows status by polling q.a for the device title. onPostCreate
 * first paints the status cached in the device's extraJson. onResume then starts fetches that
 * repeat 4000 ms after each one finishes, and onPause clears the queue. refreshStatus forwards
 * only non-empty replies that differ from the last one to onStatusUpdated.
 */
package app.base.ui;

import android.os.Bundle;
import android.os.Handler;

import b.g.e.q;
import b.g.k.AppHelper;

import app.alarm.TimerData;

import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseDeviceStatusActivity extends DeviceEventActivity {
    public final Handler handler = new Handler();
    /**
     * Compared by its JSON text with each reply, so an unchanged reply skips the hook.
     */
    public JSONObject lastStatus = new JSONObject();
    public TimerData device3;
    public Runnable refreshTask = null;

    public final void refreshStatus(JSONObject data) {
        if (data.length() == 0) {
            Logger.d("data:数据为空！", new Object[0]);
            return;
        }

        // Two replies count as equal only when their JSON texts match exactly.
        if (data.toString().equals(lastStatus.toString())) {
            Logger.d("data:数据未变化！", new Object[0]);
            return;
        }
        // Updated before the hook runs, so a reply that makes the hook throw is not retried when
        // the same reply arrives again.
        lastStatus = data;
        try {
            onStatusUpdated(data);
        } catch (Exception e) {
            Logger.e("Error:refreshStatus");
            e.printStackTrace();
            q.a(
                    BaseDeviceStatusActivity.this,
                    e.getLocalizedMessage());
            AppHelper.logError(e);
        }
    }

    public final void fetchStatus() {
        // Success clears queued fetches, and doFinally queues the next one in 4000 ms, so the
        // cycle continues after errors too; errors are only shown as a message.
        q.a(device3.title)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(
                        (data) -> {
                            cancelRefresh();
                        })
                .doFinally(
                        () -> {
                            scheduleRefresh(4000);
                        })
                .as(bindLifecycle())
                .subscribe(
                        this::refreshStatus,
                        (throwable) -> {
                            q.a(
                                    asAppCompatActivity(),
                                    throwable.getLocalizedMessage());
                        });
    }

    public void onStatusUpdated(JSONObject data) {}

    public final void scheduleRefresh(long delay) {
        cancelRefresh();
        if (refreshTask == null) {
            refreshTask = this::fetchStatus;
        }

        // Posting stops only once the activity is finishing or destroyed.
        if (!isFinishing() && !isDestroyed()) {
            handler.postDelayed(refreshTask, delay);
        }
    }

    public final void cancelRefresh() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        device3 = getIntent().getParcelableExtra("device");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        cancelRefresh();
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            // If extraJson is not valid JSON, the exception is shown as a message and lastStatus
            // keeps its earlier value. An empty cached object is stored but not drawn.
            JSONObject status = new JSONObject(device3.extraJson);
            this.lastStatus = status;
            if (status.length() > 0) {
                onStatusUpdated(status);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            q.a(
                    BaseDeviceStatusActivity.this,
                    e.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // First fetch runs 1 ms after resume.
        scheduleRefresh(1);
    }
}
