package cn.brimetec.chat.kit.net;

import android.os.Handler;
import android.os.Looper;

/**
 * An HTTP answer, handed to {@link #onUiSuccess} or {@link #onUiFailure} on the UI thread. T is read
 * from the subclass's type argument, so callers subclass it with the type they expect.
 */
public abstract class SimpleCallback<T> {

    private static final Handler UI = new Handler(Looper.getMainLooper());

    public abstract void onUiSuccess(T t);

    public abstract void onUiFailure(int code, String msg);

    void onSuccess(T t) {
        UI.post(() -> onUiSuccess(t));
    }

    void onFailure(int code, String msg) {
        UI.post(() -> onUiFailure(code, msg));
    }
}
