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

import b.a.k.k_2;
import b.g.e.q;
import b.j.a.c_2;
import b.j.a.h_2;
import b.v.i0;

import com.fenmedex.app.fragment.FragmentAppDeviceCenter;
import com.fenmedex.tiancheng.R;

import app.user.AuthStore;
import app.alarm.TimerData;
import e.k.a.event.ErrorEvent;

import e.o.a.e_2;
import e.t.a.d_2;

import g.b.f0.b_2;

import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Asks for a new device password after a password error. On success the password is recorded in
 * the intent, the shared device map and an ErrorEvent.
 */
public class PasswordErrorDialog extends c_2 {

    public TimerData device;

    public e_2 progressDialog;

    public EditText passwordInput;

    public Button confirmButton;

    public b_2 disposables = new b_2();

    public Activity activity;

    public static void show(h_2 fm, TimerData timerData) {
        if (fm.a("password_error") == null) {
            PasswordErrorDialog dialog = new PasswordErrorDialog();
            dialog.device = timerData;
            dialog.i(false);
            dialog.a(fm, "password_error");
        } else {
            e.p.a.e_2.a.a("password_error对话框已存在", new Object[0]);
        }
    }

    @Override
    public void T() {
        // Depends on progressDialog having been created in a(Context); it is null before that.
        disposables.c();
        progressDialog.a();
        super.T();
    }

    @Override
    public Dialog l(Bundle savedInstanceState) {
        k_2.a_2 builder = new k_2.a_2(p0());
        builder.a.f = p0().getString(R.string.msg_error_invalid_device_password);
        builder.a(View.inflate(l(), R.layout.view_app_device_passwd_error, null));
        // No listener is given here; onShow puts its own click handler on this button so a tap
        // submits instead of closing the dialog.
        builder.c(android.R.string.ok, null);
        builder.a(android.R.string.cancel, cancelListener);
        Dialog dialog = builder.a();
        dialog.setOnShowListener(showListener);
        dialog.getWindow().setSoftInputMode(5);
        return dialog;
    }

    public final DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            // The dialog's views and buttons exist only once it is shown, so lookup and wiring
            // happen here.
            activity = PasswordErrorDialog.this.e();

            PasswordErrorDialog.this.passwordInput = (EditText) PasswordErrorDialog.this.e0.findViewById(R.id.editText);

            k_2 cc = (k_2) PasswordErrorDialog.this.e0;
            confirmButton = cc.c.a(DialogInterface.BUTTON_POSITIVE);
            // Starts disabled; the text watcher enables it once the input has 4 or more
            // characters.
            confirmButton.setEnabled(false);

            PasswordErrorDialog.this.passwordInput.addTextChangedListener(textWatcher);
            confirmButton.setOnClickListener(submitListener);
        }
    };

    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // For example, "ab1" keeps submit disabled with the too-short error, while "ab12"
            // enables it.
            if (s.length() == 0) {
                confirmButton.setEnabled(false);
                PasswordErrorDialog.this.passwordInput.setError(PasswordErrorDialog.this.a(R.string.msg_error_cannot_be_empty));
            } else if (s.length() < 4) {
                confirmButton.setEnabled(false);
                PasswordErrorDialog.this.passwordInput.setError(PasswordErrorDialog.this.a(R.string.msg_error_password_too_short));
            } else {
                confirmButton.setEnabled(true);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            String content = sequence.toString();
            // Drops everything except ASCII letters and digits. setText re-enters this watcher,
            // which then finds nothing to change, and the cursor is moved to the end.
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
            passwordInput.setError(null);
            String password = passwordInput.getText().toString();
            d_2<JSONObject> call = q.a(AuthStore.Holder.instance.getUserId(), device.title, password, password)
                    .c((t) -> {
                        b.g.k.a_2.a(activity);
                        progressDialog.b();
                    }).a(() -> {
                        progressDialog.a();
                        Dialog dialog = PasswordErrorDialog.this.e0;
                        if (dialog.isShowing()) dialog.dismiss();
                    })
                    .a(i0.a(disposables));
            call.a(jsonObject -> {
                activity.getIntent().putExtra("opt", "modifyPassword");
                TimerData deviceTimer = device;
                // This changes the shared TimerData object itself, so every holder of it sees the
                // new code, not only the map entry.
                deviceTimer.code = password;
                FragmentAppDeviceCenter.devicesById.put(device.title, deviceTimer);
                l.a.a.c_2.c().a(new ErrorEvent(device.title, password));
            }, throwable -> {
                e.c.a.b.h_2.a(throwable.getLocalizedMessage());
            });
        }
    };

    public final DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Finishes the host activity, not just the dialog. activity is only assigned once the
            // dialog has been shown.
            activity.finish();
        }
    };

    @Override
    public void a(Context context) {
        super.a(context);
        e_2 p = new e_2(context);
        p.a(true);
        p.h = 200;
        p.c = android.R.color.transparent;
        p.a(new ProgressBar(context));
        this.progressDialog = p;
    }
}
