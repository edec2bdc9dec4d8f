/*
 * Shows a dialog naming a device by its title; either button ends the hosting activity. The static
 * show method passes the TimerData through fragment arguments and onCreateDialog reads it back.
 * Confirm leaves opt=bind in the activity's own intent before finishing, and cancel finishes
 * without it.
 */
package app.device2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;


import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.fenmedex.tiancheng.R;

import app.alarm.TimerData;

public class BindErrorDialog extends DialogFragment {

    public TimerData device;

    /**
     * Looking up the bind_error tag stops a second copy from stacking on top when show is called
     * while one is already present. That case is only logged, and setCancelable(false) means the
     * user must pick one of the two buttons.
     */
    public static void show(FragmentManager manager, TimerData timerData) {
        if (manager.findFragmentByTag("bind_error") == null) {
            BindErrorDialog dialogFragment = new BindErrorDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("device", timerData);
            dialogFragment.setArguments(bundle);
            dialogFragment.setCancelable(false);
            dialogFragment.show(manager, "bind_error");
        } else {
            com.orhanobut.logger.Logger.d("bind_error对话框已存在", new Object[0]);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.add_device_dialog, null);
        TextView deviceSn = (TextView) view.findViewById(R.id.deviceSn);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);

        // The device comes from the arguments rather than a field, so it is restored with the
        // fragment if the system recreates it.
        device = getArguments().getParcelable("device");

        deviceSn.setText(device.title);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(view);

        cancel.setOnClickListener((View v2) -> requireActivity().finish());

        confirm.setOnClickListener((View v2) -> {
            requireActivity().getIntent().putExtra("opt", "bind");
            requireActivity().finish();
        });

        return builder.create();
    }
}
