/*
 * Hosts a picture/video toggle for camera media. The paths and uuid come from the launching
 * intent. Each button selects itself, deselects the other and swaps a fresh fragment into
 * layoutFrame. The picture tab is shown on creation.
 */
package com.fenmedex.app.device.c1Camera;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import app.base.ui.BaseActivity;
import com.fenmedex.tiancheng.R;

public class ActivityAppPetCameraGallery extends BaseActivity {

	public FragmentManager fragmentManager;
	public String picturePath;
	public String videoPath;
	public String uuid;

	public Button mButtonPicture;
	public Button mButtonVideo;
	public LinearLayout mLayoutFrame;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_pet_camera_gallery);
		ButterKnife.bind(this);
		Intent intent = getIntent();
		// Missing extras leave these fields null, and null is passed on unchanged in the fragment
		// arguments.
		picturePath = intent.getStringExtra("picturePath");
		videoPath = intent.getStringExtra("videoPath");
		uuid = intent.getStringExtra("uuid");
		fragmentManager = getSupportFragmentManager();
		// Marking the picture button matches the picture fragment shown next, so the toggle and
		// the content agree at start.
		mButtonPicture.setSelected(true);
		showFragment(0);
	}

	public void onPictureClicked() {
		mButtonPicture.setSelected(true);
		mButtonVideo.setSelected(false);
		showFragment(0);
	}

	public void onVideoClicked() {
		mButtonPicture.setSelected(false);
		mButtonVideo.setSelected(true);
		showFragment(1);
	}

	@Override
	public boolean shouldShowHomeAsUp() {
		return false;
	}

	/**
	 * 0 shows the picture fragment with picturePath, and 1 shows the video fragment with videoPath
	 * and uuid. Other numbers change nothing. Each call builds a new fragment and replaces
	 * whatever occupies layoutFrame, so switching tabs does not keep the previous fragment's
	 * state.
	 */
	public final void showFragment(int num) {
		if (num == 0) {
			Fragment fragment = new FragmentPetCameraPicture();
			Bundle bundle = new Bundle();
			bundle.putString("picturePath", picturePath);
			fragment.setArguments(bundle);
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.layoutFrame, fragment);
			fragmentTransaction.commit();
		}
		if (num == 1) {
			Fragment fragment = new FragmentPetCameraVideo();
			Bundle bundle = new Bundle();
			bundle.putString("videoPath", videoPath);
			bundle.putString("uuid", uuid);
			fragment.setArguments(bundle);
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.layoutFrame, fragment);
			fragmentTransaction.commit();
		}
	}
}
