package e.k.a.http.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Process;

import androidx.appcompat.app.AlertDialog;
import b.v.i0;

import com.fenmedex.tiancheng.R;

import java.io.File;

import l.b.a.a.c.g_2;
import l.b.a.a.d.e_2;
import l.b.a.a.e.b_2;
import l.b.a.a.g.a_2;

public class DownloadUpdateHandler extends b_2 {

    /**
     * Static entry that the download callback uses to show the retry dialog.
     */
    public static void showDownloadFailure(DownloadUpdateHandler handler) {
        handler.buildFailureDialog();
    }

    private void buildFailureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(a_2.c.a());
        // force is read once to set up the dialog, but the button handler reads a.a again at click
        // time.
        boolean force = a.a;
        builder.setCancelable(!force);
        builder.setTitle(R.string.app_update_title_download_failure);
        builder.setMessage(R.string.app_update_msg_ask_to_retry);
        builder.b(force ? R.string.app_update_button_exit
                : android.R.string.cancel, (dialog, which) -> {
            // When a.a is set the app exits rather than carrying on with the old version.
            if (a.a) {
                System.exit(0);
                Process.killProcess(Process.myPid());
            } else {
                dialog.dismiss();
            }
        });
        // Retry passes a and b_4 back to e_2.a().a(...).
        builder.a(android.R.string.ok, (dialog, which) ->
                e_2.a().a(a, b_4));
        builder.show();
    }

    @Override
    public g_2 a(l.b.a.a.f.b_2 info, Activity activity) {
        // Progress runs from 0 to 100. Back and outside touches cannot dismiss it while the
        // download runs.
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        i0.c(progressDialog);

        return new g_2() {

            @Override
            public void a() {
            }

            @Override
            public void a(long current, long total) {
                // Float percentage: 512 of 2048 gives 25. The int cast truncates, so 99.9 becomes
                // 99.
                progressDialog.setProgress((int) (current * 1.0f / total * 100));
            }

            @Override
            public void a(File f) {
                i0.b(progressDialog);
            }

            @Override
            public void a(Throwable x) {
                // The progress dialog is dismissed first, then the retry dialog is shown.
                i0.b(progressDialog);
                showDownloadFailure(DownloadUpdateHandler.this);
            }
        };
    }

}
