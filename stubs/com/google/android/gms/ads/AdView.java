// 替身: Google Mobile Ads SDK 的横幅 AdView: loadAd 稍后回答 onAdLoaded()。
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener = new AdListener() {};

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always succeeds later; the real load can fail to fill.
     */
    public void loadAd(AdRequest request) {
        StubAd.post(() -> adListener.onAdLoaded());
    }
}
