package com.fenmedex.app.device.c1Camera;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import app.ui.b_2;
import app.ui.d_2;

import com.fenmedex.tiancheng.R;

/**
 * Binds the QR image and the completion button. unbind must be called at most once.
 */
public class ActivityScanCodeConfigNet_ViewBinding implements Unbinder {
	public ActivityScanCodeConfigNet target;

	public View buttonScanCodeCompleteView;

	public ActivityScanCodeConfigNet_ViewBinding(final ActivityScanCodeConfigNet target, View source) {
		this.target = target;

		View view;
		target.mImageQRCode = d_2.b(source, R.id.imageQRCode, "field 'mImageQRCode'", ImageView.class);
		view = d_2.a(source, R.id.buttonScanCodeComplete, "method 'onScanCodeCompleteClicked'");
		buttonScanCodeCompleteView = view;
		view.setOnClickListener(new b_2() {
			public void a(android.view.View p0) {
				target.onScanCodeCompleteClicked();
			}
		});
	}

	@Override
	public void unbind() {
		ActivityScanCodeConfigNet target = this.target;
		// target is cleared first, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mImageQRCode = null;

		// Removing the listener stops a click from reaching a finished activity.
		buttonScanCodeCompleteView.setOnClickListener(null);
		buttonScanCodeCompleteView = null;
	}
}
