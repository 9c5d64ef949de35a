// 替身: Google Mobile Ads SDK 的共用部分(这里拿不到该 SDK，也没有广告网络)。
// SDK 的回答都稍后在主线程 Looper 上给出；每个请求都填充，每个广告显示后立即关闭。
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class StubAd {
    private final String adUnitId;
    private FullScreenContentCallback callback = new FullScreenContentCallback() {};

    protected StubAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo(getClass().getName());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    //显示，给奖励(可为 null)，然后关闭
    protected void present(Runnable reward) {
        // Shown, reward and dismissed all happen in one task; real ads stay open until the user
        // closes them.
        post(() -> {
            callback.onAdShowedFullScreenContent();
            if (reward != null) {
                reward.run();
            }
            callback.onAdDismissedFullScreenContent();
        });
    }
}
