package e.k.a.http.update;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;
import org.lzh.framework.updatepluginlib.util.SafeDialogHandle;
import org.lzh.framework.updatepluginlib.util.UpdatePreference;

import com.fenmedex.tiancheng.R;

import java.lang.reflect.Field;

import org.lzh.framework.updatepluginlib.base.InstallNotifier;

public class InstallPromptDialog extends InstallNotifier {

    @Override
    public Dialog create(Activity activity) {
        // Format arguments are update.getVersionName(), then update.getUpdateContent(), in that order.
        final String content = activity.getString(R.string.app_update_msg_update_content,
                update.getVersionName(), update.getUpdateContent());

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.app_update_title_ask_to_install);
        builder.setMessage(content);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // With update.isForced() set the dialog is kept open after OK; otherwise it is dismissed before
            // a() runs.
            if (update.isForced()) {
                try {
                    Field field = Dialog.class.getDeclaredField("mShowing");
                    field.setAccessible(true);
                    //   将mShowing变量设为false，使dialog点击按钮后不会关闭
                    field.set(dialog, false);
                } catch (Exception e) {
                }
            } else {
                SafeDialogHandle.safeDismissDialog((Dialog) dialog);
            }
            sendToInstall();
        });

        // Ignore is offered only when update.isForced() is false and update.isIgnore() is true. It notifies the listener,
        // passes update.getVersionCode() to i0.i, then dismisses.
        if (!update.isForced() && update.isIgnore()) {
            builder.setNeutralButton(R.string.app_update_button_ignore, (dialog, which) -> {
                sendCheckIgnore();
                UpdatePreference.saveIgnoreVersion(update.getVersionCode());
                SafeDialogHandle.safeDismissDialog((Dialog) dialog);
            });
        }

        // When update.isForced() is true, OK is the only button.
        if (!update.isForced()) {
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                sendUserCancel();
                SafeDialogHandle.safeDismissDialog((Dialog) dialog);
            });
        }

        Dialog dialog = builder.create();
        // Back and outside touches never dismiss, so the buttons are the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}
