/*
 * Binds the QR screen by storing the image view in the activity and routing debounced clicks on
 * the complete button to onScanCodeCompleteClicked. unbind is allowed once and clears the field
 * and the listener.
 */
package com.fenmedex.app.device.c1Camera;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityScanCodeConfigNet_ViewBinding implements Unbinder {
	public ActivityScanCodeConfigNet target;

	/**
	 * Kept so that unbind can remove the click listener.
	 */
	public View buttonScanCodeCompleteView;

	public ActivityScanCodeConfigNet_ViewBinding(final ActivityScanCodeConfigNet target, View source) {
		this.target = target;

		View view;
		target.mImageQRCode = Utils.findRequiredViewAsType(source, R.id.imageQRCode, "field 'mImageQRCode'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.buttonScanCodeComplete, "method 'onScanCodeCompleteClicked'");
		buttonScanCodeCompleteView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(android.view.View p0) {
				target.onScanCodeCompleteClicked();
			}
		});
	}

	@Override
	public void unbind() {
		ActivityScanCodeConfigNet target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mImageQRCode = null;

		buttonScanCodeCompleteView.setOnClickListener(null);
		buttonScanCodeCompleteView = null;
	}
}
