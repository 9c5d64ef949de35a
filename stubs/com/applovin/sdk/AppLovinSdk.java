// 替身: AppLovin SDK 的 AppLovinSdk，不连网络。
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private final String sdkKey;
    private final AppLovinSdkSettings settings;
    private boolean initialized;

    private AppLovinSdk(String sdkKey, AppLovinSdkSettings settings) {
        this.sdkKey = sdkKey;
        this.settings = settings;
    }

    public static AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        return new AppLovinSdk(sdkKey, settings);
    }

    /**
     * Only sets a flag; the real SDK starts its services.
     */
    public void initializeSdk() {
        initialized = true;
    }
}
