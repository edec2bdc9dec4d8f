/*
 * Connects ActivityDeviceAromatherapyK1C4SetTimer to its layout for ButterKnife. The constructor
 * finds the cancel text, the save text and the recycler view and stores them in the activity's
 * fields. It also makes clicks on the two texts call onTextCancelClicked and onTextSaveClicked.
 * unbind reverses this by nulling the fields and removing the click listeners; a second call
 * throws IllegalStateException because target is already null.
 */
package com.fenmedex.app.device.aromatherapy;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceAromatherapyK1C4SetTimer_ViewBinding implements Unbinder {
    public ActivityDeviceAromatherapyK1C4SetTimer target;

    /**
     * Kept so that unbind can detach the listeners after the activity's fields are cleared.
     */
    public View viewTextCancel;
    public View viewTextSave;

    public ActivityDeviceAromatherapyK1C4SetTimer_ViewBinding(final ActivityDeviceAromatherapyK1C4SetTimer target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.textCancel, "field 'mTextCancel' and method 'onTextCancelClicked'");
        target.mTextCancel = Utils.castView(view, R.id.textCancel, "field 'mTextCancel'", TextView.class);
        viewTextCancel = view;
        // The debouncing listener filters rapid repeated clicks before they reach the activity's
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTextCancelClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.textSave, "field 'mTextSave' and method 'onTextSaveClicked'");
        target.mTextSave = Utils.castView(view, R.id.textSave, "field 'mTextSave'", TextView.class);
        viewTextSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTextSaveClicked();
            }
        });
        // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ActivityDeviceAromatherapyK1C4SetTimer target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTextCancel = null;
        target.mTextSave = null;
        target.mRecyclerView = null;

        viewTextCancel.setOnClickListener(null);
        viewTextCancel = null;
        viewTextSave.setOnClickListener(null);
        viewTextSave = null;
    }
}
