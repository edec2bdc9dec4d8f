/*
 * Connects the message dialog's views. Five required views are copied into the fragment's fields,
 * closePop dismisses the dialog, and clean asks for confirmation before calling onClearConfirmed.
 * unbind, called from the fragment's onDestroyView, nulls those fields and removes both click
 * listeners, and a second call throws IllegalStateException.
 */
package com.fenmedex.app.fragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class KP5C3SubDevAlarmMsgDialogFragment_ViewBinding implements Unbinder {
    public KP5C3SubDevAlarmMsgDialogFragment target;

    public View viewClosePop;
    public View viewClean;

    public KP5C3SubDevAlarmMsgDialogFragment_ViewBinding(final KP5C3SubDevAlarmMsgDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has a different type, so
        // the layout must contain all five views.
        target.mProtectorName = Utils.findRequiredViewAsType(source, R.id.protectorName, "field 'mProtectorName'", TextView.class);
        target.mProtectorIEEEAddr = Utils.findRequiredViewAsType(source, R.id.protectorIEEEAddr, "field 'mProtectorIEEEAddr'", TextView.class);
        target.mSwitchKp11c4 = Utils.findRequiredViewAsType(source, R.id.switchKp11c4, "field 'mSwitchKp11c4'", SwitchCompat.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mAlarmRecycle = Utils.findRequiredViewAsType(source, R.id.alarmRecycle, "field 'mAlarmRecycle'", RecyclerView.class);

        View view = Utils.findRequiredView(source, R.id.closePop, "method 'onClosePopClicked'");
        viewClosePop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Dismissing removes the dialog fragment, which in turn reaches onDestroyView and
                // unbind.
                target.dismiss();
            }
        });

        view = Utils.findRequiredView(source, R.id.clean, "method 'onCleanClicked'");
        viewClean = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Nothing is deleted until OK is tapped. Cancel has a null listener and only
                // closes the prompt.
                final AlertDialog.Builder deleteInformation = new AlertDialog.Builder(target.requireContext());
                deleteInformation.setMessage(R.string.text_clear_data);
                deleteInformation.setTitle(R.string.dialog_text_reminder);
                deleteInformation.setPositiveButton(android.R.string.ok, (dialogs, which) -> target.onClearConfirmed(dialogs, which));
                deleteInformation.setNegativeButton(android.R.string.cancel, null);
                deleteInformation.show();
            }
        });
    }

    @Override
    public void unbind() {
        KP5C3SubDevAlarmMsgDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProtectorName = null;
        target.mProtectorIEEEAddr = null;
        target.mSwitchKp11c4 = null;
        target.mRadioGroup = null;
        target.mAlarmRecycle = null;

        // Listeners are cleared so the dialog's views no longer refer to the fragment through
        // their click handlers.
        viewClosePop.setOnClickListener(null);
        viewClosePop = null;
        viewClean.setOnClickListener(null);
        viewClean = null;
    }
}
