/*
 * Plays the part of Unity's scripts against a Robolectric-started app. It prints the StandIn logs
 * from app start and echoes every later log to standard output. It then drives ad, analysis and
 * other-SDK calls and a back press, printing the results, before tearing the activity down.
 */
package com.tellero.lpq4;

import com.jalretro.sxpluginsdk.AdsManager;
import com.jalretro.sxpluginsdk.AnalysisManager;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (mvn -q test -Dtest=UnityHostExample): Robolectric starts the app from the manifest, then
 * this starts SXPluginActivity, calls SXPluginSDK as Unity's scripts do and prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void playUnityScripts() {
        // Printed before the activity exists, so this holds only what the SDK logged while the app
        // started, such as Init and ApplicationOnCreate.
        System.out.println("I/StandIn: " + SXPluginSDKTest.logs());
        // From here on, ShadowLog writes each log to standard output as it happens.
        ShadowLog.stream = System.out;
        ActivityController<SXPluginActivity> controller = Robolectric.buildActivity(SXPluginActivity.class).setup();
        System.out.println("channel: " + SXPluginSDK.GetChannelName());

        AdsManager ads = SXPluginSDK.GetAdsManager();
        ads.LoadAds("interstitial");
        System.out.println("interstitial ready: " + ads.AdsIsReady("interstitial"));
        ads.ShowAds("interstitial");
        ads.Create("banner");
        ads.HideAds("banner");
        ads.ForceUpdatePosition("banner", 0, 100);
        System.out.println("banner permission: " + ads.IsPermission("banner"));

        AnalysisManager analysis = SXPluginSDK.GetAnalysisManager();
        analysis.onBegin("level1");
        analysis.onFaild("level1", "timeout");
        analysis.onCompleted("level1");
        analysis.CustomEvent("shop", null);
        SXPluginSDK.GetOtherSdkManager().CustomMethod("other", "Hello", null);
        SXPluginSDK.GetOtherSdkManager().CustomMethod("other", "Echo", new String[] {"hi"});

        controller.get().onBackPressed();
        System.out.println("finishing after back: " + controller.get().isFinishing());
        // Completes the lifecycle, so the SDKs also log pause, stop and destroy.
        controller.pause().stop().destroy();
    }
}
