/*
 * Single-method notice that an interstitial ad has been shown.
 */
package org.cocos2dx.javascript;

//插屏显示的回调
public interface IInterstitialCallback {
    void interstitialShown();
}
