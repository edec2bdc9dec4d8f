package com.yanzhenjie.permission;

// Stand-in (see AndPermission).
public interface RequestExecutor {
    void execute();

    void cancel();
}
