package app.common;

import android.app.Application;

/**
 * application持有类
 */
public class AppHolder {
    /**
     * This stays null until setApplication is called. LocationManager2 needs it set first.
     */
    private static Application application;
    /**
     * @return 当前程序的 application
     */
    public static Application getApplication() {
        return AppHolder.application;
    }

    /**
     * 初始化 application 对象
     * @param application 全局的 Application
     */
    public static void setApplication(Application application) {
        AppHolder.application = application;
    }
}
