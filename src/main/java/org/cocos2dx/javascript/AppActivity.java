/*
 * Game screen activity: once the Cocos2d-x base has run its onCreate, it passes itself to
 * InterFaceSDK.init.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.javascript.mySDK.InterFaceSDK;
import org.cocos2dx.lib.Cocos2dxActivity;

//游戏界面
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InterFaceSDK.init(this);
    }
}
