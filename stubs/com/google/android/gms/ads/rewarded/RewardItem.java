// 替身: Google Mobile Ads SDK 的 RewardItem。
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
