package cn.brimetec.chat.app;

import android.app.Application;
import android.content.Context;

/**
 * The chat app's base Application: holds the application context for code that has none at hand.
 */
public class BaseApp extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
