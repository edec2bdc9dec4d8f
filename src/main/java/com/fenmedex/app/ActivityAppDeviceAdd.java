/*
 * Lets the user add a device by serial number, optional name and password, and returns the
 * resulting TimerData to the caller as the activity result. The add button runs onClick, which
 * validates the form and then branches on the serial's format. Twenty-character or KHJ-style
 * serials open a Camera connection. Twelve-digit serials go straight to a device_bind JSON-RPC
 * call, and the static addCamera helper registers a camera through user_add_camera. Each success
 * path stores the built TimerData in the shared device field and, when the password equals a fixed
 * literal, opens showResetPasswordDialog instead of finishing. Three chained guide overlays run
 * only while a preference flag is unset.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import b.g.e.q;
import androidx.preference.PreferenceManager;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.fenmedex.app.exception.UnknownDeviceTypeException;
import com.fenmedex.tiancheng.R;
import com.jaeger.library.StatusBarUtil;
import com.pritarel.Camera;

import com.binioter.guideview.GuideBuilder;
import app.client.core.CameraConnectListener;
import app.net.params.RegisterRequest;
import app.util.StringUtils;
import app.net.params.ChangePasswordRequest;
import app.guide.view.DeviceNameGuideView;
import app.guide.view.DevicePasswordGuideView;
import app.guide.view.DeviceSnGuideView;
import app.base.ui.BaseActivity;
import app.user.AuthStore;
import app.user.UserType;
import app.alarm.DeviceType;
import app.alarm.TimerData;
import app.jsonrpc.JsonRpcClient;
import com.uber.autodispose.SingleSubscribeProxy;
import com.orhanobut.logger.Logger;

import io.reactivex.Single;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAppDeviceAdd extends BaseActivity {
    /**
     * Dialog titles filled in onCreate: index 0 is the first title of the reset dialog, and
     * indexes 1 to 3 are retry titles for a wrong old password, a too-short new password and a
     * mismatched confirmation.
     */
    public String[] messages = null;

    /**
     * These three are captured from the form in onClick, then read later by the asynchronous
     * callbacks and the reset dialog instead of the views.
     */
    public String deviceSn;
    public String deviceName;
    public String devicePasswd;
    /**
     * Set only for camera-style serials, used by the reset dialog to change the password on the
     * camera, and disconnected and released in onDestroy.
     */
    public Camera camera;

    /**
     * Built after a successful add and put in the "device" extra of every result, including a
     * cancelled reset dialog.
     */
    public TimerData device;

    public LinearLayout mHeader;

    public TextInputLayout mInputLayoutDeviceID;
    public EditText mExistDevicePasswd;
    public EditText mInputLayoutDeviceName;
    public EditText mEditDeviceSn;
    public Button mButtonAdd;

    /**
     * Reassigned each time showResetPasswordDialog inflates a new layout, so they always point at
     * the newest dialog's inputs.
     */
    public EditText oldPasswordInput;
    public EditText newPasswordInput;
    public EditText confirmPasswordInput;

    /**
     * Removes every character outside ASCII letters and digits and trims, so "ab c!1" becomes
     * "abc1". setText fires this callback again, but the second pass finds nothing to strip, so it
     * stops. setSelection puts the cursor at the end.
     */
    public TextWatcher newPasswordWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String temp = s.toString();
            String tmp = Pattern.compile("[^a-zA-Z0-9]").matcher(temp).replaceAll("").trim();
            if (!temp.equals(tmp)) {
                newPasswordInput.setText(tmp);
                newPasswordInput.setSelection(tmp.length());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Same filtering as the new-password watcher, applied to the confirmation field.
     */
    public TextWatcher confirmPasswordWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String temp = s.toString();
            String tmp = Pattern.compile("[^a-zA-Z0-9]").matcher(temp).replaceAll("").trim();
            if (!temp.equals(tmp)) {
                confirmPasswordInput.setText(tmp);
                confirmPasswordInput.setSelection(tmp.length());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    /**
     * Last guide in the chain. It has no visibility listener, so dismissing it ends the sequence.
     */
    public void showDeviceNameGuide() {
        //显示名称指引
        GuideBuilder guideBuilder = new GuideBuilder();
        guideBuilder.setTargetView(mInputLayoutDeviceName);
        guideBuilder.setAlpha(150);
        guideBuilder.setHighTargetCorner(20);
        guideBuilder.setHighTargetPaddingTop(10);
        guideBuilder.setHighTargetPaddingLeft(10);
        guideBuilder.setHighTargetPaddingRight(20);
        guideBuilder.setHighTargetPaddingBottom(0);
        guideBuilder.setOverlayTarget(false);
        guideBuilder.setOutsideTouchable(false);
        guideBuilder.addComponent(new DeviceNameGuideView());
        guideBuilder.createGuide().show(this);
    }

    /**
     * Second guide: dismissing it opens the name guide.
     */
    public void showPasswordGuide() {
        //显示密码指引
        GuideBuilder guideBuilder = new GuideBuilder();
        guideBuilder.setTargetView(mExistDevicePasswd);
        guideBuilder.setAlpha(150);
        guideBuilder.setHighTargetCorner(20);
        guideBuilder.setHighTargetPaddingTop(10);
        guideBuilder.setHighTargetPaddingLeft(10);
        guideBuilder.setHighTargetPaddingRight(20);
        guideBuilder.setHighTargetPaddingBottom(0);
        guideBuilder.setOverlayTarget(false);
        guideBuilder.setOutsideTouchable(false);
        guideBuilder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onDismiss() {
                showDeviceNameGuide();
            }

            @Override
            public void onShown() {
            }
        });
        guideBuilder.addComponent(new DevicePasswordGuideView());
        guideBuilder.createGuide().show(this);
    }

    /**
     * First guide, started from onCreate. Dismissing it opens the password guide.
     */
    public void showDeviceSnGuide() {
        //显示序列号指引
        GuideBuilder guideBuilder = new GuideBuilder();
        guideBuilder.setTargetView(mEditDeviceSn);
        guideBuilder.setAlpha(150);
        guideBuilder.setHighTargetCorner(20);
        guideBuilder.setHighTargetPaddingTop(10);
        guideBuilder.setHighTargetPaddingLeft(10);
        guideBuilder.setHighTargetPaddingRight(20);
        guideBuilder.setHighTargetPaddingBottom(0);
        guideBuilder.setOverlayTarget(false);
        guideBuilder.setOutsideTouchable(false);
        guideBuilder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                //记录指引已显示
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(asAppCompatActivity()).edit();
                // Written as soon as the first guide shows, not on dismissal, so leaving partway
                // through still stops the chain from running on later visits.
                editor.putBoolean("guide_view_device_add_show", true);
                editor.apply();
            }

            @Override
            public void onDismiss() {
                showPasswordGuide();
            }
        });
        guideBuilder.addComponent(new DeviceSnGuideView());
        guideBuilder.createGuide().show(this);
    }

    /**
     * Builds a RegisterRequest with the petC1Camera type and the activity's current deviceName,
     * then calls pet_mgr user_add_camera. Nothing runs until the subscribe at the end of the
     * chain.
     */
    public static void addCamera(ActivityAppDeviceAdd activityAppDeviceAdd, String str, String str2) {
        String deviceSn=str;
        String passwd=str2;
        JSONObject request = new JSONObject(new RegisterRequest(deviceSn,passwd,DeviceType.petC1Camera.value,activityAppDeviceAdd.deviceName));
        Single<JSONObject> timerWord = JsonRpcClient.instance.call("pet_mgr", "user_add_camera", request);
        timerWord.doOnSuccess(jsonObject -> {
            JSONObject result=jsonObject;
            // optString gives an empty string when "sn" is absent. The reset dialog only takes its
            // camera branch when this remark is non-empty.
            String sn = result.optString("sn");
            int type = DeviceType.petC1Camera.value;
            int subtype = result.optInt("subtype", 0);

            // Throwing inside doOnSuccess turns the success into an error, so doOnError receives
            // it. onErrorComplete then absorbs every error, so subscribe needs no error handler.
            if (!q.a(activityAppDeviceAdd.getApplicationContext(), type)) {
                throw new UnknownDeviceTypeException();
            }
            // An empty name falls back to the camera type's display name.
            if (TextUtils.isEmpty(activityAppDeviceAdd.deviceName)) {
                activityAppDeviceAdd.deviceName = DeviceType.petC1Camera.getDisplayName();
            }
            // The device keeps the serial passed in, not the "sn" returned by the server, which
            // goes into remark.
            activityAppDeviceAdd.device = new TimerData(deviceSn, activityAppDeviceAdd.deviceName, type, subtype, passwd);
            activityAppDeviceAdd.device.remark = sn;
            // Only this exact password opens the reset dialog; any other password finishes with
            // RESULT_OK (-1).
            if ("888888".equals(passwd)) {
                activityAppDeviceAdd.showResetPasswordDialog(activityAppDeviceAdd.messages[0]);
            } else {
                Intent intent = new Intent();
                intent.putExtra("device", activityAppDeviceAdd.device);
                activityAppDeviceAdd.setResult(-1, intent);
                activityAppDeviceAdd.finish();
            }
        }).doOnError(throwable -> {
            q.a(activityAppDeviceAdd.asAppCompatActivity(), throwable.getLocalizedMessage());
        }).doFinally(()-> {
            // Runs on success and on failure alike.
            activityAppDeviceAdd.hideLoading2();
        }).ignoreElement().onErrorComplete().as(activityAppDeviceAdd.bindUntilDestroy()).subscribe();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 16 is WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, so the window resizes when
        // the keyboard opens.
        getWindow().setSoftInputMode(16);
        setContentView(R.layout.activity_app_device_add);
        ButterKnife.bind(this);
        //键盘弹出时隐藏头部
        KeyboardVisibilityEventListener keyboardListener = visible -> mHeader.setVisibility(visible ? 8 : 0);
        // Visibility values 8 and 0 are View.GONE and View.VISIBLE.
        KeyboardVisibilityEvent.setEventListener(this, keyboardListener);
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("guide_view_device_add_show", false)) {
            // post defers showing the guide to a later message on the UI thread, after the view
            // has been attached.
            mEditDeviceSn.post(() -> showDeviceSnGuide());
        }
        // The order of these strings fixes the meaning of the messages indexes used in the dialog
        // code.
        this.messages = new String[]{getString(R.string.dialog_text_too_weak), getString(R.string.dialog_text_password_errer), getString(R.string.dialog_text_password_too_short), getString(R.string.dialog_text_password_inconformity)};
        Bundle extras = getIntent().getExtras();
        // A supplied dev_id is shown read-only: the empty filter array removes any length cap, and
        // a null key listener stops editing. The early return keeps the numeric input type from
        // being applied.
        if (extras != null && extras.getString("dev_id") != null) {
            String string = extras.getString("dev_id");
            Logger.d("add %s", new Object[]{string});
            InputFilter[] inputFilterArr = new InputFilter[0];
            InputFilter[] inputFilterArr2 = inputFilterArr;
            mEditDeviceSn.setFilters(inputFilterArr2);
            mEditDeviceSn.setText(string);
            mEditDeviceSn.setKeyListener(null);
            return;
        }
        // Manual entry is capped at 12 characters with input type 2 (TYPE_CLASS_NUMBER). A
        // 20-character or KHJ serial therefore only arrives through dev_id.
        InputFilter[] inputFilterArr3 = {new InputFilter.LengthFilter(12)};
        mEditDeviceSn.setFilters(inputFilterArr3);
        mEditDeviceSn.setInputType(2);
    }

    @Override
    public void onDestroy() {
        // Releases the connection opened in onClick before the base class tears down.
        if (this.camera != null) {
            this.camera.disconnect();
            this.camera.release();
            this.camera = null;
        }
        super.onDestroy();
    }

    public boolean onEditorAction(int i) {
        // 6 is EditorInfo.IME_ACTION_DONE. Either action goes through the add button's click
        // listener, and returning true marks the action as handled.
        if (i == 100 || i == 6) {
            findViewById(R.id.buttonAdd).callOnClick();
            return true;
        }
        return false;
    }

    public void onClick() {

        // Trims, removes spaces and uppercases, so " khj-123456-abcde " becomes
        // "KHJ-123456-ABCDE".
        String deviceSn=mEditDeviceSn.getText().toString().trim().replaceAll(" ", "").toUpperCase();

        this.deviceSn=deviceSn;

        String deviceName=StringUtils.getText(mInputLayoutDeviceName);
        String password=StringUtils.getText(mExistDevicePasswd);

        this.deviceName=deviceName;
        this.devicePasswd=password;

        boolean cancel=false;
        View focusView=null;
        // Only the first failing check is reported, serial before password. The password must have
        // at least four characters, and the name may be empty.
        if (TextUtils.isEmpty(deviceSn)) {
            mEditDeviceSn.setError(getString(R.string.msg_error_cannot_be_empty));
            focusView=mEditDeviceSn;
            cancel=true;
        }else if (TextUtils.isEmpty(devicePasswd) || isPasswordTooShort(devicePasswd)) {
            mExistDevicePasswd.setError(getString(R.string.msg_error_password_too_short));
            focusView=mExistDevicePasswd;
            cancel=true;
        }
        if (cancel) {
            focusView.requestFocus();
            return;
        }
        // Accepted camera serials: twenty uppercase letters or digits, "KHJ-123456-ABCDE", or
        // "KHJA-123456-ABCDE" with one extra letter. The loading indicator is shown before the
        // connect attempt, which uses user "admin" and the entered password.
        if (Pattern.compile("[A-Z0-9]{20}").matcher(deviceSn).matches() || Pattern.compile("KHJ-[0-9]{6}-[A-Z]{5}").matcher(deviceSn).matches() || Pattern.compile("KHJ[A-Z]-[0-9]{6}-[A-Z]{5}").matcher(deviceSn).matches()) {
            showLoading2();
            Camera camera = new Camera(deviceSn);
            this.camera = camera;
            camera.connect("admin", devicePasswd, 0, new CameraConnectListener(this));
            return;
        }
        // Twelve digits take the bind path; any other serial gets the "enter 12 numbers" error at
        // the end.
        if (Pattern.compile("[0-9]{12}").matcher(deviceSn).matches()) {
            String sn=deviceSn;
            String name=deviceName;
            String passwd=devicePasswd;

            JSONObject request= new JSONObject();
            Single<JSONObject> timerWord;
            try {
                // The nickname is sent only when non-empty, and guest is true only for
                // UserType.Guest.
                request.put("user_id", AuthStore.SingletonHolder.instance.getUserId());
                request.put("passwd", passwd);
                request.put("guest", (UserType.current() == UserType.Guest));
                request.put("sn", sn);
                if (!TextUtils.isEmpty(name)) {
                    request.put("nickname", name);
                }
                timerWord = JsonRpcClient.instance.call("db_agent2", "device_bind", request);
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSON failure becomes an error Single, so the same subscriber error handler
                // reports it.
                timerWord = Single.error(e);
            }

            // Loading is shown on subscribe and hidden in doFinally, covering both outcomes.
            SingleSubscribeProxy<JSONObject> observableSubscribeProxy = timerWord.doOnSubscribe((disposable) -> {
                showLoading2();
            }).doFinally(() -> hideLoading2()).as(bindLifecycle());

            observableSubscribeProxy.subscribe((json) -> {
                JSONObject response=json;
                String nickname;
                // A missing type defaults to DeviceType.Unknown.value. If the q.a check fails, the
                // handler returns and the activity stays open.
                int deviceType=response.optInt("type", DeviceType.Unknown.value);
                int subtype=response.optInt("subtype", 0);
                if (!q.a(getApplicationContext(), deviceType)) {
                    q.a(this, new UnknownDeviceTypeException().getLocalizedMessage());
                    return;
                }
                String name1=this.deviceName;
                // Name precedence: the user's entry, then the server's nickname, then "Unknown".
                if (TextUtils.isEmpty(name1)) {
                    nickname = response.optString("nickname", "Unknown");
                }else {
                    nickname=name1;
                }
                this.device = new TimerData(this.deviceSn, nickname, deviceType, subtype, this.devicePasswd);
                try {
                    JSONObject extJson = new JSONObject();
                    extJson.put("k_close", true);
                    this.device.extraJson = extJson.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This path compares against a different literal than addCamera before opening the
                // reset dialog.
                if ("123456".equals(this.devicePasswd)) {
                    showResetPasswordDialog(this.messages[0]);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("device", this.device);
                setResult(-1, intent);
                finish();
            },(throwable -> {
                q.a(this, throwable.getLocalizedMessage());
            }));

        } else {
            mEditDeviceSn.setError(getString(R.string.text_enter_12_number));
            mEditDeviceSn.requestFocus();
        }
    }

    /**
     * Bound to the existing-password field by the view binding. It applies the same
     * letters-and-digits filter as the dialog watchers.
     */
    public void onPasswdTextChanged(CharSequence charSequence) {
        String origin = charSequence.toString();
        String matcher = Pattern.compile("[^a-zA-Z0-9]").matcher(origin).replaceAll("").trim();
        if (!origin.equals(matcher)) {
            mExistDevicePasswd.setText(matcher);
            mExistDevicePasswd.setSelection(matcher.length());
        }
    }

    public void deviceNameAfterTextChanged(Editable editable) {
        String tmpStr = editable.toString().trim();
        // getBytes() uses the platform default charset, UTF-8 on Android. Ten CJK characters are
        // 30 bytes and pass, while eleven are 33 and get replaced. Text at or under the cap keeps
        // its untrimmed form.
        if (tmpStr.getBytes().length > 30) {
            String truncated = q.b(tmpStr, 30);
            mInputLayoutDeviceName.setText(truncated);
            mInputLayoutDeviceName.setSelection(truncated.length());
        }
    }

    /**
     * Inflates a fresh layout on every call. A failed check reopens the dialog through a recursive
     * call with the matching message as title, so earlier entries are lost.
     */
    public final void showResetPasswordDialog(String title) {
        View inflate = View.inflate(this, R.layout.device_resetpassword_dialog, null);
        this.oldPasswordInput = (EditText) inflate.findViewById(R.id.oldPassword);
        this.newPasswordInput = (EditText) inflate.findViewById(R.id.newPassword);
        this.confirmPasswordInput = (EditText) inflate.findViewById(R.id.newPassword2);
        this.newPasswordInput.addTextChangedListener(this.newPasswordWatcher);
        this.confirmPasswordInput.addTextChangedListener(this.confirmPasswordWatcher);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_text_reminder);
                builder.setMessage(title);
        builder.setView(inflate);
        //不可取消
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.button_ok),//确定
                (dialogInterface, i) ->
        {
            String str;
            String oldPwd = oldPasswordInput.getText().toString();
            String newPwd = newPasswordInput.getText().toString();
            String newPwd2 = confirmPasswordInput.getText().toString();

             oldPasswordInput.setError((CharSequence) null);
             newPasswordInput.setError((CharSequence) null);
             confirmPasswordInput.setError((CharSequence) null);

            // The old password must equal the one used to add the device and have at least four
            // characters. The check order decides which message titles the next dialog.
            if (!oldPwd.equals(devicePasswd) || TextUtils.isEmpty(oldPwd) || isPasswordTooShort(oldPwd)) {
//旧密码错误
                 oldPasswordInput.setError(getString(R.string.msg_common_passwd_error));
                 str = messages[1];
            } else if (TextUtils.isEmpty(newPwd) || isPasswordTooShort(newPwd)) {
//新密码太短
                 newPasswordInput.setError(getString(R.string.msg_error_password_too_short));
                 str = messages[2];
            } else if (!newPwd2.equals(newPwd)) {
//两次密码不配
                 confirmPasswordInput.setError(getString(R.string.msg_error_password_confirm));
                 str = messages[3];
            } else {
                // The remark is set in addCamera: an empty remark changes the password through the
                // server call, otherwise through the camera connection.
                if (TextUtils.isEmpty( device.remark)) {
                    SingleSubscribeProxy<JSONObject> apiCall = q.a(
                            AuthStore.SingletonHolder.instance.getUserId(),
                            this.deviceSn,
                            this.devicePasswd,
                            newPwd
                    )
                    .doOnSubscribe((disposable) -> {
                        showLoading2();
                    }).doFinally(() -> hideLoading2()).as(bindLifecycle());
                    apiCall.subscribe(
                            (object) -> {
                                // The result carries the device with its updated code plus
                                // separate sn and newPasswd extras.
                                device.code = newPwd;
                                Intent intent2 = new Intent();
                                intent2.putExtra("device", device);
                                intent2.putExtra("sn", deviceSn);
                                intent2.putExtra("newPasswd", newPwd);
                                setResult(-1, intent2);
                                finish();

                            },
                            (throwable) -> {
                                q.a(this, throwable.getLocalizedMessage());
                            }
                    );

                    return;
                } else {//摄像机camera
                    // The camera is changed first. Its callback hops to the UI thread, then
                    // records the new password on the server using the device title.
                    camera.changePassword(devicePasswd, newPwd, cameraResponse -> runOnUiThread(() ->

                    {
                        String title2 = device.title;
                        String old = devicePasswd;

                        JSONObject request = new JSONObject(new ChangePasswordRequest(title2,old,newPwd));
                        Single<JSONObject> timerWord = JsonRpcClient.instance.call("pet_mgr", "user_change_camera_pwd",request);
                        SingleSubscribeProxy<JSONObject> apiCall =  timerWord.as(bindLifecycle());
                        apiCall.subscribe((object) -> {
                                    device.code = newPwd;
                                    Intent intent3 = new Intent();
                                    intent3.putExtra("device", device);
                                    setResult(-1, intent3);
                                    finish();
                                },
                                (throwable -> {
                                   q.a(asAppCompatActivity(),throwable.getLocalizedMessage());}));
                    }));

                    // Returning here keeps the dialog from being rebuilt after a valid submission.
                    return;
                }
            }
            // Reached only when one of the three checks failed.
            showResetPasswordDialog(str);
        });

        builder.setNegativeButton(getString(R.string.button_cancel),//取消
                (dialogInterface, i) ->
                {
                    // Cancelling still finishes with RESULT_OK, returning the device with its
                    // original password in code.
                    Intent intent = new Intent();
                    intent.putExtra("device", device);
                    setResult(-1, intent);
                    finish();
                });
        // Showing a dialog for a finishing activity can fail because its window is going away, so
        // creation is skipped then.
        if (!isFinishing()) {
            builder.create().show();
        }
    }

    public final boolean isPasswordTooShort(String str) {
        // Fewer than four characters: "abc" is too short, "abcd" is accepted.
        return str.length() < 4;
    }
}
