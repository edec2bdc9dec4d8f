package app.device2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import b.a.k.k_2;

import b.j.a.c_2;
import b.j.a.h_2;

import com.fenmedex.tiancheng.R;

import app.alarm.TimerData;

/**
 * Offers to bind the device whose title is shown. Confirming sets opt=bind on the host activity's
 * intent before finishing it.
 */
public class BindErrorDialog extends c_2 {

    public TimerData device;

    public static void show(h_2 manager, TimerData timerData) {
        // A non-null result for the "bind_error" tag means this dialog is already present, so this
        // call only logs.
        if (manager.a("bind_error") == null) {
            BindErrorDialog dialogFragment = new BindErrorDialog();
            Bundle bundle = new Bundle();
            // The dialog reads this back by the same "device" key when it builds its view.
            bundle.putParcelable("device", timerData);
            dialogFragment.k(bundle);
            dialogFragment.i(false);
            dialogFragment.a(manager, "bind_error");
        } else {
            e.p.a.e_2.a.a("bind_error对话框已存在", new Object[0]);
        }
    }

    @Override
    public Dialog l(Bundle savedInstanceState) {
        View view = View.inflate(l(), R.layout.add_device_dialog, null);
        TextView deviceSn = (TextView) view.findViewById(R.id.deviceSn);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);

        device = g_3.getParcelable("device");

        deviceSn.setText(device.title);

        k_2.a_2 builder = new k_2.a_2(p0());
        AlertController.b_2 v = builder.a;
        v.z = view;
        v.y = 0;
        v.E = false;

        // Both buttons finish the host activity. Only confirm sets opt, so a missing opt extra
        // means the user cancelled.
        cancel.setOnClickListener((View v2) -> o0().finish());

        confirm.setOnClickListener((View v2) -> {
            o0().getIntent().putExtra("opt", "bind");
            o0().finish();
        });

        return builder.a();
    }
}
