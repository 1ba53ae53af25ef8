/*
 * Holds ids the host may set at any time, one volatile field each, so a plug-in reading on another
 * thread sees the latest value.
 */
package com.zenvovel.asdk.core.util;

/**
 * 应用信息：保存宿主设置的各平台id，插件随时读取最新值
 */
public class AppMsgHelper {
    /**
     * All three fields stay null until the host sets them. Each is set on its own, so setting one
     * does not touch the others.
     */
    private volatile String appsFlyerUID;
    private volatile String firebaseAppInstanceId;
    private volatile String customerUserId;

    private AppMsgHelper() {
    }

    public static AppMsgHelper getInstance() {
        return AppMsgHolder.instance;
    }

    public String getAppsFlyerUID() {
        return appsFlyerUID;
    }

    public void setAppsFlyerUID(String appsFlyerUID) {
        this.appsFlyerUID = appsFlyerUID;
    }

    public String getFirebaseAppInstanceId() {
        return firebaseAppInstanceId;
    }

    public void setFirebaseAppInstanceId(String firebaseAppInstanceId) {
        this.firebaseAppInstanceId = firebaseAppInstanceId;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    private static final class AppMsgHolder {
        private static final AppMsgHelper instance = new AppMsgHelper();
    }
}
