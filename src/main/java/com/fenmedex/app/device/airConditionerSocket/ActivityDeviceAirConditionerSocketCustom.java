/*
 * Screen with twelve buttons for a device's user-defined keys. A tap sends that key's command; a
 * long press offers renaming the key or learning it, and a status poll keeps the labels and a
 * learning dialog in step with the device. Every command from the buttons and dialogs goes through
 * sendCommand, which plays optional feedback and, on success, pushes a value into the poll subject
 * so the status is fetched again without waiting for the next tick. onResume builds the poll and
 * an unread-message check for the toolbar icon, onPause drops the subject, and onStatusReceived
 * turns each changed status into button texts, selected states and dialog layouts.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;

import b.g.e.q;
import b.v.i0;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.ViewCollections;

import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.app.ActivityHomeMessageCenter;
import com.fenmedex.tiancheng.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;
import app.base.ui.DeviceEventActivity;
import app.device.airconditioner.ui.CustomNameLimitWatcher;
import app.device.airconditioner.ui.DefaultSelfDefParams;
import app.device.airconditioner.ui.SelfDefIndexParams;
import app.device.airconditioner.ui.SelfDefIndexStudyParams;
import app.device.airconditioner.ui.SelfDefNameParams;
import app.device.airconditioner.ui.SelfDefStudyOffParams;
import app.device.airconditioner.ui.SelfDefStudyParams;
import app.alarm.TimerData;
import app.net.params.AdvertListApi;
import e.k.a.http.IoMainTransformer;
import app.device2.Settings2;

import io.reactivex.Single;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityDeviceAirConditionerSocketCustom extends DeviceEventActivity {

    @BindView(R.id.layoutBackground)
    public LinearLayout mLayoutBackground;

    /**
     * Twelve buttons in layout order. A button's position in this list is the index sent in its
     * commands and the index it reads from the status array ir_selfdef_info.
     */
    @BindViews({
            R.id.button1, R.id.button2, R.id.button3, R.id.button4,
            R.id.button5, R.id.button6, R.id.button7, R.id.button8,
            R.id.button9, R.id.button10, R.id.button11, R.id.button12})
    public List<Button> mButtonList;

    /**
     * Read from the "device" intent extra in onCreate. Its title, and for commands its code, go
     * with every request, so it must be set before any click or onResume.
     */
    public TimerData device2;

    /**
     * Created by onStatusReceived on the first status with ir_selfdef_study 1 while none is
     * showing; later statuses only switch the layouts inside it.
     */
    public AlertDialog learningDialog;
    public SoundPool soundPool;
    /**
     * Set by onResume and cleared by onPause. Emitting into it triggers an extra status fetch, so
     * sendCommand checks it for null and requests no refresh while paused.
     */
    public PublishSubject<Long> pollSubscription;
    /**
     * Stays -1 until a key is chosen for learning from the long-press menu.
     */
    public int selectedButtonIndex = -1;
    /**
     * Id returned by soundPool.load in onCreate, played by sendCommand.
     */
    public int clickSoundId;

    /**
     * Child layouts of the learning dialog; they are assigned only when that dialog is created in
     * onStatusReceived.
     */
    public LinearLayout learningLayout, successLayout, faultLayout;

    @Override
    public void applyStatusBarColor() {
        // Alpha 0 with no view to offset, so the content is drawn under a fully transparent status
        // bar.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    /**
     * Plays the click sound and haptic feedback when the settings allow, then passes the device
     * title, code and params to q.a. The subscription lives until destroy; a success asks the poll
     * for a fresh status, and a failure is printed with its message passed to q.a.
     */
    public final void sendCommand(JSONObject params) {

        // Volume 1 on both channels, priority 0, no loop, normal rate.
        if (Settings2.isSoundEnabled()) {
            soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
        }
        if (Settings2.isVibrateEnabled()) {
            // These flags make the feedback fire even when the view or system haptic setting is
            // off, so only the app's own vibrate setting gates it.
            getWindow().getDecorView().performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        q.a(device2.title, device2.code, params)
                .as(bindUntilDestroy())
                .subscribe((JSONObject data) -> {
                    // Null while paused, in which case the success starts no extra refresh.
                    if (pollSubscription != null) {
                        pollSubscription.onNext(1L);
                    }
                }, (Throwable e) -> {
                    e.printStackTrace();
                    q.a(this, e.getLocalizedMessage());
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_conditioner_socket_custom);

        // Must follow setContentView so the bound views exist; both listener loops below read
        // mButtonList.
        ButterKnife.bind(this);

        // A long press opens a bottom sheet with rename, learn and cancel. The index is the
        // button's list position, captured by the inner dialogs.
        ViewCollections.run(mButtonList, (Button button, int index) ->
                button.setOnLongClickListener((View v) -> {
                    View contentView = View.inflate(this, R.layout.activity_air_contioner_socket_custom_popwindows, null);
                    final BottomSheetDialog dialogType = new BottomSheetDialog(this, 0);
                    dialogType.setContentView(contentView);
                    dialogType.show();

                    final TextView textChangeName = contentView.findViewById(R.id.textChangeName);
                    final TextView textStudy = contentView.findViewById(R.id.textStudy);
                    final TextView textCancel = contentView.findViewById(R.id.textCancel);

                    textCancel.setOnClickListener((View view) -> {
                        dialogType.dismiss();
                    });

                    textChangeName.setOnClickListener((View view) -> {
                        dialogType.dismiss();
                        // 名称修改的对话框
                        final View dialogView = View.inflate(this, R.layout.activity_app_device_name_modify, null);
                        final EditText editName = dialogView.findViewById(R.id.name);
                        final TextView textCancelElec = dialogView.findViewById(R.id.cancel);
                        final TextView textConfirm = dialogView.findViewById(R.id.confirm);
                        final TextView textMsg = dialogView.findViewById(R.id.textMsg);
                        textMsg.setVisibility(View.VISIBLE);
                        textMsg.setText(R.string.text_nitify_custom_name);
                        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setView(dialogView);

                        // Prefills the current label, which may be the two-digit default such as
                        // 03.
                        editName.setText(mButtonList.get(index).getText());
                        editName.addTextChangedListener(new CustomNameLimitWatcher(this, editName));//添加限制
                        final AlertDialog dialog = builder.show();
                        textCancelElec.setOnClickListener((View view2) -> {
                            dialog.dismiss();
                        });
                        textConfirm.setOnClickListener((View view2) -> {
                            String newName = editName.getText().toString().trim();
                            // A blank or whitespace-only name keeps the dialog open and shows an
                            // error instead of sending.
                            if (TextUtils.isEmpty(newName)) {
                                editName.requestFocus();
                                editName.setError(getString(R.string.msg_error_cannot_be_empty));
                                return;
                            }
                            // The label is not changed here; it changes only when a later status
                            // reports the new name.
                            sendCommand(new JSONObject(new SelfDefNameParams(this, index, newName)));
                            dialog.dismiss();
                        });
                    });

                    // Learning remembers the index and sends the study command. The learning
                    // dialog itself appears only when the device then reports ir_selfdef_study 1.
                    textStudy.setOnClickListener((View view) -> {
                        dialogType.dismiss();
                        selectedButtonIndex = index;
                        sendCommand(new JSONObject(new SelfDefIndexStudyParams(this)));
                    });
                    // Returning true consumes the long press, so the short-click listener does not
                    // also fire.
                    return true;
                }));
        // A short tap sends the key command for that button's index.
        ViewCollections.run(mButtonList, (Button button, int index) ->
                button.setOnClickListener((View v) ->
                        sendCommand(new JSONObject(new SelfDefIndexParams(this, index)))
                ));

        // Read after the listeners are attached, which is enough because clicks can only arrive
        // after onCreate returns.
        device2 = getIntent().getParcelableExtra("device");
        // Up to 10 simultaneous streams on the system audio stream; released in onDestroy.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 0);
        clickSoundId = soundPool.load(this, R.raw.click, 1);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the shared menu but hides its message item on this screen.
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        menu.findItem(R.id.message).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Shows a bottom sheet with the device title. Tapping the title opens the device info
        // screen with request code 19 and closes the sheet.
        if (itemId == R.id.select_info_op) {
            View contentView = View.inflate(this, R.layout.view_pop_menu_device_simple, null);
            TextView textSn = contentView.findViewById(R.id.textSn);
            TextView textCancel = contentView.findViewById(R.id.textCancel);
            final BottomSheetDialog mCameraDialog = new BottomSheetDialog(this, 0);
            mCameraDialog.setContentView(contentView);
            mCameraDialog.show();

            textSn.setText(device2.title);
            textSn.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(this, ActivityDeviceInfo.class);
                intent.putExtra("device", device2);
                this.startActivityForResult(intent, 19);
                mCameraDialog.dismiss();
            });
            textCancel.setOnClickListener(view -> mCameraDialog.dismiss());
            return true;
        } else if (itemId == R.id.message) {
            startActivity(new Intent(this, ActivityHomeMessageCenter.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Frees the pool created in onCreate before the base class tears down.
        soundPool.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Clearing the field stops sendCommand from feeding the poll, which itself ends at
        // ON_PAUSE.
        this.pollSubscription = null;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Built once per resume and reused by every poll request.
        JSONObject genDefJson = new JSONObject(new DefaultSelfDefParams(this));

        // The local subject is merged into the chain before it is published to the field, so
        // sendCommand only ever emits into a subject that is already subscribed.
        PublishSubject<Long> pollSubscription = PublishSubject.create();
        // Manual triggers merged with an interval that fires at once and then every 4000 ms. A
        // failed request passes its message to q.a and becomes empty, so the poll keeps running.
        // Empty replies are dropped, and a reply whose text equals the previous one is skipped:
        // three identical replies in a row reach onStatusReceived once.
        Observable.merge(pollSubscription, Observable.interval(0, 4000, TimeUnit.MILLISECONDS))
                .flatMap((Long t) -> q.a(device2.title, genDefJson).doOnError(e -> {
                    q.a(this, e.getLocalizedMessage());
                }).toObservable().onErrorResumeNext(Observable.<JSONObject>empty()))
                .filter((JSONObject rsp) -> rsp.length() != 0)
                .distinctUntilChanged((JSONObject p1, JSONObject p2) -> p1.toString().equals(p2.toString()))
                .as(bindUntilEvent(Lifecycle.Event.ON_PAUSE))
                .subscribe(this::onStatusReceived, (Throwable e) -> {
                    q.a(this, e.getLocalizedMessage());
                });
        this.pollSubscription = pollSubscription;

        // 公告
        AdvertListApi.fetchAdvertList().map((JSONObject data) -> {
            // For each id in data.list for which i0.a(this, id) is false, calls i0.a(this, id,
            // false), then emits true.
            final JSONArray jsonArray = data.optJSONObject("data").optJSONArray("list");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    final int id = jsonArray.optJSONObject(i).optInt("id");
                    if (!i0.a(this, id)) {
                        i0.a(this, id, false);
                    }
                }
            }
            return true;
        }).flatMap((Boolean input) -> {
            // If the toolbar menu is not inflated yet, it waits one second and checks once more.
            // If the menu is still empty, the filter drops the value and the icon is left
            // unchanged.
            if (getToolbar().getMenu().size() > 0) {
                return Single.just(1L);
            } else {
                return Single.timer(1000, TimeUnit.MILLISECONDS, Schedulers.computation());
            }
        }).filter((Long time) -> getToolbar().getMenu().size() > 0).map((Long time) ->
                i0.c(this)
        ).compose(new IoMainTransformer<Boolean>()).as(bindLifecycle()).subscribe((Boolean result) -> {
            // Item 0 is treated as the message icon; the result of i0.c picks the unread or the
            // no-unread drawable.
            final MenuItem menuAlertItem = getToolbar().getMenu().getItem(0);
            if (result) {
                menuAlertItem.setIcon(R.drawable.homepage_message_has_unread);
            } else {
                menuAlertItem.setIcon(R.drawable.homepage_message_none);
            }
        }, (Throwable e) -> q.a(this, e.getLocalizedMessage()));
    }

    public final void onStatusReceived(JSONObject status) {
        String logText = "kp5c1 rsp custom:" + status;
        Logger.d((Object) logText);

        //为自定按键name控件赋值
        JSONArray array = status.optJSONArray("ir_selfdef_info");
        // One entry is read per button, by position. A missing name shows the 1-based index padded
        // to two digits (i = 0 gives 01, i = 11 gives 12), and studied, false when absent, sets
        // the selected state.
        for (int i = 0; i < mButtonList.size(); i++) {
            JSONObject nameStudyState = array.optJSONObject(i);
            String name = nameStudyState.optString("name");
            boolean state = nameStudyState.optBoolean("studied", false);
            Button button = mButtonList.get(i);
            button.setText(TextUtils.isEmpty(name) ? String.format(Locale.getDefault(),
                    "%02d", i + 1) : name);
            button.setSelected(state);
        }

        // 学习信号
        int studyStatus = status.optInt("ir_selfdef_study");
        if (studyStatus == 1 && (learningDialog == null || !learningDialog.isShowing())) {
            final View dialogView = View.inflate(this, R.layout.activity_air_conditioner_custom_dialog_view_remote_learning, null);
            learningLayout = dialogView.findViewById(R.id.linearLearning);
            successLayout = dialogView.findViewById(R.id.linearSuccess);
            faultLayout = dialogView.findViewById(R.id.linearFault);
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            learningDialog = builder.create();
            // Back and outside touches cannot close it, so it closes only through imageClose or a
            // status below 1.
            learningDialog.setCancelable(false);
            learningDialog.setCanceledOnTouchOutside(false);
            learningDialog.show();
            // Every dismissal, whichever way it happens, sends the study-off command.
            learningDialog.setOnDismissListener((DialogInterface dialog) -> {
                sendCommand(new JSONObject(new SelfDefStudyOffParams(this)));
            });
            dialogView.findViewById(R.id.imageClose).setOnClickListener((View view) -> {
                learningDialog.dismiss();
            });
            // Relearn sends the study command again while the dialog stays open.
            dialogView.findViewById(R.id.buttonRelearn).setOnClickListener((View view) -> {
                sendCommand(new JSONObject(new SelfDefStudyParams(this)));
            });
            return;
        }

        if (learningDialog != null && learningDialog.isShowing()) {

            switch (studyStatus) {
                case 1: // 学习中
                    learningLayout.setVisibility(View.VISIBLE);
                    successLayout.setVisibility(View.GONE);
                    faultLayout.setVisibility(View.GONE);
                    break;
                case 2: // 学习成功
                    learningLayout.setVisibility(View.GONE);
                    successLayout.setVisibility(View.VISIBLE);
                    faultLayout.setVisibility(View.GONE);
                    break;
                case 3: // 学习失败
                    learningLayout.setVisibility(View.GONE);
                    successLayout.setVisibility(View.GONE);
                    faultLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    // 0未学习 取消学习
                    if (studyStatus < 1) {
                        learningDialog.dismiss();
                    }
                    break;

            }
        }
    }
}
