/*
 * Ad platform contract: init with an activity, lifecycle hooks, loading, banner placement, and
 * full-screen shows that return booleans.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

//广告平台接口, AppActivity 把游戏的调用转给它
public interface IAdPlatform {
    String getPlatformName();
    void init(Activity activity);
    void loadAd();
    void onPause();
    void onResume();
    void showBanner();
    void hideBanner();
    void setBannerTop();
    void setBannerBottom();
    boolean showInterstitial();
    boolean showReward();
}
