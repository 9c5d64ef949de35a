/*
 * Rewarded ads: init with ad IDs and callback, then load and show.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

import java.util.List;

//奖励视频接口
public interface IReward {
    void init(Activity activity, List<String> rewardIds, IRewardCallback delegate);
    void load();
    boolean show();
}
