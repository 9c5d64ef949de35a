// 替身: AppLovin SDK 的 AppLovinSdkSettings(这里拿不到该 SDK)，只记下给它的设置。
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkSettings {
    private boolean muted;

    public AppLovinSdkSettings(Context context) {
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
