/*
 * Connects the argument screen's layout to its public fields and its OK button to onClick. The
 * constructor looks up each view by ID and fails with an exception naming the field if one is
 * missing. It wraps the click in a DebouncingOnClickListener so taps in quick succession call
 * onClick once. unbind nulls every field and the listener, and a second unbind throws because
 * target is already cleared.
 */
package com.fenmedex.app.device.plants;

import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceSinglePlantsK10C1Argument_ViewBinding implements Unbinder {
    public ActivityDeviceSinglePlantsK10C1Argument target;

    public View viewButtonOk;

    public ActivityDeviceSinglePlantsK10C1Argument_ViewBinding(final ActivityDeviceSinglePlantsK10C1Argument target, View source) {
        this.target = target;

        View view;
        target.mEditHum = Utils.findRequiredViewAsType(source, R.id.editHum, "field 'mEditHum'", EditText.class);
        target.mEditTemp = Utils.findRequiredViewAsType(source, R.id.editTemp, "field 'mEditTemp'", EditText.class);
        target.mEditBeam = Utils.findRequiredViewAsType(source, R.id.editBeam, "field 'mEditBeam'", EditText.class);
        target.mTextHum = Utils.findRequiredViewAsType(source, R.id.textHum, "field 'mTextHum'", TextView.class);
        target.mTextTemp = Utils.findRequiredViewAsType(source, R.id.textTemp, "field 'mTextTemp'", TextView.class);
        target.mTextBeam = Utils.findRequiredViewAsType(source, R.id.textBeam, "field 'mTextBeam'", TextView.class);
        target.mTextPm25 = Utils.findRequiredViewAsType(source, R.id.textPm25, "field 'mTextPm25'", TextView.class);
        target.mEditPm25 = Utils.findRequiredViewAsType(source, R.id.editPm25, "field 'mEditPm25'", EditText.class);
        target.mTableRowPM = Utils.findRequiredViewAsType(source, R.id.tableRowPM, "field 'mTableRowPM'", TableRow.class);
        target.mTableRowPM1 = Utils.findRequiredViewAsType(source, R.id.tableRowPM1, "field 'mTableRowPM1'", TableRow.class);

        // The OK button is not a field of the target; it is kept here only so unbind can remove
        // its listener.
        view = Utils.findRequiredView(source, R.id.buttonOk, "method 'onClick'");
        viewButtonOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityDeviceSinglePlantsK10C1Argument target = this.target;
        // target doubles as the bound flag, so each binding can be unbound once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mEditHum = null;
        target.mEditTemp = null;
        target.mEditBeam = null;
        target.mTextHum = null;
        target.mTextTemp = null;
        target.mTextBeam = null;
        target.mTextPm25 = null;
        target.mEditPm25 = null;
        target.mTableRowPM = null;
        target.mTableRowPM1 = null;

        viewButtonOk.setOnClickListener(null);
        viewButtonOk = null;
    }
}
