package e.k.a.http.update;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;
import b.v.i0;

import com.fenmedex.tiancheng.R;

import java.lang.reflect.Field;

import l.b.a.a.d.a_2;
import l.b.a.a.e.f_2;

public class InstallPromptDialog extends f_2 {

    @Override
    public Dialog a(Activity activity) {
        // Format arguments are b_4.f, then b_4.c, in that order.
        final String content = activity.getString(R.string.app_update_msg_update_content,
                b_4.f, b_4.c);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.app_update_title_ask_to_install);
        builder.setMessage(content);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // With b_4.a set the dialog is kept open after OK; otherwise it is dismissed before
            // a() runs.
            if (b_4.a) {
                try {
                    Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                    field.setAccessible(true);
                    //   将mShowing变量设为false，使dialog点击按钮后不会关闭
                    field.set(dialog, false);
                } catch (Exception e) {
                }
            } else {
                i0.b((Dialog) dialog);
            }
            a();
        });

        // Ignore is offered only when b_4.a is false and b_4.b is true. It notifies the listener,
        // passes b_4.e_4 to i0.i, then dismisses.
        if (!b_4.a && b_4.b) {
            builder.setTitle(R.string.app_update_button_ignore, (dialog, which) -> {
                a_2 onInstallPromptListener = a.o;
                if (onInstallPromptListener != null) {
                    onInstallPromptListener.b(b_4);
                }
                i0.i(b_4.e_4);
                i0.b((Dialog) dialog);
            });
        }

        // When b_4.a is true, OK is the only button.
        if (!b_4.a) {
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                a_2 onInstallPromptListener = a.o;
                if (onInstallPromptListener != null) {
                    onInstallPromptListener.c();
                }
                i0.b((Dialog) dialog);
            });
        }

        Dialog dialog = builder.a();
        // Back and outside touches never dismiss, so the buttons are the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}
