/*
 * Logs each ad event as its name, a comma, then its JSON.
 */
package org.cocos2dx.javascript;

import android.util.Log;

//游戏的广告事件上报: 事件名和 JSON 写入日志
public class AdEventReporter {
    private static final String TAG = "IAD Event:";

    public static void report(String event, String json) {
        Log.i(TAG, event + "," + json);
    }
}
