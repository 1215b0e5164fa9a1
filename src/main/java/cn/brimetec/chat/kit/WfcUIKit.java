/*
 * One eagerly created instance holds the AppServiceProvider. The app stores it through the setter
 * and kit code reads it through the getter, so a read before any set returns null.
 */
package cn.brimetec.chat.kit;

/** The kit's hold on what the app provides. */
public class WfcUIKit {

    private static final WfcUIKit INSTANCE = new WfcUIKit();
    private AppServiceProvider appServiceProvider;

    public static WfcUIKit getWfcUIKit() {
        return INSTANCE;
    }

    public AppServiceProvider getAppServiceProvider() {
        return appServiceProvider;
    }

    public void setAppServiceProvider(AppServiceProvider provider) {
        appServiceProvider = provider;
    }
}
