package app.base.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import b.g.e.q;
import b.g.k.a_2;
import b.v.i0;

import com.fenmedex.app.utils.JSONRpc.exception.DeviceInvalidPasswordException;

import app.alarm.TimerData;
import app.device2.PasswordErrorDialog;
import e.k.a.http.IoMainTransformer;

import e.p.a.e_2;

import g.b.e0.b_2;
import g.b.f0.d_2;
import g.b.n_2;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bottom sheet for one sub-device of device. The device and index are passed through the arguments
 * bundle.
 */
public class DeviceStatusFragment extends BottomSheetFragment {
    private JSONObject status = new JSONObject();
    public int subdevIndex;
    public TimerData device;
    public d_2<Long> statusSubject;

    /**
     * Arguments go in a bundle so they are read back in b after the fragment is recreated.
     */
    public DeviceStatusFragment(TimerData mDevice, int index) {

        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putParcelable("device", mDevice);
        k(args);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        bottomOffset = i0.c(140);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        int mIndex;
        TimerData mDevice;
        Bundle bundle = this.g_3;
        // Without arguments, device and subdevIndex keep their defaults.
        if (bundle != null) {
            mDevice = bundle.getParcelable("device");
            device = mDevice;
            mIndex = bundle.getInt("index");
            subdevIndex = mIndex;
        }
    }

    // Polls the sub-device status every 4 s while the fragment is visible, or on demand via statusSubject.
    @Override
    public void b0() {
        H = true;

        SubdevParams subdevParams = new SubdevParams();
        // The request carries subdev_index -1 from SubdevParams.
        JSONObject params = new JSONObject(subdevParams);

        d_2<Long> subject = new d_2<>();
        // Ticks at 0 ms and then every 4000 ms. Merged with the subject, so statusSubject.a(0L)
        // forces an extra fetch.
        n_2<Long> longObservable = n_2.a(0L, 4000L, TimeUnit.MILLISECONDS);

        e.t.a.e_2<JSONObject> observable =
                n_2.a(subject, longObservable)
                        .a(
                                (aLong) -> {
                                    // Ticks pass only while B is false.
                                    return !B;
                                })
                        .e(
                                (throwable) ->
                                        q.a(device.title, params)
                                                .b(
                                                        (throwable2) -> {
                                                            // A failed request shows its message to the user.
                                                            String errMsg =
                                                                    throwable2
                                                                            .getLocalizedMessage();
                                                            q.a(
                                                                    DeviceStatusFragment.this.B(),
                                                                    errMsg,
                                                                    -1);
                                                        })
                                                .b())
                        .a(b_2.a())
                        .a(
                                (previous, current) ->
                                        TextUtils.equals(
                                                previous.toString(), current.toString()))
                        .a(new IoMainTransformer())
                        .a(q.a(this));

        observable.a(
                (rsp) -> {
                    e_2.a.a((Object) "fragment kp5c3 subdev rsp:".concat(rsp.toString()));
                    try {
                        refreshStatus(rsp);
                    } catch (Exception e) {
                        e_2.b("Error:refreshStatus");
                        String errMsg = e.getLocalizedMessage();
                        q.a(
                                DeviceStatusFragment.this.B(),
                                errMsg,
                                -1);
                        e.printStackTrace();
                        a_2.b(e);
                    }
                },
                (throwable) -> {
                    throwable.printStackTrace();
                    q.a(
                            e(),
                            throwable.getLocalizedMessage());
                });
        // statusSubject is set only here, and sendSubdevCommand relies on it.
        statusSubject = subject;
    }

    /**
     * Adds subdev_index and "p_w" to the caller's params object. If either put fails, nothing is
     * sent.
     */
    public void sendSubdevCommand(JSONObject params) {

        try {
            params.put("subdev_index", subdevIndex);
            params.put("p_w", device.code);
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(o0(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            return;
        }

        q.a(device.title, device.code, params)
                .a(
                        () -> {
                            // After the command, an immediate status poll is forced through the
                            // subject.
                            statusSubject.a(0L);
                        })
                .a(q.a(this, Lifecycle.Event.ON_DESTROY))
                .a(
                        this::refreshStatus,
                        (throwable) -> {
                            if (throwable instanceof DeviceInvalidPasswordException) {
                                PasswordErrorDialog.show(o0().h(), device);
                            } else {
                                throwable.printStackTrace();
                                q.a(
                                        o0(),
                                        throwable.getLocalizedMessage());
                            }
                        });
    }

    public void onSubdevStatus(JSONObject subStatus) {}

    public final void refreshStatus(JSONObject newStatus) {

        // The reply must hold a "subdev_status" array. An index past its end passes null to
        // onSubdevStatus.
        JSONObject subdevStatus = newStatus.optJSONArray("subdev_status").optJSONObject(subdevIndex);
        onSubdevStatus(subdevStatus);
    }
}
