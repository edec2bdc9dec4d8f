package e.k.a.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import b.a.k.k_2;
import b.v.i0;

import com.fenmedex.app.exception.PermissionDeniedException;
import com.fenmedex.tiancheng.R;
import com.yanzhenjie.permission.PermissionActivity;

import e.v.a.b_2;
import e.v.a.e_2;
import e.v.a.f_2;
import e.v.a.l.g.a_2;

import g.b.b0.e.c.c_2;
import g.b.g_2;

import java.util.Arrays;
import java.util.List;

public class PermissionRequester {

    /**
     * While null, the default string resource is formatted with the permission names.
     */
    public String rationaleTips = null;
    public String settingsTips = null;

    /**
     * Rationale dialog: OK continues the request through callback.b(), Cancel calls
     * callback.cancel().
     */
    public final e_2<List<String>> rationaleListener = (Context context, List<String> permissions, f_2 callback) -> {
        k_2.a_2 builder = new k_2.a_2(context);
        builder.b(android.R.string.dialog_alert_title);

        String requestTips = i0.a(context, permissions).toString();
        String excuseTips = rationaleTips;

        if (excuseTips == null) {
            excuseTips = context.getString(R.string.permission_default_tips, requestTips);
        }

        builder.a.h = excuseTips;
        builder.a.r = false;

        builder.c(android.R.string.ok, new ConfirmClickListener(callback));
        builder.a(android.R.string.cancel, new CancelClickListener(callback));
        builder.b();
    };

    public PermissionRequester setRationaleTips(String tips) {
        this.rationaleTips = tips;
        return this;
    }

    /**
     * Emits true on grant. On denial it either shows the settings dialog, which later ends the
     * stream, or fails at once with PermissionDeniedException.
     */
    public g_2<Boolean> requestPermissions(Activity activity, String... permissions) {
        return g_2.a((g.b.k_2<Boolean>) emitter -> b_2.a(activity)
                .a()
                .a(permissions)
                .a(rationaleListener)
                .a(data -> ((c_2.a_2) emitter).a(true))
                .b(data -> {
                    // The settings dialog appears only when b_2.a(activity, permissions) returns
                    // true.
                    if (b_2.a(activity, permissions)) {
                        buildSettingsDialog(activity, emitter, permissions).b();
                    } else {
                        ((c_2.a_2) emitter).b(new PermissionDeniedException());
                    }
                })
                .start());
    }

    public g_2<Boolean> requestPermissions(Fragment fragment, String... permissions) {
        return g_2.a((g.b.k_2<Boolean>) emitter -> b_2.a(fragment)
                .a()
                .a(permissions)
                .a(rationaleListener)
                .a(data -> ((c_2.a_2) emitter).a(true))
                .b(data -> {
                    // Also needs fragment.l() to be non-null, because the dialog is built on it;
                    // otherwise the request fails as denied.
                    if (b_2.a(fragment, permissions) && fragment.l() != null) {
                        buildSettingsDialog(fragment.l(), emitter, permissions).b();
                    } else {
                        ((c_2.a_2) emitter).b(new PermissionDeniedException());
                    }
                })
                .start());
    }

    /**
     * OK opens PermissionActivity with operation 2 and re-checks the permissions on return. Cancel
     * fails the emitter with PermissionDeniedException.
     */
    public final k_2.a_2 buildSettingsDialog(Context context, g.b.i_2<Boolean> emitter, String... permissions) {
        k_2.a_2 builder = new k_2.a_2(context);
        builder.b(android.R.string.dialog_alert_title);

        String requestTips = i0.a(context, Arrays.asList(permissions)).toString();
        String settingTips = this.settingsTips;

        if (settingTips == null) {
            settingTips = context.getString(R.string.permission_default_goto_settings_tips,
                    requestTips);
        }

        builder.a.h = settingTips;
        builder.a.r = false;
        builder.c(android.R.string.ok, (dialog, which) -> {
            e.v.a.l.f_2 option = b_2.a(context).a();
            a_2 settingRequest = new a_2(option.a);
            // 从设置页返回后重新检查权限
            settingRequest.b = () -> {
                if (b_2.a.a(context, permissions)) {
                    ((c_2.a_2) emitter).a(true);
                } else {
                    ((c_2.a_2) emitter).b(new PermissionDeniedException());
                }
            };
            Context launchContext = settingRequest.a.b();
            // Assigned before startActivity so that the request is in place when the activity
            // launches.
            PermissionActivity.a = settingRequest;
            Intent intent = new Intent(launchContext, PermissionActivity.class);
            intent.putExtra("KEY_INPUT_OPERATION", 2);
            // NEW_TASK is required because launchContext may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchContext.startActivity(intent);
        });
        builder.a(android.R.string.cancel, (dialog, which) -> ((c_2.a_2) emitter).b(new PermissionDeniedException()));
        return builder;
    }
}
