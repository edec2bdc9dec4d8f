/*
 * Shows a control dialog for one socket sub-device. onSubdevStatus fills the name, the IEEE
 * address and the on/off look from a status JSON object. A press on the power button sends the
 * opposite on/off value through sendSubdevCommand. ButterKnife binds the views in onViewCreated
 * and releases them in onDestroyView, so status updates need the view to exist between those two
 * calls. show6 opens the dialog only when no fragment with its tag is already found.
 */
package com.fenmedex.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.alarm.DeviceType2;
import app.alarm.TimerData;
import app.base.ui.DeviceStatusFragment;

import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenmedex.tiancheng.R;

import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class KP5C3SubDevSocketDialogFragment extends DeviceStatusFragment {
    TextView mProtectorName;
    TextView mProtectorIEEEAddr;
    ImageView mImageSocket;
    Button mButtonPower;

    Unbinder unbinder;



    /**
     * The no-argument constructor lets the fragment framework create the fragment again by
     * reflection.
     */
    public KP5C3SubDevSocketDialogFragment() {
    }

    /**
     * The alarm and index go to DeviceStatusFragment, which this class relies on for its status
     * callbacks and for sendSubdevCommand.
     */
    public KP5C3SubDevSocketDialogFragment(TimerData alarm, int index) {
        super(alarm, index);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without the container, so it gets no layout parameters from a
        // parent.
        return View.inflate(getContext(), R.layout.view_pop_kp11c4_socket_control, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view fields stay null until this bind runs, and the unbinder it returns is what
        // onDestroyView later releases.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();

    }

    @Override
    public void onSubdevStatus(JSONObject status) {
        // optInt gives 0 when zonetype is missing, so fromCode then gets 0.
        DeviceType2 zonetype = DeviceType2.fromCode(status.optInt("zonetype"));
        String name = status.optString("name");
        // A missing or empty name falls back to the zone type's name.
        if (TextUtils.isEmpty(name)) {
            name = zonetype.getName();
        }
        mProtectorName.setText(name);
        String IEEEaddr = status.optString("IEEE_addr");
        mProtectorIEEEAddr.setText(IEEEaddr);
        int conf = status.optInt("conf");
        int onoff = status.optInt("status");

        // Only a status of exactly 1 shows the socket as on. A value of 0, a missing value or any
        // other value shows it as off.
        mButtonPower.setSelected(onoff == 1);
        mImageSocket.setSelected(onoff == 1);
    }

    protected void onButtonPowerClicked() {
        // The command asks for the opposite of what is shown: a selected (on) button sends 0 and
        // an unselected one sends 1. This method leaves the selected state unchanged.
        int conf = mButtonPower.isSelected() ? 0 : 1;
        JSONObject jsonCommand = new JSONObject();
        try {
            jsonCommand.put("subdev_conf", conf);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        sendSubdevCommand(jsonCommand);
    }

    public static void show6(FragmentManager fm, final TimerData alarm, final int index) {
        // The tag lookup keeps a second copy from opening while one is already registered with
        // this FragmentManager.
        if (fm.findFragmentByTag("KP5C3SubDevSocketDialogFragment") == null) {
            new KP5C3SubDevSocketDialogFragment(alarm, index).show(fm, "KP5C3SubDevSocketDialogFragment");
        } else {
            com.orhanobut.logger.Logger.d("KP5C3SubDevSocketDialogFragment对话框已存在", new Object[0]);
        }
    }




}
