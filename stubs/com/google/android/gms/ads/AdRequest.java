// 替身: Google Mobile Ads SDK 的 AdRequest。
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
