package app.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import b.g.e.q;

import e.o.a.e_2;
import e.t.a.g_2;

public abstract class BaseFragment extends Fragment {

    public e_2 loadingDialog;

    /**
     * 绑定到当前 Fragment 的生命周期
     */
    public <T> g_2<T> bindToLifecycle() {
        return q.a(this);
    }

    /**
     * 绑定到 ON_DESTROY 事件
     */
    public <T> g_2<T> bindToDestroy() {
        return bindUntilEvent(b.m.e_2.a_2.ON_DESTROY);
    }

    @Override
    public void Q() {
        super.Q();
    }

    public void showLoading3() {
        runOnMainThread(() -> {
            // the context may be gone by the time this runs
            Context context = l();
            if (context == null) {
                return;
            }

            if (loadingDialog == null) {
                loadingDialog = createLoadingDialog(context);
            }

            loadingDialog.b();
        });
    }

    public void cancelLoading() {
        runOnMainThread(() -> {
            if (loadingDialog != null) {
                loadingDialog.a();
            }
        });
    }

    @Override
    public void a(Context context) {
        super.a(context);
    }

    @Override
    public void b(Bundle bundle) {
        super.b(bundle);
    }

    @Override
    public void T() {
        if (loadingDialog != null) {
            loadingDialog.a();
            loadingDialog = null;
        }
        H = true;
    }

    /**
     * 绑定到指定的生命周期事件
     *
     * @param lifecycleEvent 生命周期事件
     * @return 返回生命周期切换器，在请求中绑定即可
     */
    public <T> g_2<T> bindUntilEvent(final b.m.e_2.a_2 lifecycleEvent) {
        return q.a(this, lifecycleEvent);
    }

    /**
     * 创建一个以 ProgressBar 为内容的 Loading 对话框，子类可重写
     */
    public e_2 createLoadingDialog(Context context) {
        e_2 dialog = new e_2(context);
        dialog.a(true);
        dialog.h = 200;
        dialog.c = android.R.color.transparent;
        dialog.a(new ProgressBar(context));

        return dialog;
    }

    /**
     * 在主线程中执行一个操作
     *
     * @param runnable 执行的操作
     */
    public final void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
