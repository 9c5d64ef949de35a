// 替身: Cocos2d-x 引擎的 Cocos2dxActivity(引擎不重建)。这里没有 GL 线程，runOnGLThread 立即执行。
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
