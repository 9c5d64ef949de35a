// 替身: Google Mobile Ads SDK 的 MobileAds: initialize 稍后完成。
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static RequestConfiguration requestConfiguration;

    /**
     * Only posts completion; the real call also starts mediation adapters.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        StubAd.post(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
