// 替身: Google Mobile Ads SDK 的 InitializationStatus。
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
