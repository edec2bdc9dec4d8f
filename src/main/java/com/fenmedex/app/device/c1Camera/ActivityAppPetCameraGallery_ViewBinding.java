/*
 * Binds the gallery activity's two tab buttons and its frame layout. Each button is looked up,
 * stored in the activity and given a debouncing click listener that calls the matching tab method,
 * while the frame is only stored. unbind may run once: it nulls the three fields and removes both
 * listeners.
 */
package com.fenmedex.app.device.c1Camera;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityAppPetCameraGallery_ViewBinding implements Unbinder {
	public ActivityAppPetCameraGallery target;

	public View buttonPictureView;
	public View buttonVideoView;

	public ActivityAppPetCameraGallery_ViewBinding(final ActivityAppPetCameraGallery target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.buttonPicture, "field 'mButtonPicture' and method 'onPictureClicked'");
		target.mButtonPicture = Utils.castView(view, R.id.buttonPicture, "field 'mButtonPicture'", Button.class);
		buttonPictureView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(android.view.View p0) {
				target.onPictureClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.buttonVideo, "field 'mButtonVideo' and method 'onVideoClicked'");
		target.mButtonVideo = Utils.castView(view, R.id.buttonVideo, "field 'mButtonVideo'", Button.class);
		buttonVideoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(android.view.View p0) {
				target.onVideoClicked();
			}
		});
		// The frame only serves as the fragment container, so no view reference is kept for
		// unbinding.
		target.mLayoutFrame = Utils.findRequiredViewAsType(source, R.id.layoutFrame, "field 'mLayoutFrame'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		ActivityAppPetCameraGallery target = this.target;
		// target doubles as the bound flag: after the first unbind it is null, and a repeat call
		// throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mButtonPicture = null;
		target.mButtonVideo = null;
		target.mLayoutFrame = null;

		buttonPictureView.setOnClickListener(null);
		buttonPictureView = null;
		buttonVideoView.setOnClickListener(null);
		buttonVideoView = null;
	}
}
