/*
 * Binds AddShareDeviceQRCodeActivity to its layout. Each required view is found by id and stored
 * in the activity's public fields. Clicks on the manual-entry view, the photo picker and the close
 * button are forwarded to OnClivkListener through ButterKnife debouncing listeners, and those
 * clickable views are also kept here so unbind can detach their listeners.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.fenmedex.tiancheng.R;

public class AddShareDeviceQRCodeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which treats a null target as already unbound and throws
     * IllegalStateException on a second call.
     */
    public AddShareDeviceQRCodeActivity target;

    public View viewHandsInputShareCode;
    public View viewPhotoSeleteCode;
    public View viewZXingClose;

    public AddShareDeviceQRCodeActivity_ViewBinding(final AddShareDeviceQRCodeActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if an id is missing from the inflated layout, so the layout
        // must contain every id used here.
        target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zx_view, "field 'mZXingView'", ZXingView.class);
        target.mTextInputCode = Utils.findRequiredViewAsType(source, R.id.textInputCode, "field 'mTextInputCode'", TextView.class);
        // This view is both stored in a field and given a click listener; the photo picker and
        // close button only get listeners.
        view = Utils.findRequiredView(source, R.id.handsInputShareCode, "field 'mHandsInputShareCode' and method 'OnClivkListener'");
        target.mHandsInputShareCode = view;
        viewHandsInputShareCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClivkListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.photoSeleteCode, "method 'OnClivkListener'");
        viewPhotoSeleteCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClivkListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ZXingClose, "method 'OnClivkListener'");
        viewZXingClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClivkListener(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddShareDeviceQRCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the three field-backed views are nulled on the activity; the clickable views kept
        // here are released separately below.
        target.mZXingView = null;
        target.mTextInputCode = null;
        target.mHandsInputShareCode = null;

        viewHandsInputShareCode.setOnClickListener(null);
        viewHandsInputShareCode = null;
        viewPhotoSeleteCode.setOnClickListener(null);
        viewPhotoSeleteCode = null;
        viewZXingClose.setOnClickListener(null);
        viewZXingClose = null;
    }
}
