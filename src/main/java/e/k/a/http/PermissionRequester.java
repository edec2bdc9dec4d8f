/*
 * Requests Android runtime permissions through AndPermission and reports the outcome as a
 * Single<Boolean>. The Single succeeds with true or fails with PermissionDeniedException. When a
 * rationale is needed, a non-cancelable dialog lets the user go on or abandon the request. After a
 * permanent denial, buildSettingsDialog offers the system settings and re-checks the permissions
 * when the user comes back. rationaleTips and settingsTips replace the default messages when
 * non-null.
 */
package e.k.a.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AlertDialog;

import com.fenmedex.app.exception.PermissionDeniedException;
import com.fenmedex.tiancheng.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.Arrays;
import java.util.List;

public class PermissionRequester {

    /**
     * Null means the default localized text, built from the permission names, is used.
     * setRationaleTips changes it for later requests on this instance.
     */
    public String rationaleTips = null;
    public String settingsTips = null;

    /**
     * Shared by both requestPermissions overloads. OK resumes the request through execute() and
     * Cancel ends it through cancel(). setCancelable(false) stops a back press from leaving the
     * request hanging with neither call made.
     */
    public final Rationale<List<String>> rationaleListener = (Context context, List<String> permissions, RequestExecutor callback) -> {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(android.R.string.dialog_alert_title);

        String requestTips = Permission.transformText(context, permissions).toString();
        String excuseTips = rationaleTips;

        if (excuseTips == null) {
            excuseTips = context.getString(R.string.permission_default_tips, requestTips);
        }

        builder.setMessage(excuseTips);
        builder.setCancelable(false);

        builder.setPositiveButton(android.R.string.ok, new ConfirmClickListener(callback));
        builder.setNegativeButton(android.R.string.cancel, new CancelClickListener(callback));
        builder.show();
    };

    /**
     * Returns this so the call can be chained before requestPermissions.
     */
    public PermissionRequester setRationaleTips(String tips) {
        this.rationaleTips = tips;
        return this;
    }

    /**
     * Nothing runs until subscription, and each subscriber starts its own request. A grant emits
     * true. A denial either shows the settings dialog, which settles the emitter later, or fails
     * at once.
     */
    public Single<Boolean> requestPermissions(Activity activity, String... permissions) {
        return Single.create(emitter -> AndPermission.with(activity)
                .runtime()
                .permission(permissions)
                .rationale(rationaleListener)
                .onGranted(data -> emitter.onSuccess(true))
                .onDenied(data -> {
                    // The settings dialog appears only when AndPermission.hasAlwaysDeniedPermission(activity, permissions) returns
                    // true.
                    if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
                        buildSettingsDialog(activity, emitter, permissions).show();
                    } else {
                        emitter.onError(new PermissionDeniedException());
                    }
                })
                .start());
    }

    /**
     * Same flow as the Activity overload, but checks permanent denial against the fragment.
     */
    public Single<Boolean> requestPermissions(Fragment fragment, String... permissions) {
        return Single.create(emitter -> AndPermission.with(fragment)
                .runtime()
                .permission(permissions)
                .rationale(rationaleListener)
                .onGranted(data -> emitter.onSuccess(true))
                .onDenied(data -> {
                    // Also needs fragment.getContext() to be non-null, because the dialog is built on it;
                    // otherwise the request fails as denied.
                    if (AndPermission.hasAlwaysDeniedPermission(fragment, permissions) && fragment.getContext() != null) {
                        buildSettingsDialog(fragment.getContext(), emitter, permissions).show();
                    } else {
                        emitter.onError(new PermissionDeniedException());
                    }
                })
                .start());
    }

    /**
     * Returns the builder unshown, so the caller decides when to show it. Whichever button is
     * pressed settles the emitter. setCancelable(false) keeps the Single from being left pending
     * by a back press.
     */
    public final AlertDialog.Builder buildSettingsDialog(Context context, SingleEmitter<Boolean> emitter, String... permissions) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(android.R.string.dialog_alert_title);

        String requestTips = Permission.transformText(context, Arrays.asList(permissions)).toString();
        String settingTips = this.settingsTips;

        if (settingTips == null) {
            settingTips = context.getString(R.string.permission_default_goto_settings_tips,
                    requestTips);
        }

        builder.setMessage(settingTips);
        builder.setCancelable(false);
        // The re-check uses hasPermissions over every requested permission, so granting only some
        // of them in settings still ends in PermissionDeniedException.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // 从设置页返回后重新检查权限
            AndPermission.with(context).runtime().setting().onComeback(() -> {
                if (AndPermission.hasPermissions(context, permissions)) {
                    emitter.onSuccess(true);
                } else {
                    emitter.onError(new PermissionDeniedException());
                }
            }).start();
        });
        // Cancel fails with the same PermissionDeniedException as a plain denial, so callers
        // cannot tell the two apart.
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> emitter.onError(new PermissionDeniedException()));
        return builder;
    }
}
