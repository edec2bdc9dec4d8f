/*
 * Builds the dialog that announces an available update with its version name and change notes.
 * Each button reports the user's choice back to the update library. OK asks for the download.
 * Ignore and Cancel are added only for non-forced updates, so a forced update shows OK alone.
 */
package e.k.a.http.update;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;
import org.lzh.framework.updatepluginlib.util.SafeDialogHandle;
import org.lzh.framework.updatepluginlib.util.UpdatePreference;

import com.fenmedex.tiancheng.R;


public class NeedUpdatePrompt extends org.lzh.framework.updatepluginlib.base.CheckNotifier {

    @Override
    public Dialog create(Activity activity) {
        // Format arguments are the version name, then the update content.
        final String content = activity.getString(R.string.app_update_msg_update_content,
                update.getVersionName(), update.getUpdateContent());

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(content);
        builder.setTitle(R.string.app_update_title_need_update);
        // OK dismisses only after sendDownloadRequest, so the download request goes out even if
        // dismissal does nothing.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            sendDownloadRequest();
            SafeDialogHandle.safeDismissDialog((Dialog) dialog);
        });

        // Ignore needs update.isIgnore() true and update.isForced() false. It notifies c, passes update.getVersionCode() to i0.i, then
        // dismisses.
        if (update.isIgnore() && !update.isForced()) {
            builder.setNeutralButton(R.string.app_update_button_ignore, (dialog, which) -> {
                sendUserIgnore();
                UpdatePreference.saveIgnoreVersion(update.getVersionCode());
                SafeDialogHandle.safeDismissDialog((Dialog) dialog);
            });
        }

        // When update.isForced() is true neither Ignore nor Cancel is added, so OK is the only button.
        if (!update.isForced()) {
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                sendUserCancel();
                SafeDialogHandle.safeDismissDialog((Dialog) dialog);
            });
        }

        // Otherwise back would close the dialog without calling any send method, and the library
        // would never learn the choice.
        builder.setCancelable(false);
        return builder.create();
    }

}
