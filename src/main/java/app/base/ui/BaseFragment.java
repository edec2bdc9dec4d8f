/*
 * Fragment base that offers lifecycle-bound converters for reactive subscriptions and a lazily
 * created loading dialog. showLoading3 and cancelLoading post their work to the main thread
 * through runOnMainThread. onDestroy dismisses and drops the dialog, so a later show builds a new
 * one for the current context.
 */
package app.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.Lifecycle;

import b.g.e.q;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.uber.autodispose.AutoDisposeConverter;

public abstract class BaseFragment extends Fragment {

    public KProgressHUD loadingDialog;

    /**
     * 绑定到当前 Fragment 的生命周期
     */
    public <T> AutoDisposeConverter<T> bindToLifecycle() {
        return q.a(this);
    }

    /**
     * 绑定到 ON_DESTROY 事件
     */
    public <T> AutoDisposeConverter<T> bindToDestroy() {
        return bindUntilEvent(Lifecycle.Event.ON_DESTROY);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The dialog is created once and reused. Subclasses change its look by overriding
     * createLoadingDialog.
     */
    public void showLoading3() {
        runOnMainThread(() -> {
            // the context may be gone by the time this runs
            Context context = getContext();
            if (context == null) {
                return;
            }

            if (loadingDialog == null) {
                loadingDialog = createLoadingDialog(context);
            }

            loadingDialog.show();
        });
    }

    /**
     * Both this and showLoading3 post to the same main-looper queue, so a show followed at once by
     * a cancel from one thread ends dismissed.
     */
    public void cancelLoading() {
        runOnMainThread(() -> {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        // Dismissed and dropped so the dialog does not outlive the fragment.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    /**
     * 绑定到指定的生命周期事件
     *
     * @param lifecycleEvent 生命周期事件
     * @return 返回生命周期切换器，在请求中绑定即可
     */
    public <T> AutoDisposeConverter<T> bindUntilEvent(final Lifecycle.Event lifecycleEvent) {
        return q.a(this, lifecycleEvent);
    }

    /**
     * 创建一个以 ProgressBar 为内容的 Loading 对话框，子类可重写
     */
    public KProgressHUD createLoadingDialog(Context context) {
        // The user can cancel it. A 200 ms grace time means short tasks finish before it appears,
        // and a plain ProgressBar is its content.
        KProgressHUD dialog = new KProgressHUD(context);
        dialog.setCancellable(true);
        dialog.setGraceTime(200);
        dialog.setWindowColor(android.R.color.transparent);
        dialog.setCustomView(new ProgressBar(context));

        return dialog;
    }

    /**
     * 在主线程中执行一个操作
     *
     * @param runnable 执行的操作
     */
    public final void runOnMainThread(Runnable runnable) {
        // Always posts, even when already on the main thread, so the runnable runs later and never
        // inside the caller.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
