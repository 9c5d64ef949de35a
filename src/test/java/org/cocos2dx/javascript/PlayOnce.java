/*
 * Each of the four calls (banner shown, interstitial, reward, banner hidden) is followed by idling
 * the main looper, so the stub SDK's posted answers run before the next call. Nothing is asserted.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

//启动: 在 Robolectric 中启动 AppActivity, 像游戏一样调用一次, 打印游戏收到的 JS
@RunWith(RobolectricTestRunner.class)
public class PlayOnce {
    @Test
    public void play() {
        // Set before setup so that the startup loads are printed too, not just the four calls.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        Runnable[] calls = {AppActivity::showBanner, AppActivity::showInterstitial,
                AppActivity::showReward, AppActivity::hideBanner};
        for (Runnable call : calls) {
            call.run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
