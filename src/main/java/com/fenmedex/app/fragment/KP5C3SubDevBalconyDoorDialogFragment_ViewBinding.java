/*
 * Connects a KP5C3SubDevBalconyDoorDialogFragment to its inflated layout. The constructor looks up
 * each view by id, stores it in the fragment's public fields and attaches debounced click
 * listeners; unbind reverses all of this. Most listeners forward to the fragment's handler
 * methods, while the message icon and the close view are handled inline. The views that carry
 * listeners are also kept in this class's own fields, so unbind can detach them after the
 * fragment's fields are cleared. The constructor runs once on a fully inflated layout, and unbind
 * may run at most once after it.
 */
package com.fenmedex.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import b.v.i0;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.device.airConditionerSocket.kp5c3.ActivityDeviceAirConditionerSocketKP5C3SubDevMessage;
import com.fenmedex.tiancheng.R;

public class KP5C3SubDevBalconyDoorDialogFragment_ViewBinding implements Unbinder {

    /**
     * The fragment being bound. It is null after unbind, which is how a second unbind is detected.
     */
    public KP5C3SubDevBalconyDoorDialogFragment target;

    /**
     * These view fields exist only so unbind can remove the click listeners; the fragment never
     * reads them.
     */
    public View imageMessageView;

    public View imageMoreView;

    public View buttonFullOpenView;

    public View buttonTimerView;

    public View buttonLockView;

    public View buttonAllOffView;

    public View closePopView;

    /**
     * Every lookup is required. If the layout lacks one of these ids, the constructor fails, and
     * the quoted field or method description appears in the error.
     */
    public KP5C3SubDevBalconyDoorDialogFragment_ViewBinding(KP5C3SubDevBalconyDoorDialogFragment target, View source) {
        this.target = target;

        target.mProtectorName = Utils.findRequiredViewAsType(source, R.id.protectorName, "field 'mProtectorName'", TextView.class);
        target.mProtectorIEEEAddr = Utils.findRequiredViewAsType(source, R.id.protectorIEEEAddr, "field 'mProtectorIEEEAddr'", TextView.class);

        {
            View r_imageMessage = Utils.findRequiredView(source, R.id.imageMessage, "field 'mImageMessage' and method 'onButtonImageMessageClicked'");
            // castView checks that the found view is an ImageView and reports the same id and
            // field text if it is not.
            target.mImageMessage = Utils.castView(r_imageMessage, R.id.imageMessage, "field 'mImageMessage'", ImageView.class);
            imageMessageView = r_imageMessage;
            // A debounced listener drops rapid repeat taps, so one burst of taps does not open the
            // message screen twice.
            r_imageMessage.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // i0.a gets the context, the device title and the address from the last
                    // status. The icon is then unselected locally without waiting for a new
                    // status. If no status has arrived yet, the address is still null and null is
                    // passed on.
                    i0.a(target.requireContext(), target.device.title, target.deviceIeeeAddr);
                    target.mImageMessage.setSelected(false);
                    // The message screen receives the device and the address under the key
                    // iEEEAddr, which differs from the status key IEEE_addr.
                    Intent intent = new Intent(target.requireContext(), ActivityDeviceAirConditionerSocketKP5C3SubDevMessage.class);
                    intent.putExtra("device", target.device);
                    intent.putExtra("iEEEAddr", target.deviceIeeeAddr);
                    target.startActivity(intent, null);
                }
            });
        }

        {
            View r_imageMore = Utils.findRequiredView(source, R.id.imageMore, "field 'mImageMore' and method 'onImageMoreClicked'");
            target.mImageMore = Utils.castView(r_imageMore, R.id.imageMore, "field 'mImageMore'", ImageView.class);
            imageMoreView = r_imageMore;
            // This and the following button listeners only call the fragment's handler, so the
            // payloads are built in the fragment alone.
            r_imageMore.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onImageMoreClicked();
                }
            });
        }

        // These views only display status. They get no listener, so unbind just nulls their
        // fields.
        target.mImageDoorStatus = Utils.findRequiredViewAsType(source, R.id.imageDoorStatus, "field 'mImageDoorStatus'", ImageView.class);
        target.mTextDoorStatus = Utils.findRequiredViewAsType(source, R.id.textDoorStatus, "field 'mTextDoorStatus'", TextView.class);
        target.mTextTimer = Utils.findRequiredViewAsType(source, R.id.textTimer, "field 'mTextTimer'", TextView.class);
        target.mTextLockStatus = Utils.findRequiredViewAsType(source, R.id.textLockStatus, "field 'mTextLockStatus'", TextView.class);

        {
            View r_buttonT3 = Utils.findRequiredView(source, R.id.buttonFullOpen, "field 'mButtonFullOpen' and method 'onButtonFullOpenClicked'");
            target.mButtonFullOpen = Utils.castView(r_buttonT3, R.id.buttonFullOpen, "field 'mButtonFullOpen'", Button.class);
            buttonFullOpenView = r_buttonT3;
            r_buttonT3.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onButtonFullOpenClicked();
                }
            });
        }

        {
            View r_buttonTimer = Utils.findRequiredView(source, R.id.buttonTimer, "field 'mButtonTimer' and method 'onButtonTimerClicked'");
            target.mButtonTimer = Utils.castView(r_buttonTimer, R.id.buttonTimer, "field 'mButtonTimer'", Button.class);
            buttonTimerView = r_buttonTimer;
            r_buttonTimer.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onButtonTimerClicked();
                }
            });
        }

        {
            View r_buttonLock = Utils.findRequiredView(source, R.id.buttonLock, "field 'mButtonLock' and method 'onButtonLockClicked'");
            target.mButtonLock = Utils.castView(r_buttonLock, R.id.buttonLock, "field 'mButtonLock'", Button.class);
            buttonLockView = r_buttonLock;
            r_buttonLock.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onButtonLockClicked();
                }
            });
        }

        {
            View r_buttonAllOff = Utils.findRequiredView(source, R.id.buttonAllOff, "field 'mButtonAllOff' and method 'onButtonAllOffClicked'");
            target.mButtonAllOff = Utils.castView(r_buttonAllOff, R.id.buttonAllOff, "field 'mButtonAllOff'", Button.class);
            buttonAllOffView = r_buttonAllOff;
            r_buttonAllOff.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onButtonAllOffClicked();
                }
            });
        }

        // The close view has no field in the fragment; its only effect is to dismiss the dialog.
        View r_closePop = Utils.findRequiredView(source, R.id.closePop, "method 'onClosePopClicked'");
        closePopView = r_closePop;
        r_closePop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismiss();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target and then clearing it makes a second unbind throw instead of running the
        // clearing twice.
        KP5C3SubDevBalconyDoorDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fragment's fields drops its references to the destroyed view tree. After
        // this, a status update that reaches onSubdevStatus would hit null fields.
        target.mProtectorName = null;
        target.mProtectorIEEEAddr = null;

        target.mImageMessage = null;
        target.mImageMore = null;

        target.mImageDoorStatus = null;
        target.mTextDoorStatus = null;
        target.mTextTimer = null;
        target.mTextLockStatus = null;

        target.mButtonFullOpen = null;
        target.mButtonTimer = null;
        target.mButtonLock = null;
        target.mButtonAllOff = null;

        // Listeners are removed so the views no longer hold the anonymous listeners, which refer
        // back to the fragment.
        imageMessageView.setOnClickListener(null);
        imageMessageView = null;
        imageMoreView.setOnClickListener(null);
        imageMoreView = null;

        buttonFullOpenView.setOnClickListener(null);
        buttonFullOpenView = null;
        buttonTimerView.setOnClickListener(null);
        buttonTimerView = null;
        buttonLockView.setOnClickListener(null);
        buttonLockView = null;
        buttonAllOffView.setOnClickListener(null);
        buttonAllOffView = null;
        closePopView.setOnClickListener(null);
        closePopView = null;
    }
}
