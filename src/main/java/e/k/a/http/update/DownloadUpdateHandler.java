/*
 * Shows download progress and failure for the update library. create opens a horizontal progress
 * dialog the user cannot dismiss, and returns a callback that moves the dialog forward as bytes
 * arrive. The callback closes the dialog on completion or error, and on error raises a retry
 * dialog over the top activity. On that retry dialog, a forced update offers only retry or exit,
 * and exit ends the process. A non-forced update offers retry or cancel.
 */
package e.k.a.http.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Process;

import androidx.appcompat.app.AlertDialog;

import com.fenmedex.tiancheng.R;

import java.io.File;

import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.callback.DownloadCallback;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.util.ActivityManager;
import org.lzh.framework.updatepluginlib.util.SafeDialogHandle;

public class DownloadUpdateHandler extends DownloadNotifier {

    /**
     * Static entry that lets the anonymous callback reach the private dialog builder.
     */
    public static void showDownloadFailure(DownloadUpdateHandler handler) {
        handler.buildFailureDialog();
    }

    private void buildFailureDialog() {
        // Uses the top activity tracked by the library, not the activity that was passed to
        // create.
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityManager.get().topActivity());
        boolean force = update.isForced();
        // For a forced update, back cannot close the dialog, so the user must choose retry or
        // exit.
        builder.setCancelable(!force);
        builder.setTitle(R.string.app_update_title_download_failure);
        builder.setMessage(R.string.app_update_msg_ask_to_retry);
        builder.setNegativeButton(force ? R.string.app_update_button_exit
                : android.R.string.cancel, (dialog, which) -> {
            if (update.isForced()) {
                System.exit(0);
                Process.killProcess(Process.myPid());
            } else {
                dialog.dismiss();
            }
        });
        // OK calls the inherited restartDownload to try the download again.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) ->
                restartDownload());
        builder.show();
    }

    @Override
    public DownloadCallback create(Update info, Activity activity) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        SafeDialogHandle.safeShowDialog(progressDialog);

        return new DownloadCallback() {

            @Override
            public void onDownloadStart() {
            }

            @Override
            public void onDownloadProgress(long current, long total) {
                // Percent by float division: current 512000 of total 2048000 gives 0.25 × 100 =
                // 25. With a total of 0, the result is infinite or NaN, which the int cast turns
                // into Integer.MAX_VALUE or 0.
                progressDialog.setProgress((int) (current * 1.0f / total * 100));
            }

            @Override
            public void onDownloadComplete(File f) {
                SafeDialogHandle.safeDismissDialog(progressDialog);
            }

            @Override
            public void onDownloadError(Throwable x) {
                // The progress dialog is dismissed first so it does not stay under the retry
                // dialog.
                SafeDialogHandle.safeDismissDialog(progressDialog);
                showDownloadFailure(DownloadUpdateHandler.this);
            }
        };
    }

}
