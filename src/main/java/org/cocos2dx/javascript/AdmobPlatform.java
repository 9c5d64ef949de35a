/*
 * Runs Google Mobile Ads for a Cocos2d-x JavaScript game. init sets up the AppLovin SDK and
 * MobileAds, and only once MobileAds reports completion does it set up the rewarded helper and run
 * loadAd. Interstitials wait in per-unit queues: loadFull callbacks fill them through saveAd, and
 * showInterstitial drains them through getInterstitialAd in fullIds order. A bottom banner is
 * built hidden and toggled by showBanner/hideBanner. showReward tries AdmobReward first and falls
 * back to an interstitial. Each outcome reaches JavaScript as a window.* call run on the GL
 * thread.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AdmobPlatform implements IAdPlatform, IRewardCallback, IInterstitialCallback{
    //----------------广告ID--------
    private static final String AD_FULL_ID_High = "YOUR_ADMOB_FULL_ID_HIGH";
    private static final String AD_FULL_ID_Mid = "YOUR_ADMOB_FULL_ID_MID";
    private static final String AD_FULL_ID_Low = "YOUR_ADMOB_FULL_ID_LOW";
    private static final String AD_FULL_ID_Mediate = "YOUR_ADMOB_FULL_ID_MEDIATE";

    private static final String AD_REWARD_INTERSTITIAL_HIGH = "YOUR_ADMOB_REWARD_INTERSTITIAL_HIGH";
    private static final String AD_REWARD_INTERSTITIAL_MID = "YOUR_ADMOB_REWARD_INTERSTITIAL_MID";
    private static final String AD_BANNER_UNIT_ID = "YOUR_ADMOB_BANNER_UNIT_ID";

    private static final String LOG_FULL_TAG = "IAD Admob Full:";
    private static final String LOG_BANNER_TAG = "IAD Admob Banner:";
    private static final String LOG_REWARD_TAG = "IAD Admob Reward:";

    //全屏广告
    private static ArrayList<String> fullIds = new ArrayList<String>();
    //存放加载的广告对象,可以加载多个
    private Dictionary<String, ArrayList<InterstitialAd>> interstitialObjDic = new Hashtable<>();

    /**
     * Replaced by each loadBannerAd call; holds the current banner view.
     */
    private AdView mAdView;

    /**
     * Wraps mAdView and is what showBanner/hideBanner toggle; null until loadBannerAd has run.
     */
    private LinearLayout bannerLayout;
    /**
     * Set in init; every load, show and JS callback goes through it, so nothing works before init.
     */
    private Cocos2dxActivity mainActive = null;

    //视频广告
    private AdmobReward admobReward = new AdmobReward();

    //是否初始化完成了
    private boolean admobInitDone = false;

    /**
     * Converts the screen width from pixels to density-independent units and asks for an anchored
     * adaptive banner of that width in the current orientation.
     */
    private AdSize getAdSize() {

        Display display = mainActive.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates, e.g. 1080 px at density 2.75 gives 392.7, so 392 dp.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mainActive, adWidth);
    }

    /**
     * Walks fullIds in insertion order and removes the first queued ad, so each ad is handed out
     * once; returns null when every queue is empty or a lookup throws.
     */
    private InterstitialAd getInterstitialAd(){
        try {
            for(int i = 0; i< fullIds.size(); i++){
                ArrayList<InterstitialAd> items = interstitialObjDic.get(fullIds.get(i));
                if (items.size()>0){
                    return items.remove(0);
                }
            }
            return null;
        } catch (Exception e){
            Log.e(LOG_FULL_TAG, "获取广告异常:" + e.getMessage());
            return  null;
        }

    }
    /**
     * True when at least one ad waits under adId; an id with no queue throws inside, which is
     * caught, so the result is false.
     */
    private boolean isInterstitialLoaded(String adId){
        try {
            ArrayList<InterstitialAd> items = interstitialObjDic.get(adId);
            return items.size() > 0;
        } catch(Exception e) {
            Log.e(LOG_FULL_TAG, e.getMessage());
            return false;
        }
    }

    /**
     * Files the ad under its own unit id; if no queue exists for that id, the exception is only
     * logged and the ad is dropped.
     */
    private void saveAd(InterstitialAd ad){
        try {
            interstitialObjDic.get(ad.getAdUnitId()).add(ad);
        } catch(Exception e) {
            Log.e(LOG_FULL_TAG, "存广告异常:" + e.getMessage());
        }
    }

    @Override
    public String getPlatformName() {
        return "admob";
    }

    @Override
    public void hideBanner() {
        Log.i(LOG_BANNER_TAG,"hideBanner");
        if(bannerLayout != null){
            bannerLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void init(Activity activity) {


        // The order of these adds is the priority getInterstitialAd serves ads in: Mediate, then
        // Mid, then Low.
        fullIds.add(AD_FULL_ID_Mediate);
        fullIds.add(AD_FULL_ID_Mid);
        fullIds.add(AD_FULL_ID_Low);
        for (String entry : fullIds) {
            interstitialObjDic.put(entry, new ArrayList<>());
        }

        // The cast needs a Cocos2dxActivity; any other Activity throws ClassCastException here.
        mainActive = (Cocos2dxActivity)activity;

       //初始化applovin
        AppLovinSdkSettings settings = new AppLovinSdkSettings(activity);
        settings.setMuted(true);
        AppLovinPrivacySettings.setHasUserConsent(true, activity);
        AppLovinPrivacySettings.setDoNotSell(true, activity);
        // Muting and the privacy flags are set before initializeSdk so they are in place when the
        // SDK starts.
        AppLovinSdk.getInstance("YOUR_APPLOVIN_SDK_KEY", settings, activity).initializeSdk();

        //初始化admob
        MobileAds.initialize(activity, initializationStatus -> {
            // loadAd returns early until this flag is set, so load calls made before MobileAds
            // finishes do nothing.
            admobInitDone = true;

            List<String> rewardIds = Arrays.asList( AD_REWARD_INTERSTITIAL_HIGH,
                    AD_REWARD_INTERSTITIAL_MID);
            // Passing this platform as the callback lets AdmobReward reach rewarded(), which
            // notifies JavaScript.
            admobReward.init(activity, rewardIds, AdmobPlatform.this);

            loadAd();
        });
        // Devices listed here are served test ads by the library.
        List<String> testDeviceIds = Arrays.asList("YOUR_TEST_DEVICE_ID_1","YOUR_TEST_DEVICE_ID_2");

        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);


    }

    /**
     * Tells JavaScript a full-screen ad opened, on the GL thread.
     */
    @Override
    public void interstitialShown() {
        Log.i(LOG_FULL_TAG,"interstitialShown");
        // evalString has to run on the GL thread that owns the JS engine, so the call is posted
        // there.
        mainActive.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString("window.fullAdOpened('admob')"));
    }

    /**
     * Refills the interstitial queues, builds and loads a fresh banner added to the activity, and
     * loads rewarded ads; does nothing before MobileAds init completes.
     */
    @Override
    public void loadAd() {
        if(!admobInitDone){
            return;
        }


        loadFull();
        loadBannerAd();
        if(admobReward != null){
            admobReward.load();
        }

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * Called by AdmobReward when a reward is earned or an ad fails to show, and by showReward
     * after the interstitial fallback; forwards window.rewardedCall('admob').
     */
    @Override
    public void rewarded() {
        Log.i(LOG_REWARD_TAG,"Reward Callback");
        mainActive.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString("window.rewardedCall('admob')"));
    }

    /**
     * Only logs; the banner position stays at the bottom set in loadBannerAd.
     */
    @Override
    public void setBannerBottom() {
        Log.i(LOG_BANNER_TAG,"setBannerBottom");
    }

    /**
     * Only logs; the banner is not moved.
     */
    @Override
    public void setBannerTop() {
        Log.i(LOG_BANNER_TAG,"setBannerTop");
    }

    /**
     * Changes visibility only, so it has no effect until loadAd has built the banner.
     */
    @Override
    public void showBanner() {
        Log.i(LOG_BANNER_TAG,"showBanner");
        if(bannerLayout != null){
            bannerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true as soon as show is requested, not when the ad appears. With no queued ad it
     * starts loadFull and returns false without telling JavaScript; an exception also reloads and
     * calls window.noFullAd.
     */
    @Override
    public boolean showInterstitial() {
        try {
            InterstitialAd interstitialAd = getInterstitialAd();
            if(interstitialAd != null){
                interstitialAd.show(mainActive);

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d(LOG_FULL_TAG, "全屏广告关闭:"+interstitialAd.getAdUnitId());
                        // The shown ad was removed from its queue, so the queues are refilled when
                        // it closes.
                        loadFull();
                        mainActive.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("window.fullAdClosed()");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d(LOG_FULL_TAG, "全屏广告显示失败:"+interstitialAd.getAdUnitId());
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d(LOG_FULL_TAG, "全屏广告显示:"+interstitialAd.getAdUnitId());
                        // JavaScript learns the ad opened here, and a self_ad_full event is
                        // reported.
                        mainActive.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString("window.fullAdOpened('admob')"));

                        AdEventReporter.report("self_ad_full", "{}");
                    }
                });

                return true;
            } else {
                // Nothing was queued; request loads so a later call can succeed.
                loadFull();
            }
        }catch (Exception e){
            //加载新的
            loadFull();
            // 转义消息，避免破坏 JS 字符串
            String message = String.valueOf(e.getMessage()).replace("\\", "\\\\").replace("'", "\\'");
            // The message is escaped with backslashes doubled first, so the backslash added before
            // a quote is not doubled again, e.g. it's becomes it\'s; String.valueOf turns a null
            // message into "null".
            mainActive.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString("window.noFullAd('" + message + "')"));
        }
        return false;
    }

    /**
     * Returns false only when both the rewarded ad and the interstitial fallback fail.
     */
    @Override
    public boolean showReward() {
        if(admobReward != null){
            //优先请求视频，如果没有成功，则尝试显示插屏
            if(admobReward.show()){
                Log.i(LOG_REWARD_TAG,"请求显示视频成功");
                return true;
            }
            //插屏
            Log.i(LOG_REWARD_TAG,"请求显示视频失败，显示插屏来代替");
            if(showInterstitial()){
                // With the fallback the reward is granted right away, before the interstitial is
                // seen or closed.
                rewarded();
                Log.i(LOG_REWARD_TAG,"请求显示视频失败，成功显示插屏来代替");
                return true;
            }
        }
        Log.i(LOG_REWARD_TAG,"请求显示视频失败，显示插屏来代替也失败");
        return false;
    }

    /**
     * Builds a vertical layout holding an AdView sized by getAdSize, starts its load, and attaches
     * it full width at the bottom of the content view.
     */
    public void loadBannerAd() {
        bannerLayout = new LinearLayout(mainActive);
        bannerLayout.setOrientation(LinearLayout.VERTICAL);
        mAdView = new AdView(mainActive);
        mAdView.setAdSize(getAdSize());
        mAdView.setAdUnitId(AD_BANNER_UNIT_ID);


        AdRequest.Builder req = new AdRequest.Builder();
        bannerLayout.addView(mAdView);
        mAdView.loadAd(req.build());
        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerParams.gravity = Gravity.BOTTOM;
        mainActive.addContentView(bannerLayout, bannerParams);
        // The banner loads while invisible; showBanner decides when it appears.
        bannerLayout.setVisibility(View.INVISIBLE);

        // The listener only logs load results; it does not retry or show anything.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.

                Log.i(LOG_BANNER_TAG,"onAdLoaded");

            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                Log.i(LOG_BANNER_TAG, String.format("onAdFailedToLoad (%s)", adError.toString()));
            }


        });
    }

    /**
     * Sends one load request for each id whose queue is empty. Ids with a request still in flight
     * are not skipped, so two quick calls can queue two ads for the same id.
     */
    public void loadFull() {

        Log.i(LOG_FULL_TAG, "loadFull");
        AdRequest adRequest = new AdRequest.Builder().build();

        for (String fullId : fullIds) {
            if(!isInterstitialLoaded(fullId)){
                InterstitialAd.load(mainActive, fullId, adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                // Each loaded ad is queued, then JavaScript is told through
                                // window.fullAdLoaded.
                                saveAd(interstitialAd);

                                // The mediation adapter class name in the log shows which network
                                // served the ad.
                                Log.i(LOG_FULL_TAG, "插屏广告加载成功:"+ fullId+","+interstitialAd.getResponseInfo().getMediationAdapterClassName());

                                mainActive.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxJavascriptJavaBridge.evalString("window.fullAdLoaded()");
                                    }
                                });

                            }

                            // Failures are only logged; the next loadFull or showInterstitial call
                            // retries.
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // Handle the error
                                  Log.i(LOG_FULL_TAG, "插屏广告加载失败:"+ loadAdError.getMessage()+",id:"+fullId);
                            }
                        });
            }
        }


    }
}
