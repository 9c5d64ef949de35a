// 替身: Google Mobile Ads SDK 的 LoadAdError。
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
