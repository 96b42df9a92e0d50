/*
 * Game activity that hands each lifecycle, activity-result, permission-result and back-press
 * callback to the matching static hook in SXPluginSDK. onCreate runs the superclass first and then
 * passes the activity and the inherited player field to the SDK. Every other callback runs the SDK
 * hook before the superclass.
 */
package com.tellero.lpq4;

import android.content.Intent;
import android.os.Bundle;

import com.jalretro.sxpluginsdk.SXPluginSDK;

/*
游戏Activity
简单操作只需要继承使用即可，也可调用SXPluginSDK的静态回调方法，来完成相关回调
 */
public class SXPluginActivity extends UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so the SDK receives the activity after the base class has
        // been created.
        SXPluginSDK.ActivityOnCreate(this, mUnityPlayer);
    }

    @Override
    protected void onDestroy() {

        // The SDK hook runs before super.onDestroy, while the activity has not yet been torn down.
        SXPluginSDK.onActivityDestroy();

        super.onDestroy();
    }

    @Override
    protected void onPause() {

        SXPluginSDK.onActivityPause();

        super.onPause();
    }

    @Override
    protected void onResume() {

        SXPluginSDK.onActivityResume();

        super.onResume();
    }

    @Override
    protected void onStart() {
        SXPluginSDK.onActivityStart();

        super.onStart();
    }

    @Override
    protected void onStop() {
        SXPluginSDK.onActivityStop();

        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        SXPluginSDK.onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        SXPluginSDK.onActivityRequestPermissionsResult(requestCode, permissions, grantResults);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed()
    {
        // A true result consumes the back press, so the default behaviour in super is skipped.
        if(SXPluginSDK.onActivityBackPressed()) return;

        super.onBackPressed();
    }
}
