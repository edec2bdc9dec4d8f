/*
 * Gives callers two executors. mainExecutor posts each runnable to a Handler on the main looper.
 * serialExecutor wraps the executor passed to the constructor in SerialExecutorImpl, which runs
 * tasks one at a time in submission order.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.utils.SerialExecutorImpl;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements TaskDispatcher {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    // 主线程执行器
    public final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            mainHandler.post(runnable);
        }
    };

    public final SerialExecutorImpl serialExecutor;

    public MainThreadExecutor(Executor executor) {
        this.serialExecutor = new SerialExecutorImpl(executor);
    }
}
