/*
 * Asks for a device password again, validates it while it is typed, and submits it, recording the
 * new code on success. onAttach builds the progress HUD and onCreateDialog builds the alert. The
 * show listener then wires the input watcher and the confirm handler, once the dialog's views
 * exist. The submit chain shows the HUD and, when it ends, hides the HUD and dismisses the dialog;
 * onDestroy completes the disposables subject and dismisses the HUD.
 */
package app.device2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import b.g.e.q;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import b.v.i0;

import com.fenmedex.app.fragment.FragmentAppDeviceCenter;
import com.fenmedex.tiancheng.R;

import app.user.AuthStore;
import app.alarm.TimerData;
import e.k.a.event.ErrorEvent;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.uber.autodispose.SingleSubscribeProxy;

import io.reactivex.subjects.CompletableSubject;

import java.util.regex.Pattern;

import org.json.JSONObject;

public class PasswordErrorDialog extends DialogFragment {

    public TimerData device;

    public KProgressHUD progressDialog;

    public EditText passwordInput;

    public Button confirmButton;

    public CompletableSubject disposables = CompletableSubject.create();

    public Activity activity;

    /**
     * Unlike BindErrorDialog, the device is set directly on the field. The password_error tag
     * check prevents duplicate dialogs.
     */
    public static void show(FragmentManager fm, TimerData timerData) {
        if (fm.findFragmentByTag("password_error") == null) {
            PasswordErrorDialog dialog = new PasswordErrorDialog();
            dialog.device = timerData;
            dialog.setCancelable(false);
            dialog.show(fm, "password_error");
        } else {
            com.orhanobut.logger.Logger.d("password_error对话框已存在", new Object[0]);
        }
    }

    @Override
    public void onDestroy() {
        disposables.onComplete();
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(requireContext().getString(R.string.msg_error_invalid_device_password));
        builder.setView(View.inflate(getContext(), R.layout.view_app_device_passwd_error, null));
        // The positive button gets no listener here because onShow replaces its click handler.
        // Tapping it then runs submitListener instead of closing the dialog at once.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNegativeButton(android.R.string.cancel, cancelListener);
        Dialog dialog = builder.create();
        dialog.setOnShowListener(showListener);
        dialog.getWindow().setSoftInputMode(5);
        return dialog;
    }

    /**
     * This runs after the dialog is shown, since only then do the edit text and the positive
     * button exist. Confirm starts disabled until the watcher accepts at least four characters.
     */
    public final DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            activity = PasswordErrorDialog.this.getActivity();

            PasswordErrorDialog.this.passwordInput = (EditText) PasswordErrorDialog.this.getDialog().findViewById(R.id.editText);

            AlertDialog cc = (AlertDialog) PasswordErrorDialog.this.getDialog();
            confirmButton = cc.getButton(DialogInterface.BUTTON_POSITIVE);
            confirmButton.setEnabled(false);

            PasswordErrorDialog.this.passwordInput.addTextChangedListener(textWatcher);
            confirmButton.setOnClickListener(submitListener);
        }
    };

    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Empty input and one to three characters each disable confirm and show their own
            // error. Four or more characters enable it.
            if (s.length() == 0) {
                confirmButton.setEnabled(false);
                PasswordErrorDialog.this.passwordInput.setError(PasswordErrorDialog.this.getString(R.string.msg_error_cannot_be_empty));
            } else if (s.length() < 4) {
                confirmButton.setEnabled(false);
                PasswordErrorDialog.this.passwordInput.setError(PasswordErrorDialog.this.getString(R.string.msg_error_password_too_short));
            } else {
                confirmButton.setEnabled(true);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Drops every character outside a–z, A–Z and 0–9, so "ab c#1" becomes "abc1". setText
        // re-enters this watcher, but the second pass finds nothing to remove and stops there, and
        // the cursor moves to the end.
        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            String content = sequence.toString();
            String filtered = Pattern.compile("[^a-zA-Z0-9]").matcher(content).replaceAll("").trim();
            if (!content.equals(filtered)) {
                PasswordErrorDialog.this.passwordInput.setText(filtered);
                PasswordErrorDialog.this.passwordInput.setSelection(filtered.length());
            }
        }
    };

    public View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // q.a receives the user id, the device title and the entered password twice. doFinally
            // dismisses the HUD and the dialog on success and on error alike, so after a failure
            // only a toast remains.
            passwordInput.setError(null);
            String password = passwordInput.getText().toString();
            SingleSubscribeProxy<JSONObject> call = q.a(AuthStore.SingletonHolder.instance.getUserId(), device.title, password, password)
                    .doOnSubscribe((t) -> {
                        b.g.k.AppHelper.hideKeyboard(activity);
                        progressDialog.show();
                    }).doFinally(() -> {
                        progressDialog.dismiss();
                        Dialog dialog = PasswordErrorDialog.this.getDialog();
                        if (dialog != null && dialog.isShowing()) dialog.dismiss();
                    })
                    .as(i0.a(disposables));
            call.subscribe(jsonObject -> {
                activity.getIntent().putExtra("opt", "modifyPassword");
                // deviceTimer is the same object as device, so setting code changes the shared
                // TimerData. That object is then stored in devicesById under its title and
                // announced through an ErrorEvent.
                TimerData deviceTimer = device;
                deviceTimer.code = password;
                FragmentAppDeviceCenter.devicesById.put(device.title, deviceTimer);
                org.greenrobot.eventbus.EventBus.getDefault().post(new ErrorEvent(device.title, password));
            }, throwable -> {
                com.blankj.utilcode.util.ToastUtils.showShort(throwable.getLocalizedMessage());
            });
        }
    };

    public final DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Cancelling finishes the whole activity, using the activity captured in onShow.
            activity.finish();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The HUD is built here because a context is first available in onAttach, and onDestroy
        // dismisses it. Its 200 ms grace time lets quick requests finish before it appears.
        KProgressHUD p = new KProgressHUD(context);
        p.setCancellable(true);
        p.setGraceTime(200);
        p.setWindowColor(android.R.color.transparent);
        p.setCustomView(new ProgressBar(context));
        this.progressDialog = p;
    }
}
