package com.fenmedex.app.fragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import b.a.k.AlertDialog;

import butterknife.Unbinder;

import app.ui.DebouncingOnClickListener;
import app.ui.Utils;

import com.fenmedex.tiancheng.R;

/**
 * Binds the message dialog's views and handles its close and clear buttons.
 */
public class KP5C3SubDevAlarmMsgDialogFragment_ViewBinding implements Unbinder {
    public KP5C3SubDevAlarmMsgDialogFragment target;

    public View viewClosePop;
    public View viewClean;

    public KP5C3SubDevAlarmMsgDialogFragment_ViewBinding(final KP5C3SubDevAlarmMsgDialogFragment target, View source) {
        this.target = target;

        target.mProtectorName = Utils.b(source, R.id.protectorName, "field 'mProtectorName'", TextView.class);
        target.mProtectorIEEEAddr = Utils.b(source, R.id.protectorIEEEAddr, "field 'mProtectorIEEEAddr'", TextView.class);
        target.mSwitchKp11c4 = Utils.b(source, R.id.switchKp11c4, "field 'mSwitchKp11c4'", SwitchCompat.class);
        target.mRadioGroup = Utils.b(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mAlarmRecycle = Utils.b(source, R.id.alarmRecycle, "field 'mAlarmRecycle'", RecyclerView.class);

        View view = Utils.a(source, R.id.closePop, "method 'onClosePopClicked'");
        viewClosePop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View view) {
                target.h(false);
            }
        });

        view = Utils.a(source, R.id.clean, "method 'onCleanClicked'");
        viewClean = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View view) {
                // Clearing asks for confirmation first. Only OK reaches onClearConfirmed; cancel
                // does nothing.
                final AlertDialog.Builder deleteInformation = new AlertDialog.Builder(target.p0());
                deleteInformation.a(R.string.text_clear_data);
                deleteInformation.b(R.string.dialog_text_reminder);
                deleteInformation.c(android.R.string.ok, (dialogs, which) -> target.onClearConfirmed(dialogs, which));
                deleteInformation.a(android.R.string.cancel, null);
                deleteInformation.b();
            }
        });
    }

    @Override
    public void a() {
        KP5C3SubDevAlarmMsgDialogFragment target = this.target;
        // The target is dropped on the first call, so a second call fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProtectorName = null;
        target.mProtectorIEEEAddr = null;
        target.mSwitchKp11c4 = null;
        target.mRadioGroup = null;
        target.mAlarmRecycle = null;

        // Listeners are removed so the released views no longer reference the dialog.
        viewClosePop.setOnClickListener(null);
        viewClosePop = null;
        viewClean.setOnClickListener(null);
        viewClean = null;
    }
}
