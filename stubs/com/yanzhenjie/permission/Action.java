package com.yanzhenjie.permission;

// Stand-in (see AndPermission).
public interface Action<T> {
    void onAction(T data);
}
