/*
 * Wires the settings fragment's layout views to its fields and click handlers, and undoes that on
 * unbind. The constructor looks up each view in source, assigns the three switches, the area line
 * and the area text to the fragment, and gives the four clickable lines debounced listeners that
 * call the matching fragment methods. The four line views are also kept in this binding's own
 * fields, because only the area line is a fragment field and unbind needs all four to detach their
 * listeners.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.ui.DebouncedClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.fenmedex.tiancheng.R;

public class ActivityAPPSettings$SettingsFragment_ViewBinding implements Unbinder {

    public ActivityAPPSettings.SettingsFragment target;

    public View viewLineXg;

    public View viewLineArea;

    public View viewLineSound;

    public View viewLineVibrate;

    public ActivityAPPSettings$SettingsFragment_ViewBinding(final ActivityAPPSettings.SettingsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
        // SwitchCompat, so binding fails early rather than leaving a null field.
        target.mSwitchSound = Utils.findRequiredViewAsType(source, R.id.switchSound, "field 'mSwitchSound'", SwitchCompat.class);
        target.mSwitchVibrate = Utils.findRequiredViewAsType(source, R.id.switchVibrate, "field 'mSwitchVibrate'", SwitchCompat.class);
        // The area line is stored both on the fragment, which hides it, and in viewLineArea, which
        // unbind uses to remove the listener.
        view = Utils.findRequiredView(source, R.id.lineArea, "field 'mViewLineArea' and method 'onLineAreaClicked'");
        target.mViewLineArea = view;
        viewLineArea = view;
        // All four line listeners share DebouncedClickListener's static flag, so a tap on one line
        // also blocks taps on the others until that flag is reset.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onLineAreaClicked();
            }
        });
        target.mTextViewAreaDetail = Utils.findRequiredViewAsType(source, R.id.textViewAreaDetail, "field 'mTextViewAreaDetail'", TextView.class);
        target.mSwitchMessage = Utils.findRequiredViewAsType(source, R.id.switchMessage, "field 'mSwitchMessage'", SwitchCompat.class);
        // The sound line has no fragment field and only a click method, so viewLineSound is the
        // one reference to it that unbind can use.
        view = Utils.findRequiredView(source, R.id.lineSound, "method 'onLineSoundClicked'");
        viewLineSound = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onLineSoundClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.lineVibrate, "method 'onLineVibrateClicked'");
        viewLineVibrate = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onLineVibrateClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.lineXg, "method 'onLineXgClicked'");
        viewLineXg = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onLineXgClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityAPPSettings.SettingsFragment target = this.target;
        // target is read and then nulled before anything is cleared, so a second unbind call
        // throws here instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwitchSound = null;
        target.mSwitchVibrate = null;
        target.mViewLineArea = null;
        target.mTextViewAreaDetail = null;
        target.mSwitchMessage = null;

        // The line views are not looked up again; the references kept in the constructor are used
        // to drop each listener so it no longer holds the fragment.
        viewLineArea.setOnClickListener(null);
        viewLineArea = null;
        viewLineSound.setOnClickListener(null);
        viewLineSound = null;
        viewLineVibrate.setOnClickListener(null);
        viewLineVibrate = null;
        viewLineXg.setOnClickListener(null);
        viewLineXg = null;
    }
}
