// 替身: Google Mobile Ads SDK 的 OnInitializationCompleteListener。
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
