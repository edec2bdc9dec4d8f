/*
 * Wires the scene-add screen's views to its ActivitySceneAdd target. The constructor looks up each
 * required view in the source layout, stores the typed ones in the target's fields, and attaches
 * listeners that forward text changes and clicks to the target's handler methods. The views and
 * the text watcher are also kept in this binding's own fields, so unbind can detach exactly the
 * listeners it attached and then null every reference. The constructor must run before the target
 * uses its bound fields. Unbind works only once: a second call finds target null and throws.
 */
package com.fenmedex.app;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivitySceneAdd_ViewBinding implements Unbinder {

    /**
     * Cleared to null by unbind, which is how a repeated unbind is detected.
     */
    public ActivitySceneAdd target;

    public View editSceneNameView;
    /**
     * Held so unbind can pass the same watcher instance to removeTextChangedListener; a newly
     * created watcher would not match the one registered.
     */
    public TextWatcher sceneNameWatcher;
    public View buttonEditView;
    public View buttonAddDeviceView;
    public View buttonOkView;
    public View buttonAddTimerView;

    public ActivitySceneAdd_ViewBinding(final ActivitySceneAdd target, View source) {
        this.target = target;

        View view;
        // The description string only appears in the exception thrown when the id is missing from
        // the layout or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.editSceneName, "field 'mEditSceneName' and method 'afterTextChanged'");
        target.mEditSceneName = Utils.castView(view, R.id.editSceneName, "field 'mEditSceneName'", EditText.class);
        editSceneNameView = view;
        // Only afterTextChanged forwards to the target and the other two callbacks do nothing, so
        // the target sees each edit once it is already applied to the Editable.
        sceneNameWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(sceneNameWatcher);
        // These two views get no listener, so unbind only has to null the target's fields for
        // them.
        target.mLayoutNoAction = Utils.findRequiredViewAsType(source, R.id.layoutNoAction, "field 'mLayoutNoAction'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.buttonEdit, "field 'mButtonEdit' and method 'onButtonEditClicked'");
        target.mButtonEdit = Utils.castView(view, R.id.buttonEdit, "field 'mButtonEdit'", Button.class);
        buttonEditView = view;
        // The debouncing listener calls doClick and ignores repeat taps arriving in quick
        // succession, so a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonEditClicked();
            }
        });
        // These buttons set no field on the target; the view is kept here only so unbind can
        // remove its click listener.
        view = Utils.findRequiredView(source, R.id.buttonAddDevice, "method 'onButtonAddClicked'");
        buttonAddDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonAddClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonOk, "method 'onButtonOkClicked'");
        buttonOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonOkClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonAddTimer, "method 'onButtonAddTimerClicked'");
        buttonAddTimerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonAddTimerClicked();
            }
        });
    }

    @Override
    public void unbind() {
        final ActivitySceneAdd target = this.target;
        // Copying target to a local lets the field be cleared first while the target's views are
        // still nulled below, and the null check makes a second unbind fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditSceneName = null;
        target.mLayoutNoAction = null;
        target.mRecyclerView = null;
        target.mButtonEdit = null;


        ((TextView) editSceneNameView).removeTextChangedListener(sceneNameWatcher);
        sceneNameWatcher = null;
        editSceneNameView = null;
        buttonEditView.setOnClickListener(null);
        buttonEditView = null;
        buttonAddDeviceView.setOnClickListener(null);
        buttonAddDeviceView = null;
        buttonOkView.setOnClickListener(null);
        buttonOkView = null;
        buttonAddTimerView.setOnClickListener(null);
        buttonAddTimerView = null;
    }
}
