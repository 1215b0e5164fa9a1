package com.daldetec.hotupdatelibrary;

/** A hot update being unzipped: its module, and the result callback told of the end or a failure. */
public class UpdateTask {

    public final HotUpdateModule module;
    private final UpdateResultCallback callback;

    public UpdateTask(UpdateResultCallback callback) {
        this.callback = callback;
        this.module = callback.module;
    }

    public void onUnzipComplete() {
        callback.onSuccess();
    }

    public void onFailure(String msg) {
        callback.onFailure(msg);
    }
}
