/*
 * Shows a live view from a networked camera and drives its controls. Video frames arrive through
 * Camera.startRecvVideo once the connection reports online. glVideoDecodec decodes them onto the
 * TextureView surface, and while a phone-side recording runs they are also written into a Muxing
 * file. Snapshots, recordings, two-way talk, image flip, pan/tilt and quality level are started
 * from click listeners held in fields, so the portrait and landscape layouts rebuilt on rotation
 * can rebind the same listeners. recordMode, read per user and device in onCreate, chooses between
 * writing files on the phone and asking the camera to record or snap itself, and the recording
 * flag ties the record button, the chronometer and the frame callback together.
 */
package com.fenmedex.app.device.c1Camera;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import b.g.e.RestoreClickable;
import b.g.e.q;
import b.v.i0;

import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.app.ActivityHomeMessageCenter;
import app.alarm.TimerData;
import app.base.ui.BaseActivity;
import app.device2.Settings2;
import e.k.a.http.IoMainTransformer;
import e.k.a.http.PermissionRequester;
import app.net.params.AdvertListApi;
import app.user.AuthStore;
import com.fenmedex.app.utils.C1CameraUtils$CameraException;
import com.fenmedex.app.utils.http.exception.HttpNoConnectionException;
import com.fenmedex.tiancheng.R;
import com.pritarel.Camera;
import com.pritarel.Muxing;
import com.pritarel.glVideoDecodec;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityAppPetDeviceC1Camera extends BaseActivity implements Camera.onOffLineCallback, TextureView.SurfaceTextureListener {
    /**
     * Read and flipped by both toggleControlsListener and toggleAllControlsListener, so the
     * shown/hidden state is kept across layout rebuilds.
     */
    public boolean controlsVisible = true;

    public String logTag = "=PetLiveView=";
    public Toolbar toolbar2;
    public TextureView textureView;
    public ImageButton buttonEnlarge;
    public ImageView buttonVideo, imageFlipping;
    public ImageView buttonCamera, buttonPicture;
    public ImageButton buttonVoice;
    public Chronometer recordingTimer;
    /**
     * Created in onCreate, bound to a surface in the TextureView callbacks, fed frames from the
     * Online video callback and set to null in onDestroy, which is why onSurfaceTextureDestroyed
     * checks it.
     */
    public glVideoDecodec decoder = null;

    public AudioTrack audioTrack = null;
    public AudioRecord audioRecord = null;
    /**
     * True while any recording runs, on the phone or on the camera. startRecordingTimer and
     * stopRecordingTimer both test it, so it must be set before starting and cleared before
     * stopping the chronometer.
     */
    public AtomicBoolean recording = new AtomicBoolean(false);
    /**
     * True only while the camera itself records (recordMode not 0); while it is set, the frame
     * callback skips writing to muxing.
     */
    public AtomicBoolean recordingInDevice = new AtomicBoolean(false);

    public ImageButton imageNarrowLand;
    public TextView textHighQualityLand, textMidQualityLand, textLowQualityLand;
    public Button buttonCenterLand;
    public LinearLayout layoutSetLand;
    public ImageView imageTop, imageLeft, imageRight, imageBottom;

    /**
     * Opened, written and closed only inside blocks synchronized on this activity, because the
     * frame callback and the click handlers both reach it.
     */
    public Muxing muxing;
    /**
     * Quality level sent to the camera: the listeners use 1 for high, 3 for middle and 5 for low,
     * so the default 3 matches the middle label. Online replaces it with the camera's current
     * value.
     */
    public int quality = 3;
    /**
     * 0 or 1, toggled by flipListener and read back from the camera in Online.
     */
    public int flipMode = 0;

    /**
     * Loaded from the "device" intent extra. title is the camera id and the folder name, subtitle
     * is the toolbar title, and code is passed to connect.
     */
    public TimerData deviceInfo;

    /**
     * Set by the onResume chain and read by onCreateOptionsMenu, so a menu built later still shows
     * the unread icon.
     */
    public boolean hasUnreadMessage = false;

    public SoundPool soundPool;
    /**
     * Maps the sound key passed to playSound to its SoundPool id; only key 1, the capture sound,
     * is loaded.
     */
    public HashMap<Integer, Integer> soundIds;

    public Camera camera;

    public View.OnClickListener landscapeListener = v ->
    {
        // Asks for landscape only when it is not already requested, so repeated taps change
        // nothing.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    };

    /**
     * 0 records and snaps to files on the phone through muxing and the decoder; any other value
     * asks the camera to record and snapshot itself. Loaded from preferences in onCreate.
     */
    public int recordMode;
    public View.OnClickListener videoRecordListener = view -> {

        q.a(buttonVideo, 300L);
        // camera is null only after onDestroy, so there is nothing to record.
        if (null == camera)
            return;
        if (!recording.get()) {
            if (recordMode == 0) {
                // Phone-side recording needs storage access, so the rest runs only after the
                // grant; a refusal shows the error as a toast.
                new PermissionRequester().requestPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE).as(bindUntilDestroy()).subscribe(granted -> {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        // Set before startRecordingTimer, which starts the chronometer only while
                        // this flag is true.
                        recording.set(true);
                        File pathSdCard = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ExampleCam/");
                        File pathVideo = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ExampleCam/Record/");
                        File pathVideoDeviceId = new File(pathVideo.getAbsolutePath() + "/" + deviceInfo.title);
                        // mkdir creates a single level, so the folders are made parent first:
                        // ExampleCam, then Record, then the per-device folder named by
                        // deviceInfo.title.
                        if (!pathSdCard.exists())
                            pathSdCard.mkdir();
                        if (!pathVideo.exists())
                            pathVideo.mkdir();
                        if (!pathVideoDeviceId.exists())
                            pathVideoDeviceId.mkdir();

                        String fileName = pathVideoDeviceId.getAbsoluteFile() + "/" + q.c(0);
                        // The muxer is created and opened inside the same lock the frame callback
                        // takes, so that callback sees either null or an opened muxer, never one
                        // that is half set up.
                        synchronized (ActivityAppPetDeviceC1Camera.this) {
                            muxing = new Muxing();
                            muxing.open(fileName, false);
                        }
                        startRecordingTimer();
                        buttonVideo.setSelected(true);
                    }
                }, error -> Toast.makeText(this, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show());
            } else {
                // Camera-side mode: the device records on its own, and recordingInDevice keeps the
                // frame callback from also writing a local file.
                camera.videoRecordingStart(i -> Log.i(logTag, "开始录制视频:" + i));
                recording.set(true);
                recordingInDevice.set(true);
                startRecordingTimer();
                buttonVideo.setSelected(true);
            }

        } else {

            if (recordMode == 0) {
                // stopRecordingFile clears recording first, and stopRecordingTimer hides the
                // chronometer only when that flag is already false, so this order matters.
                stopRecordingFile();
                stopRecordingTimer();
            } else {
                // The flags are cleared before stopRecordingTimer for the same reason as in the
                // file branch.
                camera.videoRecordingStop(i -> Log.i(logTag, "停止录制视频:" + i));
                buttonVideo.setSelected(false);
                recordingInDevice.set(false);
                recording.set(false);
                stopRecordingTimer();

            }
        }
    };

    public View.OnClickListener voiceListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            q.a(buttonVideo, 300L);
            // audioRecord stays null until RECORD_AUDIO is granted in onCreate, so talk does
            // nothing until then.
            if (audioRecord == null)
                return;
            // The button's selected state is the talk on/off flag: unselected starts both
            // directions, selected stops them.
            if (!buttonVoice.isSelected()) {
                buttonVoice.setSelected(true);
                if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.startRecording();
                }
                Log.i(logTag, "开始讲话");
                // The camera pulls each outgoing buffer through this callback. For audio format
                // code 138 the buffer is filled from the microphone and its full length returned;
                // for any other code nothing is read and 1024 is returned.
                camera.startSendAudio(bytes -> {
                    Log.d(logTag, "send audio data length: " + bytes.length);
                    if (camera.getAudioFormat() == 138) {
                        if (audioRecord != null)
                            audioRecord.read(bytes, 0, bytes.length);
                        return bytes.length;
                    } else {

                        return 1024;
                    }

                });

                if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                    audioTrack.play();
                }
                // Incoming audio is written straight into the 8000 Hz mono 16-bit track. The null
                // check covers data that arrives after onDestroy has cleared the field, which
                // happens before stopRecvAudio is called there.
                camera.startRecvAudio((bytes, ts) -> {
                    if (audioTrack != null)
                        audioTrack.write(bytes, 0, bytes.length);
                });
            } else {
                Log.i(logTag, "停止讲话");
                // The camera streams are stopped first, then the local recorder and track, each
                // only if it is running.
                camera.stopSendAudio();
                camera.stopRecvAudio();
                if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.stop();
                }
                if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                    audioTrack.stop();
                }
                buttonVoice.setSelected(false);
            }

        }
    };
    public View.OnClickListener flipListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            View sender = imageFlipping;
            sender.setClickable(false);
            new Handler().postDelayed(new RestoreClickable(sender), 300);

            // Toggles between 0 and 1: from 0, ++ gives 1 and 1 % 2 = 1; from 1 it gives 2 % 2 =
            // 0. The local value changes before the camera answers, and the callback only logs the
            // result.
            flipMode = (++flipMode) % 2;
            camera.setFlipping(flipMode, i ->
            {
                String s = "camera set flipping:" + (i == true ? "true" : "false");
                Logger.d((Object) s);
            });
        }
    };

    public View.OnClickListener snapshotListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            q.a(buttonVideo, 300L);
            // A snapshot needs live video: camera is null after onDestroy, and isRecvVideoOn
            // reports whether frames are being received.
            if (camera == null || !camera.isRecvVideoOn()) {
                Toast.makeText(ActivityAppPetDeviceC1Camera.this, getString(R.string.text_video_not_turn_on), Toast.LENGTH_LONG).show();
                return;
            }
            if (recordMode == 0) {

                new PermissionRequester().requestPermissions(ActivityAppPetDeviceC1Camera.this, Manifest.permission.WRITE_EXTERNAL_STORAGE).as(bindUntilDestroy()).subscribe(granted -> {
                    buttonCamera.setSelected(true);
                    buttonCamera.setSelected(false);

                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                        File pathSdCard = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ExampleCam/");
                        File pathVideo = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ExampleCam/Snapshot/");
                        File pathVideoDevice = new File(pathVideo.getAbsolutePath() + "/" + deviceInfo.title);
                        // Each mkdir is wrapped so that a SecurityException ends the snapshot
                        // silently, with no file and no sound.
                        if (!pathSdCard.exists()) {
                            try {
                                pathSdCard.mkdir();
                            } catch (SecurityException e) {
                                return;
                            }
                        }
                        if (!pathVideo.exists()) {
                            try {
                                pathVideo.mkdir();
                            } catch (SecurityException e) {
                                return;
                            }
                        }
                        if (!pathVideoDevice.exists()) {
                            try {
                                pathVideoDevice.mkdir();
                            } catch (SecurityException e) {
                                return;
                            }
                        }
                        String fileName = pathVideoDevice.getAbsolutePath() + "/" + q.c(1);
                        // The JPEG is requested from the decoder rather than from the camera. The
                        // shutter sound is posted to the UI thread once the decoder reports back,
                        // and it plays only if Settings2 has sounds enabled.
                        decoder.takeJpeg(fileName, ok ->
                        {

                            runOnUiThread(() ->
                            {
                                if (Settings2.isSoundEnabled())
                                    playSound(1, 0);
                            });
                        });
                    }

                }, error -> Toast.makeText(ActivityAppPetDeviceC1Camera.this, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show());

            } else {
                // Camera-side mode asks the device to take the picture; the shutter sound follows
                // the same rule as the phone-side branch.
                camera.screenShot(i -> runOnUiThread(() -> {
                    if (Settings2.isSoundEnabled()) {
                        playSound(1, 0);
                    }
                }));
            }
        }
    };

    public View.OnClickListener galleryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            q.a(buttonVideo, 300L);

            new PermissionRequester().requestPermissions(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE).as(bindUntilDestroy()).subscribe(granted -> {
                // The gallery is refused while a phone-side recording is still open; a camera-side
                // recording does not block it.
                if (recording.get() && recordMode == 0) {
                    q.a(ActivityAppPetDeviceC1Camera.this, getString(R.string.text_video_record_unable_view));
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(ActivityAppPetDeviceC1Camera.this, ActivityAppPetCameraGallery.class);
                // These paths match the Snapshot and Record folders written by the snapshot and
                // record listeners, so the gallery lists the same per-device files.
                String pathPic = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ExampleCam/Snapshot/" + deviceInfo.title + "/";
                String pathVideo = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ExampleCam/Record/" + deviceInfo.title + "/";
                intent.putExtra("picturePath", pathPic);
                intent.putExtra("videoPath", pathVideo);
                intent.putExtra("uuid", deviceInfo.title);
                startActivity(intent);
            }, error -> Toast.makeText(getHostContext(ActivityAppPetDeviceC1Camera.this), error.getLocalizedMessage(), Toast.LENGTH_SHORT).show());
        }
    };

    /**
     * Pan/tilt commands: the left, up, right and down arrows send 6, 1, 3 and 2 as the first
     * argument, each with 4 as the second.
     */
    public View.OnClickListener ptzLeftListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            camera.setPtz(6, 4);
        }
    };

    public View.OnClickListener ptzUpListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            camera.setPtz(1, 4);
        }
    };

    public View.OnClickListener ptzRightListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            camera.setPtz(3, 4);
        }
    };

    public View.OnClickListener ptzDownListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            camera.setPtz(2, 4);
        }
    };

    public Chronometer.OnChronometerTickListener chronoTickListener = new Chronometer.OnChronometerTickListener() {
        @Override
        public void onChronometerTick(Chronometer chronometer) {
            // Ticks that arrive after onDestroy has cleared camera do nothing.
            if (camera == null || recordingTimer == null)
                return;

            // Elapsed time is measured from the chronometer base. startRecordingTimer sets that
            // base to elapsedRealtime and the layout rebuilds carry it over, so rotating the
            // screen does not restart the hour.
            long time = SystemClock.elapsedRealtime() - recordingTimer.getBase();
            // Recording stops automatically after one hour
            if (time > 3600000) {
                // Uses the same stop paths as the record button, in the same order, chosen by
                // recordMode.
                if (recordMode == 0) {
                    stopRecordingFile();
                    stopRecordingTimer();
                } else {
                    camera.videoRecordingStop(i -> Log.i(logTag, "停止录制视频:" + i));
                    buttonVideo.setSelected(false);
                    recording.set(false);
                    recordingInDevice.set(false);

                    stopRecordingTimer();
                }
            }
        }
    };

    public View.OnClickListener portraitListener = v ->
    {
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    };
    /**
     * Selects exactly one of the three quality labels and sends level 1 to the camera; the middle
     * and low listeners below use 3 and 5.
     */
    public View.OnClickListener highQualityListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            textHighQualityLand.setSelected(true);
            textMidQualityLand.setSelected(false);
            textLowQualityLand.setSelected(false);
            quality = 1;
            setVideoQuality(quality);

        }
    };

    public View.OnClickListener midQualityListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            textHighQualityLand.setSelected(false);
            textMidQualityLand.setSelected(true);
            textLowQualityLand.setSelected(false);
            quality = 3;
            setVideoQuality(quality);

        }
    };
    public View.OnClickListener lowQualityListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            textHighQualityLand.setSelected(false);
            textMidQualityLand.setSelected(false);
            textLowQualityLand.setSelected(true);
            quality = 5;
            setVideoQuality(quality);

        }
    };

    /**
     * Landscape variant: hides or shows the settings row, the talk button and the flip button
     * together. toggleControlsListener below does the same in portrait but leaves the talk button
     * alone.
     */
    public View.OnClickListener toggleAllControlsListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (controlsVisible) {

                layoutSetLand.setVisibility(View.GONE);
                buttonVoice.setVisibility(View.GONE);
                imageFlipping.setVisibility(View.GONE);

                controlsVisible = false;
            } else {
                layoutSetLand.setVisibility(View.VISIBLE);
                buttonVoice.setVisibility(View.VISIBLE);
                imageFlipping.setVisibility(View.VISIBLE);

                controlsVisible = true;
            }

        }
    };

    public View.OnClickListener toggleControlsListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (controlsVisible) {

                layoutSetLand.setVisibility(View.GONE);
                imageFlipping.setVisibility(View.GONE);

                controlsVisible = false;
            } else {
                layoutSetLand.setVisibility(View.VISIBLE);
                imageFlipping.setVisibility(View.VISIBLE);

                controlsVisible = true;
            }

        }
    };

    /**
     * Selects the label that matches quality; any value from the camera other than 1, 3 or 5
     * leaves all three unselected.
     */
    public final void updateQualityButtons() {
        textLowQualityLand.setSelected(quality == 5);
        textMidQualityLand.setSelected(quality == 3);
        textHighQualityLand.setSelected(quality == 1);
    }

    /**
     * Inflates the portrait layout and rebinds every view field and listener, since setContentView
     * replaces all views. Called from onCreate and again on rotation back to portrait.
     */
    public final void setupPortraitLayout()
    {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_app_pet_c1_camera_live_view);
        // The old chronometer's base is read before the field is rebound to the new view, so a
        // running recording keeps its elapsed time. On the first call from onCreate the field is
        // null and 0 is used, but recording is false then.
        long seconds = recordingTimer != null ? recordingTimer.getBase() : 0;
        toolbar2 = findViewById(R.id.tb);
        textureView = findViewById(R.id.textureView);
        buttonEnlarge = findViewById(R.id.buttonEnlarge);
        buttonVideo = findViewById(R.id.buttonVideo);
        buttonVoice = findViewById(R.id.buttonVoice);
        buttonCamera = findViewById(R.id.buttonCamera);
        buttonPicture = findViewById(R.id.buttonPicture);
        recordingTimer = findViewById(butterknife.R.id.chronometer);
        textHighQualityLand = findViewById(R.id.textHighQualityLand);
        textMidQualityLand = findViewById(R.id.textMidQualityLand);
        textLowQualityLand = findViewById(R.id.textLowQualityLand);
        layoutSetLand = findViewById(R.id.layoutSetLand);
        buttonCenterLand = findViewById(R.id.buttonCenterLand);
        imageTop = findViewById(R.id.imageTop);
        imageLeft = findViewById(R.id.imageLeft);
        imageRight = findViewById(R.id.imageRight);
        imageBottom = findViewById(R.id.imageBottom);
        imageFlipping = findViewById(R.id.imageFlipping);
        // Only a running recording restarts the new chronometer, using the carried base.
        if (recording.get()) {
            recordingTimer.setVisibility(View.VISIBLE);
            recordingTimer.setBase(seconds);
            recordingTimer.start();
        }
        buttonEnlarge.setOnClickListener(landscapeListener);
        buttonVideo.setOnClickListener(videoRecordListener);
        buttonVoice.setOnClickListener(voiceListener);
        buttonCamera.setOnClickListener(snapshotListener);
        buttonPicture.setOnClickListener(galleryListener);

        recordingTimer.setOnChronometerTickListener(chronoTickListener);

        textureView.setSurfaceTextureListener(this);
        textHighQualityLand.setOnClickListener(highQualityListener);
        textMidQualityLand.setOnClickListener(midQualityListener);
        textLowQualityLand.setOnClickListener(lowQualityListener);
        buttonCenterLand.setOnClickListener(toggleControlsListener);
        imageLeft.setOnClickListener(ptzLeftListener);
        imageTop.setOnClickListener(ptzUpListener);
        imageRight.setOnClickListener(ptzRightListener);
        imageBottom.setOnClickListener(ptzDownListener);
        imageFlipping.setOnClickListener(flipListener);

        setSupportActionBar(toolbar2);
        toolbar2.setNavigationOnClickListener((v) -> onBackPressed());
        // deviceInfo must already be set; onCreate loads it before the first call.
        toolbar2.setTitle(deviceInfo.subtitle);

        StatusBarUtil.setTransparent(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Closes and drops the phone-side muxer under the same lock the frame callback uses, so no
     * frame is written after close. With no muxer open, it only resets the button and the flag.
     */
    public final void stopRecordingFile() {
        synchronized (this) {
            if (null != muxing) {
                muxing.close();
                muxing = null;
            }
        }

        buttonVideo.setSelected(false);
        recording.set(false);
    }

    /**
     * Starts counting from now, and does nothing unless recording was set to true first.
     */
    public final void startRecordingTimer() {
        if (recording.get()) {
            recordingTimer.setVisibility(View.VISIBLE);
            recordingTimer.setBase(SystemClock.elapsedRealtime());
            recordingTimer.start();
            recording.set(true);

        }
    }

    /**
     * Hides, stops and resets the chronometer only when recording is already false, so callers
     * must clear the flag first.
     */
    public final void stopRecordingTimer() {
        if (!recording.get()) {
            recordingTimer.setVisibility(View.INVISIBLE);
            recordingTimer.stop();
            recordingTimer.setBase(SystemClock.elapsedRealtime());
            recording.set(false);
        }
    }

    /**
     * Called by the camera when the link drops; the work is posted to the UI thread because
     * onDeviceOffline updates views.
     */
    @Override
    public void Offline(Camera camera) {
        runOnUiThread(() ->
        {
            onDeviceOffline();
            q.a(ActivityAppPetDeviceC1Camera.this, "设备离线");
            return;
        });

    }

    /**
     * Called when the camera connects, with a status code i. q.b(i) may throw a CameraException;
     * its message is then shown and no video is requested.
     */
    @Override
    public void Online(Camera camera, int i) {

        runOnUiThread(() ->
        {
            try {
                q.b(i);
            } catch (C1CameraUtils$CameraException e) {
                q.a(this, e.getLocalizedMessage());
                return;
            }
            // Sends the phone's raw UTC offset in minutes, without daylight saving: getRawOffset
            // gives milliseconds, so UTC+8 is 28800000 / 60000 = 480 and UTC-5 is -300.
            camera.setTimezone(TimeZone.getDefault().getRawOffset() / 60000, ok ->
            {

            });
            // Every frame goes to the decoder for display. It is also written to the muxer, but
            // only during a phone-side recording, and that write happens under the lock because
            // the UI can close the muxer at any time.
            camera.startRecvVideo((data, ts, ss) ->
            {
                decoder.videoDecodec(data, ts);
                if (recording.get() && !recordingInDevice.get()) {
                    synchronized (ActivityAppPetDeviceC1Camera.this) {
                        if (null != muxing) {
                            muxing.write(data, false);
                        }
                    }
                }

            });
            // Syncs local state with the camera: a flip flag of true maps to 1, and the camera's
            // quality level decides which label is selected.
            this.camera.getFlipping(b -> flipMode = b ? 1 : 0);
            quality = this.camera.getVideoQuality();
            updateQualityButtons();
        });
    }


    /**
     * Sends a quality level (1, 3 or 5 from the listeners) to the camera; the result only goes to
     * the log.
     */
    public final void setVideoQuality(int level)
    {

        camera.setQuality(level, i ->
        {

            Log.i(logTag, "设置视频质量结果：" + level + ":" + i);
        });

    }


    /**
     * Handles the device info screen started with request code 161 from the options menu, and a
     * returned "name" extra becomes the new subtitle. Results without data, or not OK, are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 161) {
            deviceInfo.subtitle = data.getStringExtra("name");
            if (toolbar2 != null)
                toolbar2.setTitle(deviceInfo.subtitle);
        }
    }

    /**
     * While a recording runs, leaving needs confirmation. Cancel keeps recording and stays; OK
     * stops the recording the way its mode requires and then finishes.
     */
    @Override
    public void onBackPressed() {
        if (recording.get()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(R.string.dialog_title_tips);
            dialogBuilder.setMessage(R.string.text_recording_save_and_exit);
            // Not cancelable
            dialogBuilder.setCancelable(false);
            dialogBuilder.setNegativeButton(android.R.string.cancel, null);
            dialogBuilder.setPositiveButton(android.R.string.ok, (d, w) ->
                    {
                        d.dismiss();
                        if (recordMode == 0) {
                            stopRecordingFile();
                            stopRecordingTimer();
                        } else {
                            camera.videoRecordingStop(i -> Log.i(logTag, "停止录制视频:" + i));
                            buttonVideo.setSelected(false);
                            recordingInDevice.set(false);

                            recording.set(false);
                            stopRecordingTimer();
                        }
                        finish();
                    });
            dialogBuilder.show();
        } else {
            finish();
        }
    }

    /**
     * Rebuilds the whole layout for the new orientation, because setContentView discards the old
     * views. The landscape layout is bound without the gallery and pan/tilt views, so only the
     * views it has are looked up and wired.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration cfg = getResources().getConfiguration();
        Log.d(logTag, " cfg=====" + cfg);
        int oritation = cfg.orientation;
        if (oritation == Configuration.ORIENTATION_PORTRAIT) {

            setupPortraitLayout();


        } else if (oritation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            setContentView(R.layout.activity_app_pet_c1_camera_live_view_land_scape);
            // Read before recordingTimer is rebound, as in setupPortraitLayout.
            long seconds = recordingTimer != null ? recordingTimer.getBase() : 0;
            toolbar2 = findViewById(R.id.tb);
            textureView = findViewById(R.id.textureView);


            imageNarrowLand = findViewById(R.id.imageNarrowLand);
            textHighQualityLand = findViewById(R.id.textHighQualityLand);
            textMidQualityLand = findViewById(R.id.textMidQualityLand);
            textLowQualityLand = findViewById(R.id.textLowQualityLand);
            buttonCenterLand = findViewById(R.id.buttonCenterLand);
            layoutSetLand = findViewById(R.id.layoutSetLand);
            buttonVoice = findViewById(R.id.buttonVoice);
            buttonCamera = findViewById(R.id.buttonCamera);
            buttonVideo = findViewById(R.id.buttonVideo);
            recordingTimer = findViewById(butterknife.R.id.chronometer);
            imageFlipping = findViewById(R.id.imageFlipping);
            if (recording.get()) {
                recordingTimer.setVisibility(View.VISIBLE);
                recordingTimer.setBase(seconds);
                recordingTimer.start();
            }

            imageNarrowLand.setOnClickListener(portraitListener);
            textHighQualityLand.setOnClickListener(highQualityListener);
            textMidQualityLand.setOnClickListener(midQualityListener);
            textLowQualityLand.setOnClickListener(lowQualityListener);
            buttonCenterLand.setOnClickListener(toggleAllControlsListener);
            textureView.setSurfaceTextureListener(this);
            buttonVideo.setOnClickListener(videoRecordListener);
            buttonCamera.setOnClickListener(snapshotListener);
            buttonVoice.setOnClickListener(voiceListener);
            imageFlipping.setOnClickListener(flipListener);

            setSupportActionBar(toolbar2);
            toolbar2.setNavigationOnClickListener((v) -> onBackPressed());
            toolbar2.setTitle(deviceInfo.subtitle);
            StatusBarUtil.setTransparent(this);
            i0.a(this);
            // The current quality is sent to the camera again after switching to landscape.
            setVideoQuality(quality);
        }
        // Runs for both orientations, so the new labels show the kept quality.
        updateQualityButtons();
    }

    // The host for permission requests, messages and the message store
    public AppCompatActivity getActivity() {
        return this;
    }

    // A camera gone offline sends no more frames: a local recording is closed
    public void onDeviceOffline() {
        if (recording.get() && recordMode == 0) {
            stopRecordingFile();
            stopRecordingTimer();
        }
    }

    /**
     * Static route to the same host activity; the gallery listener uses it for its error toast.
     */
    public static AppCompatActivity getHostContext(ActivityAppPetDeviceC1Camera hostContext) {
        return hostContext.getActivity();
    }

    /**
     * Order matters here: deviceInfo and recordMode must be known before the camera connects and
     * the layout is built, since both read deviceInfo.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean hasConnected = false;
        // With no connected network this only shows a message; the camera connection is still
        // attempted.
        if (connectivityManager != null) {
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            if (networkInfos != null) {
                for (NetworkInfo networkInfo : networkInfos) {
                    if (networkInfo.isConnected()) {
                        hasConnected = true;
                        break;
                    }
                }
            }
        }

        if (hasConnected == false)
            q.a(this, new HttpNoConnectionException().getLocalizedMessage());
        Intent intent = getIntent();

        deviceInfo = intent.getParcelableExtra("device");
        // recordMode is stored per user and device, under the user id joined with the device
        // title, and defaults to 0 (phone-side files).
        SharedPreferences sp = getSharedPreferences("UserStoragePreferences", Context.MODE_PRIVATE);
        String key = AuthStore.SingletonHolder.instance.getUserId() + deviceInfo.title;
        recordMode = sp.getInt(key, 0);
        Log.d(logTag, " path:" + (recordMode) + " key:" + key);
        camera = new Camera(deviceInfo.title);
        // Registers this activity for the Online and Offline callbacks; video is requested only
        // once Online fires.
        camera.connect("admin", deviceInfo.code, 0, this);

        setupPortraitLayout();

        // Talk audio is 8000 Hz mono 16-bit PCM in both directions, using the smallest buffers the
        // platform allows for that format.
        int intputBufferSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 8000,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, intputBufferSize, AudioTrack.MODE_STREAM);
        int recordBufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // The recorder is built only after the grant; until then voiceListener returns early.
        new PermissionRequester().requestPermissions(this, Manifest.permission.RECORD_AUDIO).as(bindUntilDestroy()).subscribe(granted -> {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, recordBufferSize);
        }, error -> {
            Toast.makeText(ActivityAppPetDeviceC1Camera.this, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        });


        decoder = new glVideoDecodec();
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIds = new HashMap<>();
        // Key 1 is the one that playSound(1, 0) asks for in the snapshot callbacks.
        soundIds.put(1, soundPool.load(this, R.raw.capture_screen_sound, 1));
    }


    /**
     * The message item is hidden here. onResume still updates its icon, and hasUnreadMessage lets
     * a menu built later show the right icon at once.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        menu.findItem(R.id.message).setVisible(false);
        MenuItem msgMenuItem = menu.getItem(0);
        if (msgMenuItem.getItemId() == R.id.message && hasUnreadMessage) {
            msgMenuItem.setIcon(R.drawable.homepage_message_has_unread);
        }
        return true;
    }


    /**
     * Releases in order: local audio first, then the video stream, stopped before a phone-side
     * file is closed so no frame is written after close, then both audio streams and the camera
     * link, and the decoder last. Fields are nulled so later callbacks and
     * onSurfaceTextureDestroyed see they are gone.
     */
    @Override
    public void onDestroy() {
        // audioTrack is always built in onCreate, unlike audioRecord, which exists only if the
        // microphone was granted.
        if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.stop();
        }
        audioTrack.release();
        audioTrack = null;
        if (audioRecord != null) {
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING)
                audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
        camera.stopRecvVideo();
        if (recordMode == 0) {
            stopRecordingFile();
        }
        camera.stopRecvAudio();
        camera.stopSendAudio();
        camera.disconnect();
        camera.unRegisterListener();
        camera.release();
        camera = null;
        decoder.videoDecodecStop();
        decoder = null;
        soundPool.release();
        super.onDestroy();
    }

    /**
     * The info item opens a bottom sheet showing the device title. Tapping the title opens the
     * device info screen for result 161, handled in onActivityResult; the other text only closes
     * the sheet.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.message) {
            Intent start = new Intent(this, ActivityHomeMessageCenter.class);
            startActivity(start);
            return true;
        } else if (itemId == R.id.select_info_op) {
            View menuView = View.inflate(this, R.layout.view_pop_menu_device_simple, null);
            TextView textShowDeviceInfo = menuView.findViewById(R.id.textSn);
            TextView textRestartDevice = menuView.findViewById(R.id.textCancel);
            BottomSheetDialog bottomDialog = new BottomSheetDialog(this, 0);
            bottomDialog.setContentView(menuView);
            bottomDialog.show();
            textShowDeviceInfo.setText(deviceInfo.title);
            textShowDeviceInfo.setOnClickListener(v ->
            {
                Intent intent = new Intent();
                intent.setClass(this, ActivityDeviceInfo.class);
                intent.putExtra("device", deviceInfo);
                startActivityForResult(intent, 161);
                bottomDialog.dismiss();
            });
            textRestartDevice.setOnClickListener(v -> {
                bottomDialog.dismiss();
            });

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Wait until the toolbar menu exists, then refresh the unread-message icon
        AdvertListApi.fetchAdvertList().map(rr -> {

            JSONObject o = rr.optJSONObject("data");
            JSONArray ads = o.optJSONArray("list");
            if (ads != null) {
                for (int i = 0; i < ads.length(); i++) {
                    JSONObject ad = ads.optJSONObject(i);
                    int id = ad.optInt("id");
                    if (!i0.a(getActivity(), id))
                        i0.a(getActivity(), id, false);
                }
            }
            // If the menu already has items, a value is emitted at once. Otherwise there is a
            // single wait of 1000 ms on the computation scheduler, and the filter then drops the
            // value if the menu is still empty, so no icon update happens.
            return true;
        }).flatMap((Function<Boolean, SingleSource<Long>>) finish -> toolbar2.getMenu().size() > 0 ? Single.just(1L) : Single.timer(1000L, TimeUnit.MILLISECONDS, Schedulers.computation())).filter((Predicate<Long>) go -> toolbar2.getMenu().size() > 0).map(
                go -> {
                    return i0.c(getActivity());

                }).compose(new IoMainTransformer<>()).as(bindLifecycle()).subscribe(hasUnread -> {

            // The flag from i0.c is stored, then the first menu item's icon is swapped; nothing
            // changes if that item is not the message item.
            hasUnreadMessage = hasUnread;
            MenuItem menuItem = toolbar2.getMenu().getItem(0);
            if (menuItem.getItemId() != R.id.message)
                return;
            if (hasUnread)
                menuItem.setIcon(R.drawable.homepage_message_has_unread);
            else {
                menuItem.setIcon(R.drawable.homepage_message_none);
            }
        }, error -> q.a(getActivity(), error.getLocalizedMessage()));
    }

    /**
     * Each available surface starts the decoder on a new Surface wrapping it; the size-changed
     * callback does the same with a fresh Surface.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Surface m_surface = new Surface(surface);
        decoder.videoDecodecStart(m_surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Surface m_surface = new Surface(surface);
        decoder.videoDecodecStart(m_surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // decoder is null after onDestroy, which has already stopped it.
        if (decoder != null) {
            decoder.videoDecodecStop();
        }
        // Returning true lets the TextureView release the SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Plays at the music stream's current volume as a fraction of its maximum: 5 of 15 gives about
     * 0.33 for both channels. sound is the soundIds key, and loop is passed to SoundPool, where 0
     * plays once.
     */
    public void playSound(int sound, int loop) {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (am == null)
            return;
        float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volumnCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        float volumnRatio = volumnCurrent / audioMaxVolumn;
        soundPool.play(soundIds.get(sound), volumnRatio, volumnRatio, 1, loop, 1f);
    }
}
