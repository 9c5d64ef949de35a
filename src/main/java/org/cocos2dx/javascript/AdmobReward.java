/*
 * Keeps per-unit queues of rewarded interstitial ads, serves them in rewardIds order and reports
 * outcomes to an IRewardCallback and to JavaScript. init must run first: it stores the activity,
 * ids and delegate and creates an empty queue per id. load requests each empty id, and saveAd
 * files results. show removes the first queued ad, attaches full-screen callbacks and shows it,
 * reloading after a close or a failure. The delegate's rewarded() fires when the reward is earned
 * and also when showing fails.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AdmobReward implements IReward{
    private static final String TAG = "IAD Admob视频:";
    /**
     * Static and replaced by init, so every instance shares the last list passed in; it starts
     * empty, which makes load a no-op before init.
     */
    private static List<String> rewardIds = new ArrayList<String>();
    private Dictionary<String, ArrayList<RewardedInterstitialAd>> rewardADObjDic = new Hashtable<>();

    Cocos2dxActivity mActivity;
    /**
     * Receives rewarded(); null until init, and checked before each use.
     */
    IRewardCallback mDelegate = null;

    boolean isLoading = false;

    /**
     * Removes and returns the first queued ad in rewardIds order, or null when every queue is
     * empty or a lookup throws.
     */
    private RewardedInterstitialAd getRewardAD(){
        try {
            for(int i = 0; i< rewardIds.size(); i++){
                ArrayList<RewardedInterstitialAd> items = rewardADObjDic.get(rewardIds.get(i));
                if (items.size()>0){
                    return items.remove(0);
                }
            }
            return null;
        } catch (Exception e){
            Log.e(TAG, "获取广告异常:" + e.getMessage());
            return  null;
        }

    }
    /**
     * True when at least one ad is queued for adId; a missing queue throws inside and yields
     * false.
     */
    private boolean isRewardAdLoaded(String adId){
        try {
            ArrayList<RewardedInterstitialAd> items = rewardADObjDic.get(adId);
            return items.size() > 0;
        } catch(Exception e) {
            Log.e(TAG, e.getMessage());
            return false;
        }
    }

    /**
     * Stores the ad under its unit id; an id without a queue is logged and the ad is lost.
     */
    private void saveAd(RewardedInterstitialAd ad){
        try {
            rewardADObjDic.get(ad.getAdUnitId()).add(ad);
        } catch(Exception e) {
            Log.e(TAG, "存广告异常:" + e.getMessage());
        }
    }

    @Override
    public void init(Activity activity,List<String> rewardIds, IRewardCallback delegate) {
        this.mActivity = (Cocos2dxActivity)activity;
        // The list is kept by reference, not copied.
        AdmobReward.rewardIds = rewardIds;
        this.mDelegate = delegate;

        // A queue must exist for each id before a load completes, or saveAd drops the ad.
        for (String entry : AdmobReward.rewardIds) {
            rewardADObjDic.put(entry, new ArrayList<>());
        }
    }

    /**
     * Requests an ad only for ids whose queue is empty.
     */
    @Override
    public void load() {
        for (String rewardId : rewardIds) {
            if(isRewardAdLoaded(rewardId)) {
                continue;
            }

            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedInterstitialAd.load(mActivity, rewardId, adRequest, new RewardedInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedInterstitialAd ad) {
                    Log.i(TAG, "加载成功:"+rewardId);

                    saveAd(ad);
                }
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.e(TAG, "加载失败:"+ loadAdError.getMessage()+","+rewardId);

                }
            });
            // Logged right after the request is issued, before any result arrives.
            Log.d(TAG, "加载视频:"+rewardId);
        }

    }

    /**
     * Returns true once show is requested; the reward itself comes later through the listener.
     */
    @Override
    public boolean show() {
        Log.i(TAG,"奖励视频开始显示");
        try {
            RewardedInterstitialAd rewardAD = getRewardAD();
            if (rewardAD != null) {
                Log.i(TAG,"奖励视频开始显示:"+rewardAD.getAdUnitId());
                rewardAD.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        // When a click is recorded for an ad.
                        Log.i(TAG, "Clicked");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.

                        Log.i(TAG,"关闭了");
                        // The shown ad was taken from its queue, so a replacement is requested on
                        // close.
                        load();

                        mActivity.runOnGLThread(()-> Cocos2dxJavascriptJavaBridge.evalString("window.rewardAdClosed()"));
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.e(TAG, "显示错误:"+adError.getMessage());

                        // A failed show still grants the reward through the delegate.
                        if(mDelegate != null){
                            mDelegate.rewarded();
                        }

                        load();
                    }

                    @Override
                    public void onAdImpression() {
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.i(TAG,"展示");

                        AdEventReporter.report("self_ad_reward", "{}");

                        mActivity.runOnGLThread(()-> Cocos2dxJavascriptJavaBridge.evalString("window.rewardAdOpened('admob')"));
                    }
                });

                // The delegate is rewarded only when the user earns the reward.
                rewardAD.show(mActivity, rewardItem -> {
                    // Handle the reward.
                    Log.i(TAG, "获得奖励:"+rewardAD.getAdUnitId());

                    if(mDelegate != null){
                        mDelegate.rewarded();
                    }
                });

                return true;
            } else {
                Log.i(TAG,"奖励视频未加载好，显示失败，开始加载");
                // With no queued ad, loading starts so a later call can succeed.
                load();
            }
            return false;
        } catch(Exception e){
            // On any exception, loading restarts and false is returned.
            load();
            Log.e(TAG, e.getMessage());
            return false;
        }
    }
}
