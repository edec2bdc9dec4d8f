/*
 * Bottom-sheet fragment for one sub-device of a device, identified by the index and device stored
 * in its arguments. Each onResume builds a stream that requests the full status with subdev_index
 * -1, skips ticks while hidden and drops replies identical to the previous one. Each new reply
 * goes to refreshStatus, which picks this sub-device's entry for the onSubdevStatus hook.
 * sendSubdevCommand sends a command for this sub-device, then pushes into statusSubject to force
 * an immediate poll.
 */
package app.base.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import b.g.e.q;
import b.g.k.AppHelper;
import b.v.i0;

import com.fenmedex.app.utils.JSONRpc.exception.DeviceInvalidPasswordException;

import app.alarm.TimerData;
import app.device2.PasswordErrorDialog;
import e.k.a.http.IoMainTransformer;

import com.orhanobut.logger.Logger;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceStatusFragment extends BaseBottomSheetFragment {
    private JSONObject status = new JSONObject();
    public int subdevIndex;
    public TimerData device;
    public PublishSubject<Long> statusSubject;

    /**
     * Needed so the framework can recreate the fragment; its state then comes back from the
     * arguments in onCreate.
     */
    public DeviceStatusFragment() {
    }

    /**
     * Stores the device and index in the arguments rather than in fields so they survive
     * recreation.
     */
    public DeviceStatusFragment(TimerData mDevice, int index) {

        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putParcelable("device", mDevice);
        setArguments(args);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        bottomOffset = i0.c(140);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mIndex;
        TimerData mDevice;
        Bundle bundle = this.getArguments();
        // Without arguments, device and subdevIndex keep their defaults, null and 0.
        if (bundle != null) {
            mDevice = bundle.getParcelable("device");
            device = mDevice;
            mIndex = bundle.getInt("index");
            subdevIndex = mIndex;
        }
    }

    // Polls the sub-device status every 4 s while the fragment is visible, or on demand via statusSubject.
    @Override
    public void onResume() {
        super.onResume();

        SubdevParams subdevParams = new SubdevParams();
        JSONObject params = new JSONObject(subdevParams);

        // Manual triggers pushed here are merged with the timer ticks, so a command can force a
        // poll without waiting up to 4000 ms.
        PublishSubject<Long> subject = PublishSubject.create();
        // The first tick fires at once, so the status loads as soon as the fragment resumes.
        Observable<Long> longObservable = Observable.interval(0L, 4000L, TimeUnit.MILLISECONDS);

        // A failed request shows its message, then toMaybe().onErrorComplete() turns it into an
        // empty result, so one failure skips that tick instead of ending the stream.
        // distinctUntilChanged compares JSON text, so an unchanged reply never reaches
        // refreshStatus.
        ObservableSubscribeProxy<JSONObject> observable =
                Observable.merge(subject, longObservable)
                        .filter(
                                (aLong) -> {
                                    // Ticks while hidden send no request.
                                    return !isHidden();
                                })
                        .<JSONObject>flatMap(
                                (throwable) ->
                                        q.a(device.title, params)
                                                .doOnError(
                                                        (throwable2) -> {
                                                            String errMsg =
                                                                    throwable2
                                                                            .getLocalizedMessage();
                                                            q.a(
                                                                    DeviceStatusFragment.this.getContext(),
                                                                    errMsg,
                                                                    -1);
                                                        })
                                                .toMaybe().onErrorComplete().toObservable())
                        .observeOn(Schedulers.computation())
                        .distinctUntilChanged(
                                (previous, current) ->
                                        TextUtils.equals(
                                                previous.toString(), current.toString()))
                        .compose(new IoMainTransformer<>())
                        .as(q.a(this));

        observable.subscribe(
                (rsp) -> {
                    Logger.d((Object) "fragment kp5c3 subdev rsp:".concat(rsp.toString()));
                    try {
                        // Exceptions from the hook are caught here so a reply that fails to draw
                        // does not terminate the subscription.
                        refreshStatus(rsp);
                    } catch (Exception e) {
                        Logger.e("Error:refreshStatus");
                        String errMsg = e.getLocalizedMessage();
                        q.a(
                                DeviceStatusFragment.this.getContext(),
                                errMsg,
                                -1);
                        e.printStackTrace();
                        AppHelper.logError(e);
                    }
                },
                (throwable) -> {
                    throwable.printStackTrace();
                    q.a(
                            getActivity(),
                            throwable.getLocalizedMessage());
                });
        // Set only after the subscription exists; sendSubdevCommand relies on onResume having run.
        statusSubject = subject;
    }

    /**
     * Adds this sub-device's index and the device password as p_w, then sends. The reply goes
     * through refreshStatus, and success and failure alike push 0 into statusSubject for an
     * immediate poll. A rejected password opens PasswordErrorDialog; other errors show their
     * message.
     */
    public void sendSubdevCommand(JSONObject params) {

        try {
            params.put("subdev_index", subdevIndex);
            params.put("p_w", device.code);
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(requireActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            return;
        }

        q.a(device.title, device.code, params)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(
                        () -> {
                            statusSubject.onNext(0L);
                        })
                .as(q.a(this, Lifecycle.Event.ON_DESTROY))
                .subscribe(
                        this::refreshStatus,
                        (throwable) -> {
                            if (throwable instanceof DeviceInvalidPasswordException) {
                                PasswordErrorDialog.show(requireActivity().getSupportFragmentManager(), device);
                            } else {
                                throwable.printStackTrace();
                                q.a(
                                        requireActivity(),
                                        throwable.getLocalizedMessage());
                            }
                        });
    }

    /**
     * Hook for subclasses, given this sub-device's slice of each new status reply.
     */
    public void onSubdevStatus(JSONObject subStatus) {}

    public final void refreshStatus(JSONObject newStatus) {

        // Expects a subdev_status array. optJSONObject gives null when subdevIndex is past its
        // end, for example index 3 of a two-element array, and that null is passed to the hook.
        JSONObject subdevStatus = newStatus.optJSONArray("subdev_status").optJSONObject(subdevIndex);
        onSubdevStatus(subdevStatus);
    }
}
