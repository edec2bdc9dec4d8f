package com.yanzhenjie.permission;

// Stand-in (see AndPermission).

import android.content.Context;

public interface Rationale<T> {
    void showRationale(Context context, T data, RequestExecutor executor);
}
