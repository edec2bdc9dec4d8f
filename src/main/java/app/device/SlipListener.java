/*
 * Sends the smart-on toggle for the activity's device: each completed toggle builds
 * {"is_smart_on": bool} and passes it to q.a, which adds the device code as p_w and issues a "set"
 * call addressed by the device title.
 */
package app.device;

import b.g.e.q;

import app.base.ui.DeviceEventActivity;

import com.fenmedex.app.SlipButton;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The smart-on slip button of a device screen: a toggle sends is_smart_on to the device.
 */
public class SlipListener implements SlipButton.OnToggleListener {

    public final DeviceEventActivity activity;

    public SlipListener(DeviceEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggled(boolean isChecked) {
        JSONObject params = new JSONObject();
        try {
            params.put("is_smart_on", isChecked);
        } catch (JSONException e) {
            return;
        }
        // The reply is ignored; an error shows its text as a short message, which q.a skips when
        // that text is null or empty.
        q.a(activity.device.title, activity.device.code, params)
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindUntilDestroy())
                .subscribe(reply -> {
                }, error -> q.a(activity, error.getLocalizedMessage()));
    }

    /**
     * Positions mid-slide send nothing; only onToggled reaches the cloud.
     */
    @Override
    public void onSliding(boolean isChecked) {
    }
}
