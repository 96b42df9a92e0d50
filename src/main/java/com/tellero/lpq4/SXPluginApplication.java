/*
 * Application base with multidex support that runs the SDK's application init after super.onCreate
 * and its terminate hook after super.onTerminate.
 */
package com.tellero.lpq4;

import androidx.multidex.MultiDexApplication;

import com.jalretro.sxpluginsdk.SXPluginSDK;

/*
游戏Application
简单操作只需要继承使用即可，也可调用SXPluginSDK的静态回调方法，来完成相关回调
 */
public class SXPluginApplication extends MultiDexApplication
{
    @Override
    public void onCreate(){
        super.onCreate();
        SXPluginSDK.ApplicationOnCreate(this);
    }

    @Override
    public void onTerminate(){
        super.onTerminate();
        SXPluginSDK.onApplicationTerminate();
    }
}
