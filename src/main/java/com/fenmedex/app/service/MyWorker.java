/*
 * A WorkManager worker whose doWork, run on a background thread, only logs two lines and returns
 * success, so WorkManager never retries it.
 */
package com.fenmedex.app.service;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.orhanobut.logger.Logger;

public class MyWorker extends Worker {

    public MyWorker(
            Context context,
            WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {

        Logger.d(MyWorker.class.getSimpleName());
        Logger.i("开始执行任务...");

        // Indicate whether the work finished successfully with the Result
        return Result.success();
    }
}
