/*
 * Robolectric tests that drive the ads only through AppActivity's static methods and judge them by
 * log lines. They read the JS that the stub bridge logs, the event reporter's lines, and the Admob
 * platform's own tag. The stub SDK answers on the main looper, so a test calls idle to deliver the
 * shown and dismissed callbacks. ShadowLog.clear() separates the startup output from what a single
 * call produces.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

//游戏通过 AppActivity 的静态方法调用广告平台, 读取游戏收到的 JS
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private static final String LOADED = "window.fullAdLoaded()";
    private static final String FULL_OPENED = "window.fullAdOpened('admob')";
    private static final String FULL_CLOSED = "window.fullAdClosed()";
    private static final String REWARD_OPENED = "window.rewardAdOpened('admob')";
    private static final String REWARDED = "window.rewardedCall('admob')";
    private static final String REWARD_CLOSED = "window.rewardAdClosed()";

    /**
     * Collects just the message text of each log line with the given tag, in logging order.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static List<String> js() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    /**
     * Runs the tasks queued on the main looper, which is where the stub SDK delivers its loads,
     * shows and dismissals.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    //启动并预加载完成, 返回横幅
    private static View start() {
        // setup() goes on to resume the activity, unlike create() alone. The tests rely on the
        // SDK's posted answers having run by the time it returns, leaving the banner as the
        // content's first child.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(0);
    }

    @Test
    public void startPreloadsAdsAndAddsHiddenBanner() {
        View banner = start();
        assertTrue(js().stream().filter(LOADED::equals).count() >= 3);
        // The banner is added hidden; only showBanner makes it visible.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertEquals("admob", AppActivity.getPlatformName());
    }

    @Test
    public void interstitialOpensClosesAndReloads() {
        start();
        // Drops the startup lines so the assertions below see only this call's output.
        ShadowLog.clear();
        AppActivity.showInterstitial();
        // Without idle nothing would be logged, because the stub posts shown and dismissed as one
        // main-looper task.
        idle();
        // subList(0, 2) is used because a reload after closing can add further lines after these
        // two.
        assertEquals(List.of(FULL_OPENED, FULL_CLOSED), js().subList(0, 2));
        //关闭后重新加载 (fullIds 随每次 init 增长, 加载与否取决于之前的测试)
        assertTrue(logs("IAD Admob Full:").contains("loadFull"));
        // The reporter's format is the event name, a comma, then an empty JSON object.
        assertEquals(List.of("self_ad_full,{}"), logs("IAD Event:"));
    }

    @Test
    public void rewardThenInterstitialInPlaceWhenUsedUp() {
        start();
        ShadowLog.clear();
        AppActivity.showReward();
        idle();
        // Opened, rewarded and closed arrive in this order, matching the stub's shown, reward,
        // then dismissed.
        assertEquals(List.of(REWARD_OPENED, REWARDED, REWARD_CLOSED), js());
        assertEquals(List.of("self_ad_reward,{}"), logs("IAD Event:"));

        //两个奖励广告用完, 重新加载之前
        ShadowLog.clear();
        AppActivity.showReward();
        AppActivity.showReward();
        AppActivity.showReward();
        // Before idle only the fallback can log, because the stub's reward ads pay inside posted
        // tasks. So the single rewardedCall comes from the one call that found no reward ad and
        // was paid at once.
        assertEquals(List.of(REWARDED), js());
        idle();
        // The interstitial shown in its place opens only once the looper runs.
        assertTrue(js().contains(FULL_OPENED));
    }

    @Test
    public void showAndHideBanner() {
        View banner = start();
        // No idle is needed, because runOnUiThread runs at once when called on the main thread,
        // which the test thread is here.
        AppActivity.showBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        AppActivity.hideBanner();
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void loadAdLoadsOnlyWhatIsMissing() {
        start();
        ShadowLog.clear();
        AppActivity.loadAd();
        idle();
        // Everything was already preloaded by start, so loadAd issues no request and no
        // fullAdLoaded reaches the game.
        assertTrue(js().isEmpty());
    }

    @Test
    public void nothingShownOrLoadedBeforeMobileAdsCompletes() {
        // The activity is only created, not started or resumed. The test expects the stub's posted
        // initialization to be still pending, so the calls below must neither add a banner nor
        // show anything.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).create().get();
        AppActivity.loadAd();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(0, content.getChildCount());
        AppActivity.showInterstitial();
        AppActivity.showReward();
        assertTrue(js().isEmpty());
    }

    @Test
    public void interstitialShownTellsTheGame() {
        AdmobPlatform platform = new AdmobPlatform();
        // This is a separate platform, built and initialized here, so its callback is called by
        // hand rather than through an ad show.
        platform.init(Robolectric.buildActivity(AppActivity.class).create().get());
        platform.interstitialShown();
        assertEquals(List.of(FULL_OPENED), js());
    }
}
