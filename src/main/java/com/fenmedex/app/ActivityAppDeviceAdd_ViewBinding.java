/*
 * Connects ActivityAppDeviceAdd's layout to its fields and routes view events to its methods;
 * ButterKnife.bind finds this class by its "_ViewBinding" suffix. The constructor looks up each
 * view by id and assigns it to the activity's public fields. Password text changes go to
 * onPasswdTextChanged, the name field's editor actions and finished edits go to onEditorAction and
 * deviceNameAfterTextChanged, and add-button clicks go to onClick. Listener objects and their
 * views are kept in fields so unbind can detach exactly those instances. unbind clears everything
 * and may run only once.
 */
package com.fenmedex.app;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.fenmedex.tiancheng.R;

public class ActivityAppDeviceAdd_ViewBinding implements Unbinder {

    /**
     * Nulled by unbind, which doubles as the guard against a second unbind.
     */
    public ActivityAppDeviceAdd target;

    public View viewExistDevicePasswd;
    public TextWatcher viewExistDevicePasswdTextWatcher;

    public View viewInputLayoutDeviceName;
    public TextWatcher viewInputLayoutDeviceNameTextWatcher;

    public View viewButtonAdd;

    public ActivityAppDeviceAdd_ViewBinding(ActivityAppDeviceAdd target, View source) {
        this.target = target;

        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", LinearLayout.class);
        target.mInputLayoutDeviceID = Utils.findRequiredViewAsType(source, R.id.inputLayoutDeviceID, "field 'mInputLayoutDeviceID'", TextInputLayout.class);
        // findRequiredView throws if the id is missing from the layout, quoting this description
        // in the message.
        View view = Utils.findRequiredView(source, R.id.existDevicePasswd, "field 'mExistDevicePasswd' and method 'onPasswdTextChanged'");
        target.mExistDevicePasswd = Utils.castView(view, R.id.existDevicePasswd, "field 'mExistDevicePasswd'", EditText.class);
        viewExistDevicePasswd = view;
        // Only onTextChanged forwards, passing the current text and dropping the position
        // arguments.
        viewExistDevicePasswdTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onPasswdTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {

            }
        };
        ((TextView) view).addTextChangedListener(viewExistDevicePasswdTextWatcher);

        // This one view carries both an editor-action listener and a text watcher.
        view = Utils.findRequiredView(source, R.id.inputLayoutDeviceName, "field 'mInputLayoutDeviceName', method 'onEditorAction', and method 'deviceNameAfterTextChanged'");
        target.mInputLayoutDeviceName = Utils.castView(view, R.id.inputLayoutDeviceName, "field 'mInputLayoutDeviceName'", EditText.class);
        viewInputLayoutDeviceName = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // Only the action id is forwarded, and its boolean result tells the platform
                // whether the action was consumed.
                return target.onEditorAction(p1);
            }

        });

        // Forwards only afterTextChanged, handing over the live Editable.
        viewInputLayoutDeviceNameTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.deviceNameAfterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(viewInputLayoutDeviceNameTextWatcher);
        // No listener is attached, so unbind only clears the field.
        target.mEditDeviceSn = Utils.findRequiredViewAsType(source, R.id.editDeviceSn, "field 'mEditDeviceSn'", EditText.class);

        view = Utils.findRequiredView(source, R.id.buttonAdd, "field 'mButtonAdd' and method 'onClick'");
        target.mButtonAdd = Utils.castView(view, R.id.buttonAdd, "field 'mButtonAdd'", Button.class);
        viewButtonAdd = view;
        // The debouncing listener drops repeat clicks in quick succession. Editor actions that
        // call callOnClick pass through the same listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View s) {
                target.onClick();
            }
        });
    }


    @Override
    public void unbind() {
        ActivityAppDeviceAdd target = this.target;
        // A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Clearing the fields drops the activity's references to the views.
        target.mHeader = null;
        target.mInputLayoutDeviceID = null;
        target.mExistDevicePasswd = null;
        target.mInputLayoutDeviceName = null;
        target.mEditDeviceSn = null;
        target.mButtonAdd = null;

        ((TextView) viewExistDevicePasswd).removeTextChangedListener(viewExistDevicePasswdTextWatcher);
        // Removing the exact instance added in the constructor is why the watcher is kept in a
        // field.
        viewExistDevicePasswdTextWatcher = null;
        viewExistDevicePasswd = null;

        ((TextView) viewInputLayoutDeviceName).setOnEditorActionListener(null);

        ((TextView) viewInputLayoutDeviceName).removeTextChangedListener( viewInputLayoutDeviceNameTextWatcher);
        viewInputLayoutDeviceNameTextWatcher = null;
        viewInputLayoutDeviceName = null;

        // Detaching the click listener releases its reference to the former target.
        viewButtonAdd.setOnClickListener(null);
        viewButtonAdd = null;
    }
}
