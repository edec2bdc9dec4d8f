package app.task;

import android.os.Handler;
import android.os.Looper;

import b.z.m.n.d_2;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements TaskDispatcher {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    // 主线程执行器
    public final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            // Handler.post always queues, so the runnable runs later on the main thread, never
            // inline on the caller's stack.
            mainHandler.post(runnable);
        }
    };

    public final d_2 serialExecutor;

    public MainThreadExecutor(Executor executor) {
        this.serialExecutor = new d_2(executor);
    }
}
