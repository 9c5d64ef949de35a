// 替身: Cocos2d-x 引擎的 JS 桥(引擎不重建)。evalString 把脚本写入日志，即游戏收到的那一行。
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
