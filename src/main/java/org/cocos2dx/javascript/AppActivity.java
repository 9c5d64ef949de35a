/*
 * Creates one AdmobPlatform when the activity is created, initializes it with the activity, and
 * forwards pause and resume to it. The activity and the platform sit in static fields so that the
 * static methods, which the game's JS calls, can reach them. Each of those methods posts its call
 * onto the UI thread, so onCreate must have run first.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

//游戏的 Activity: 创建广告平台, JS 通过静态方法调用它
public class AppActivity extends Cocos2dxActivity {
    private static AppActivity app = null;
    private static IAdPlatform adPlatform = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        adPlatform = new AdmobPlatform();
        adPlatform.init(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        adPlatform.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adPlatform.onResume();
    }

    //----------------JS 调用--------
    public static void showBanner() {
        app.runOnUiThread(() -> adPlatform.showBanner());
    }

    public static void hideBanner() {
        app.runOnUiThread(() -> adPlatform.hideBanner());
    }

    public static void setBannerTop() {
        app.runOnUiThread(() -> adPlatform.setBannerTop());
    }

    public static void setBannerBottom() {
        app.runOnUiThread(() -> adPlatform.setBannerBottom());
    }

    public static void showInterstitial() {
        app.runOnUiThread(() -> adPlatform.showInterstitial());
    }

    public static void showReward() {
        app.runOnUiThread(() -> adPlatform.showReward());
    }

    public static void loadAd() {
        app.runOnUiThread(() -> adPlatform.loadAd());
    }

    /**
     * Runs on the caller's thread, since a posted call could not return the name.
     */
    public static String getPlatformName() {
        return adPlatform.getPlatformName();
    }
}
