/*
 * Connects the views of the alarm screen layout to an ActivityAppAlarm and later disconnects them.
 * The constructor finds each required view inside source, stores it in the activity's fields and
 * attaches listeners: four text watchers pass each finished edit of the I, V, P and Temp fields to
 * the matching afterTextChanged method, and a click listener on the OK button calls onClick.
 * unbind must run at most once, after construction; it nulls the activity's fields and removes
 * each listener the constructor added.
 */
package com.fenmedex.app;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityAppAlarm_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here marks the binding as already
     * released.
     */
    public ActivityAppAlarm target;

    /**
     * Each edit view is stored with its watcher because removeTextChangedListener detaches only
     * the exact watcher instance that was added, so unbind needs both.
     */
    public View editIView;
    public TextWatcher editIWatcher;
    public View editVView;
    public TextWatcher editVWatcher;
    public View editPView;
    public TextWatcher editPWatcher;
    public View editTempView;
    public TextWatcher editTempWatcher;
    public View buttonOkView;

    public ActivityAppAlarm_ViewBinding(final ActivityAppAlarm target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the id is absent from the
        // layout or the view has another type, so a layout change fails at bind time rather than
        // as a later null.
        target.mTextI = Utils.findRequiredViewAsType(source, R.id.textI, "field 'mTextI'", TextView.class);
        // One lookup serves both the field and the listener; castView then checks that the view is
        // an EditText before assigning it.
        View editIView = Utils.findRequiredView(source, R.id.editI, "field 'mEditI' and method 'editIAfterTextChanged'");
        target.mEditI = Utils.castView(editIView, R.id.editI, "field 'mEditI'", EditText.class);
        this.editIView = editIView;
        // Only afterTextChanged does anything; the other two callbacks are required by the
        // interface and left empty.
        this.editIWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change to the text, including setText calls from code, not only
                // after user typing.
                target.editIAfterTextChanged(s);
            }
        };
        ((TextView) editIView).addTextChangedListener(editIWatcher);
        target.mTextV = Utils.findRequiredViewAsType(source, R.id.textV, "field 'mTextV'", TextView.class);
        View editVView = Utils.findRequiredView(source, R.id.editV, "field 'mEditV' and method 'editVAfterTextChanged'");
        target.mEditV = Utils.castView(editVView, R.id.editV, "field 'mEditV'", EditText.class);
        this.editVView = editVView;
        this.editVWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.editVAfterTextChanged(s);
            }
        };
        ((TextView) editVView).addTextChangedListener(editVWatcher);
        target.mTextP = Utils.findRequiredViewAsType(source, R.id.textP, "field 'mTextP'", TextView.class);
        View editPView = Utils.findRequiredView(source, R.id.editP, "field 'mEditP' and method 'editPAfterTextChanged'");
        target.mEditP = Utils.castView(editPView, R.id.editP, "field 'mEditP'", EditText.class);
        this.editPView = editPView;
        this.editPWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.editPAfterTextChanged(s);
            }
        };
        ((TextView) editPView).addTextChangedListener(editPWatcher);
        target.mTextTemp = Utils.findRequiredViewAsType(source, R.id.textTemp, "field 'mTextTemp'", TextView.class);
        // The Temp section also binds two table rows alongside its label and edit field, with no
        // listeners on the rows.
        target.mTableRowTempText = Utils.findRequiredViewAsType(source, R.id.tableRowTempText, "field 'mTableRowTempText'", TableRow.class);
        View editTempView = Utils.findRequiredView(source, R.id.editTemp, "field 'mEditTemp' and method 'editTempAfterTextChanged'");
        target.mEditTemp = Utils.castView(editTempView, R.id.editTemp, "field 'mEditTemp'", EditText.class);
        this.editTempView = editTempView;
        this.editTempWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.editTempAfterTextChanged(s);
            }
        };
        ((TextView) editTempView).addTextChangedListener(editTempWatcher);
        target.mTableRowTempEdit = Utils.findRequiredViewAsType(source, R.id.tableRowTempEdit, "field 'mTableRowTempEdit'", TableRow.class);
        // The OK button gets no activity field; only its click handler is bound, so the view is
        // kept just for unbind.
        View buttonOkView = Utils.findRequiredView(source, R.id.buttonOk, "method 'onClick'");
        this.buttonOkView = buttonOkView;
        // DebouncingOnClickListener drops further clicks that arrive before the current one has
        // been handled, so a quick double tap calls onClick once.
        buttonOkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityAppAlarm target = this.target;
        // A second unbind throws here instead of running the cleanup again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextI = null;
        target.mEditI = null;
        target.mTextV = null;
        target.mEditV = null;
        target.mTextP = null;
        target.mEditP = null;
        target.mTextTemp = null;
        target.mTableRowTempText = null;
        target.mEditTemp = null;
        target.mTableRowTempEdit = null;

        ((TextView) editIView).removeTextChangedListener(editIWatcher);
        editIWatcher = null;
        editIView = null;
        ((TextView) editVView).removeTextChangedListener(editVWatcher);
        editVWatcher = null;
        editVView = null;
        ((TextView) editPView).removeTextChangedListener(editPWatcher);
        editPWatcher = null;
        editPView = null;
        ((TextView) editTempView).removeTextChangedListener(editTempWatcher);
        editTempWatcher = null;
        editTempView = null;
        // Passing null detaches the click listener so the button no longer refers to the activity.
        buttonOkView.setOnClickListener(null);
        buttonOkView = null;
    }
}
