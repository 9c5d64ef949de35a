/*
 * Single-method notice that the user has earned a reward.
 */
package org.cocos2dx.javascript;

//获得奖励的回调
public interface IRewardCallback {
    void rewarded();
}
