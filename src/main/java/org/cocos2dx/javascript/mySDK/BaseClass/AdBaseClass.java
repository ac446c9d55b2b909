/*
 * Base for ad wrappers. createAd stores the order and the display context, then arms a one-shot
 * load timeout. If that timer fires first, AdTimeOut reports the failure to ControlSDK and calls
 * destroyAd on the UI thread. removeAdTime cancels the timer and sets it to null, so no timeout
 * can be armed after that.
 */
package org.cocos2dx.javascript.mySDK.BaseClass;

import android.app.Activity;
import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.mySDK.ControlSDK;
import org.cocos2dx.javascript.mySDK.model.ResponseAdOder;

//广告父类
public class AdBaseClass {

    //广告信息
    public ResponseAdOder ADInfo;
    public Context showContext;//广告显示的上下文

    private int TimeOut = 12000;//广告加载超时时间(毫秒)

    private Timer timer = new Timer();//定时器

    /**
     * A negative value disables the timeout and zero keeps the 12000 ms default. A positive value
     * replaces it, e.g. 5000 fires five seconds after createAd.
     */
    public AdBaseClass(int adTimeOut){
        //小于0 不设置计时器
        if(adTimeOut<0){
            timer=null;
            return;
        }else if(adTimeOut>0){
            TimeOut=adTimeOut;
        }
    }

    //超时处理
    public void AdTimeOut(){
        //广告超时
        ControlSDK.getInstance().showAdFail(ADInfo);
        removeAdTime();
        ((Activity)showContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                destroyAd();
            }
        });
    }

    public void createAd(Context context,ResponseAdOder adInfo) {
        showContext = context;
        ADInfo = adInfo;

        if (timer != null) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, which is why AdTimeOut casts showContext to
                    // Activity to post destroyAd to the UI thread.
                    AdTimeOut();
                }
            }, TimeOut);
        }
    }

    public void destroyAd(){
        removeAdTime();
    }

    public void removeAdTime(){
        if (timer != null) {
            timer.cancel();
            timer=null;
        }
    }


}
