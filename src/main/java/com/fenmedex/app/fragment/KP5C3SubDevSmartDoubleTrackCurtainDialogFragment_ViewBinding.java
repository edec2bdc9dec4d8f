/*
 * Connects the two-track curtain dialog to its inflated layout. The constructor looks up each
 * required view by id, stores it in the fragment's public fields, and attaches a debouncing click
 * listener that forwards to the matching fragment handler. ButterKnife.bind in the fragment finds
 * this class by its name suffix and returns it as the Unbinder. The six track buttons keep
 * references here so that unbind can detach their listeners; the closePop view only dismisses the
 * dialog and has no fragment field. unbind must run once, after which neither this object nor the
 * fragment holds view references.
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

public class KP5C3SubDevSmartDoubleTrackCurtainDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; once it is null the binding counts as
     * released.
     */
    public KP5C3SubDevSmartDoubleTrackCurtainDialogFragment target;

    /**
     * Kept only so that unbind can remove this view's listener.
     */
    public View openView;

    public View stopView;

    public View closeView;

    public View open1View;

    public View stop1View;

    public View close1View;

    public View closePopView;

    public KP5C3SubDevSmartDoubleTrackCurtainDialogFragment_ViewBinding(final KP5C3SubDevSmartDoubleTrackCurtainDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // string only names the field in that error message.
        target.mProtectorName = Utils.findRequiredViewAsType(source, R.id.protectorName, "field 'mProtectorName'", TextView.class);
        target.mProtectorIEEEAddr = Utils.findRequiredViewAsType(source, R.id.protectorIEEEAddr, "field 'mProtectorIEEEAddr'", TextView.class);
        target.mImageCurtainStatus = Utils.findRequiredViewAsType(source, R.id.imageCurtainStatus, "field 'mImageCurtainStatus'", ImageView.class);
        // Reused for each button: the view is found, cast into the fragment field, remembered,
        // then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.buttonOpen, "field 'mButtonOpen' and method 'onButtonOpenClicked'");
        target.mButtonOpen = Utils.castView(view, R.id.buttonOpen, "field 'mButtonOpen'", Button.class);
        openView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap sends one command.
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

        // The second-track buttons bind the same way and forward to the handlers that send codes
        // with 0x10 set.
        view = Utils.findRequiredView(source, R.id.buttonOpen1, "field 'mButtonOpen1' and method 'onButtonOpen1Clicked'");
        target.mButtonOpen1 = Utils.castView(view, R.id.buttonOpen1, "field 'mButtonOpen1'", Button.class);
        open1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonOpen1Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonStop1, "field 'mButtonStop1' and method 'onButtonStop1Clicked'");
        target.mButtonStop1 = Utils.castView(view, R.id.buttonStop1, "field 'mButtonStop1'", Button.class);
        stop1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonStop1Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonClose1, "field 'mButtonClose1' and method 'onButtonClose1Clicked'");
        target.mButtonClose1 = Utils.castView(view, R.id.buttonClose1, "field 'mButtonClose1'", Button.class);
        close1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClose1Clicked();
            }
        });

        // Looked up only as a plain View. Its click dismisses the dialog directly.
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
        KP5C3SubDevSmartDoubleTrackCurtainDialogFragment target = this.target;
        // Guards against a second unbind, which would otherwise run on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the destroyed view tree be collected while the fragment object
        // lives on.
        target.mProtectorName = null;
        target.mProtectorIEEEAddr = null;
        target.mImageCurtainStatus = null;
        target.mButtonOpen = null;
        target.mButtonStop = null;
        target.mButtonClose = null;
        target.mButtonOpen1 = null;
        target.mButtonStop1 = null;
        target.mButtonClose1 = null;

        // Removing the listeners stops the views from holding the anonymous listeners, and through
        // them target.
        openView.setOnClickListener(null);
        openView = null;
        stopView.setOnClickListener(null);
        stopView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        open1View.setOnClickListener(null);
        open1View = null;
        stop1View.setOnClickListener(null);
        stop1View = null;
        close1View.setOnClickListener(null);
        close1View = null;
        closePopView.setOnClickListener(null);
        closePopView = null;
    }
}
