/*
 * Looks up the recycler and save button in the source view, assigns them to the activity's fields,
 * and sends debounced save-button clicks to onButtonSaveClicked. The constructor must run before
 * unbind. unbind clears the fields and the click listener once; a second call throws.
 */
package com.fenmedex.app.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class SceneConditionSelectDeviceActionActivity_ViewBinding implements Unbinder {
    public SceneConditionSelectDeviceActionActivity target;

    public View buttonSaveView;

    public SceneConditionSelectDeviceActionActivity_ViewBinding(final SceneConditionSelectDeviceActionActivity target, View source) {
        this.target = target;

        View view;
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.buttonSave, "field 'mButtonSave' and method 'onButtonSaveClicked'");
        target.mButtonSave = Utils.castView(view, R.id.buttonSave, "field 'mButtonSave'", Button.class);
        // The raw view is kept here so unbind can still detach the click listener after the
        // activity's mButtonSave field has been nulled.
        buttonSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonSaveClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SceneConditionSelectDeviceActionActivity t = this.target;
        // A null target means unbind already ran, so a repeated call fails here instead of
        // touching views that were already released.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        t.mRecycler = null;
        t.mButtonSave = null;

        buttonSaveView.setOnClickListener(null);
        buttonSaveView = null;

    }
}
