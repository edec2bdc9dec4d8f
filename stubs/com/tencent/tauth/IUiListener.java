package com.tencent.tauth;

/** Stand-in for the QQ Connect SDK (not served): its answer callback. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
