package com.fenmedex.app.service;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import e.p.a.e_2;

public class MyWorker extends Worker {

    public MyWorker(
            Context context,
            WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {

        e_2.a.a(MyWorker.class.getSimpleName());
        e_2.a.a(4, null, "开始执行任务...", new Object[0]);

        // Indicate whether the work finished successfully with the Result
        return Result.success();
    }
}
