package e.k.a.http.update;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;
import b.v.i0;

import com.fenmedex.tiancheng.R;

import l.b.a.a.c.a_2;

public class NeedUpdatePrompt extends l.b.a.a.e.i_2 {

    @Override
    public Dialog a(Activity activity) {
        final String content = activity.getString(R.string.app_update_msg_update_content,
                b_4.f, b_4.c);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(content);
        builder.setTitle(R.string.app_update_title_need_update);
        // OK calls a() before the dialog is dismissed.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            a();
            i0.b((Dialog) dialog);
        });

        // Ignore needs b_4.b true and b_4.a false. It notifies c, passes b_4.e_4 to i0.i, then
        // dismisses.
        if (b_4.b && !b_4.a) {
            builder.setTitle(R.string.app_update_button_ignore, (dialog, which) -> {
                a_2 onInstallPromptListener = c;
                if (onInstallPromptListener != null) {
                    onInstallPromptListener.b(b_4);
                }
                i0.i(b_4.e_4);
                i0.b((Dialog) dialog);
            });
        }

        // When b_4.a is true neither Ignore nor Cancel is added, so OK is the only button.
        if (!b_4.a) {
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                a_2 onInstallPromptListener = c;
                if (onInstallPromptListener != null) {
                    onInstallPromptListener.c();
                }
                i0.b((Dialog) dialog);
            });
        }

        builder.setCancelable(false);
        return builder.a();
    }

}
