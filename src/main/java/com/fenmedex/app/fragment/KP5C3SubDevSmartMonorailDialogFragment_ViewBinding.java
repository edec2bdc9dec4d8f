/*
 * Wires the single-track curtain dialog to its layout. The constructor finds the name, address and
 * image views and the open, stop and close buttons by id, writes them into the fragment's fields,
 * and gives each button a debouncing listener that calls the fragment's handler. The closePop view
 * gets a listener that dismisses the dialog. unbind reverses all of this once, clearing the
 * fragment's fields and every listener.
 */
package com.fenmedex.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class KP5C3SubDevSmartMonorailDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a second unbind finds null and throws.
     */
    public KP5C3SubDevSmartMonorailDialogFragment target;

    /**
     * Kept only so that unbind can detach this view's listener.
     */
    public View openView;

    public View stopView;

    public View closeView;

    public View closePopView;

    public KP5C3SubDevSmartMonorailDialogFragment_ViewBinding(final KP5C3SubDevSmartMonorailDialogFragment target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or the view has a different type.
        target.mProtectorName = Utils.findRequiredViewAsType(source, R.id.protectorName, "field 'mProtectorName'", TextView.class);
        target.mProtectorIEEEAddr =Utils.findRequiredViewAsType(source, R.id.protectorIEEEAddr, "field 'mProtectorIEEEAddr'", TextView.class);
        target.mImageCurtainStatus = Utils.findRequiredViewAsType(source, R.id.imageCurtainStatus, "field 'mImageCurtainStatus'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.buttonOpen, "field 'mButtonOpen' and method 'onButtonOpenClicked'");
        target.mButtonOpen = Utils.castView(view, R.id.buttonOpen, "field 'mButtonOpen'", Button.class);
        openView = view;
        // Debouncing drops rapid repeat clicks, so a double tap sends one command.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonOpenClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonStop, "field 'mButtonStop' and method 'onButtonStopClicked'");
        target.mButtonStop = Utils.castView(view, R.id.buttonStop, "field 'mButtonStop'", Button.class);
        stopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonStopClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonClose, "field 'mButtonClose' and method 'onButtonCloseClicked'");
        target.mButtonClose = Utils.castView(view, R.id.buttonClose, "field 'mButtonClose'", Button.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonCloseClicked();
            }
        });

        // closePop has no fragment field; only its view is kept, so that unbind can clear the
        // listener.
        view = Utils.findRequiredView(source, R.id.closePop, "method 'onClosePopClicked'");
        closePopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismiss();
            }
        });
    }

    @Override
    public void unbind() {
        KP5C3SubDevSmartMonorailDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields frees the destroyed view tree while the fragment object stays.
        target.mProtectorName = null;
        target.mProtectorIEEEAddr = null;
        target.mImageCurtainStatus = null;
        target.mButtonOpen = null;
        target.mButtonStop = null;
        target.mButtonClose = null;

        // Detaching the listeners removes the captured target reference from the views.
        openView.setOnClickListener(null);
        openView = null;
        stopView.setOnClickListener(null);
        stopView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        closePopView.setOnClickListener(null);
        closePopView = null;
    }
}
