/*
 * Runs the app under Robolectric with SXPluginActivity set up before each test. The tests then
 * check, through what the standin classes log under the tag StandIn, that SXPluginSDK forwards
 * lifecycle, result, permission and back-press calls, and that its ad, analysis and other-SDK
 * managers act on the shipped configs. Later tests build AdsManager instances from inline
 * single-quoted JSON to pin down config choice, layout order, create-once and unknown-ID rules.
 */
package com.tellero.lpq4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.jalretro.sxpluginsdk.AdsManager;
import com.jalretro.sxpluginsdk.AnalysisManager;
import com.jalretro.sxpluginsdk.OtherSdkManager;
import com.jalretro.sxpluginsdk.SXInterfaceSDK;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import standin.StandInSDK;

/**
 * What the app does, with the app and SXPluginActivity as the manifest joins them and the shipped configs,
 * then the ads' rules with configs written here.
 */
@RunWith(RobolectricTestRunner.class)
public class SXPluginSDKTest {

    private ActivityController<SXPluginActivity> controller;

    /** What the stand-ins logged, in order. */
    static List<String> logs() {
        // Returns only the messages, in logging order; tests call ShadowLog.clear first when
        // earlier calls would get in the way.
        List<String> logs = new ArrayList<String>();
        for(ShadowLog.LogItem item : ShadowLog.getLogsForTag("StandIn"))
            logs.add(item.msg);
        return logs;
    }

    /**
     * fields must start with a comma: ad("a", "") gives
     * {'ClassName':'standin.StandInAds','ID':'a'}, and org.json accepts the single quotes.
     */
    private static String ad(String id, String fields) {
        return "{'ClassName':'standin.StandInAds','ID':'" + id + "'" + fields + "}";
    }

    private static AdsManager loadAds(String config) {
        AdsManager ads = new AdsManager();
        ads.loadConfig(config);
        return ads;
    }

    @Before
    public void startActivity() {
        // setup drives create, start and resume, so each test begins with a resumed activity.
        controller = Robolectric.buildActivity(SXPluginActivity.class).setup();
    }

    @Test
    public void appStartReadsChannelAndRegistersSDKs() {
        assertEquals("mi", SXPluginSDK.GetChannelName());
        assertTrue(SXPluginSDK.GetSXInterfaceSDK("standin") instanceof StandInSDK);
        assertNull(SXPluginSDK.GetSXInterfaceSDK("unknown"));

        RuntimeEnvironment.getApplication().onTerminate();
        // Index 1 is expected because StandInSDK.Init logs first while SDK.json loads, before
        // ApplicationOnCreate.
        assertEquals("SDK ApplicationOnCreate", logs().get(1));
        assertTrue(logs().contains("SDK onApplicationTerminate"));
    }

    @Test
    public void lifecycleReachesSDKsInOrder() {
        controller.pause().stop().destroy();
        // The regex keeps only SDK lifecycle logs: 'SDK Init ...', 'SDK ApplicationOnCreate' and
        // 'SDK IsPermission ...' fail it, since none of them continues with on or Act after 'SDK
        // '.
        assertEquals(Arrays.asList("SDK ActivityOnCreate SXPluginActivity UnityPlayer", "SDK onActivityStart",
                "SDK onActivityResume", "SDK onActivityPause", "SDK onActivityStop", "SDK onActivityDestroy"),
                Arrays.asList(logs().stream().filter(log -> log.matches("SDK (on|Act).*")).toArray()));
    }

    @Test
    public void activityAndPermissionResultsReachSDKs() {
        controller.get().onActivityResult(7, Activity.RESULT_OK, null);
        // RESULT_OK is -1, so the log reads 7 -1.
        assertTrue(logs().contains("SDK onActivityResult 7 -1"));

        SXInterfaceSDK sdk = SXPluginSDK.GetSXInterfaceSDK("standin");
        // False until a permission result arrives; a single PERMISSION_GRANTED entry then makes it
        // true.
        assertFalse(sdk.IsPermission());
        controller.get().onRequestPermissionsResult(8, new String[] {Manifest.permission.TT_PANGOLIN},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(sdk.IsPermission());
    }

    @Test
    public void backPressIsConsumedOnlyWhenAnSDKTakesIt() throws Exception {
        SXInterfaceSDK sdk = SXPluginSDK.GetSXInterfaceSDK("standin");
        // With ExitDialog true the SDK consumes the press and the activity stays; an empty config
        // makes optBoolean false, and the activity finishes.
        sdk.Init(new JSONObject("{'ExitDialog':true}"));
        controller.get().onBackPressed();
        assertFalse(controller.get().isFinishing());

        sdk.Init(new JSONObject());
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void adsFromConfigAreDrivenByID() {
        AdsManager ads = SXPluginSDK.GetAdsManager();
        // interstitial and banner are IDs from the shipped Ads.json; StandInAds turns ready on
        // with LoadAds and off with ShowAds.
        ads.LoadAds("interstitial");
        assertTrue(ads.AdsIsReady("interstitial"));
        ads.ShowAds("interstitial");
        assertFalse(ads.AdsIsReady("interstitial"));

        ShadowLog.clear();
        ads.Create("banner");
        ads.HideAds("banner");
        ads.ForceUpdatePosition("banner", 5, 6);
        ads.Destory("banner");
        assertEquals(Arrays.asList("Ads banner Create", "Ads banner HideAds", "Ads banner ForceUpdatePosition 5,6",
                "Ads banner Destory"), logs());
    }

    @Test
    public void adPermissionComesFromItsSDK() {
        AdsManager ads = SXPluginSDK.GetAdsManager();
        assertFalse(ads.IsPermission("banner"));
        // Grant result 0 equals PERMISSION_GRANTED, so the standin SDK's permission turns true and
        // the banner is expected to follow it.
        SXPluginSDK.GetSXInterfaceSDK("standin").onActivityRequestPermissionsResult(1, new String[] {"p"}, new int[] {0});
        assertTrue(ads.IsPermission("banner"));

        assertFalse(ads.IsPermission("unknown"));
        // An ad whose SDKID names no registered SDK is expected to count as permitted, while an
        // unknown ad ID is not.
        ads.loadConfig("{'default':[" + ad("free", ",'OtherParam':{'SDKID':'unregistered'}") + "]}");
        assertTrue(ads.IsPermission("free"));
    }

    @Test
    public void analysisEventsReachEveryAnalysisInConfigOrder() {
        AnalysisManager analysis = SXPluginSDK.GetAnalysisManager();
        // The expected order keeps the shipped analysis entry and puts second after it, with each
        // event reaching both before the next event.
        analysis.loadConfig("{'default':[{'ClassName':'standin.StandInAnalysis','Name':'second'}]}");
        ShadowLog.clear();
        analysis.onBegin("1");
        analysis.onFaild("1", "x");
        analysis.onCompleted("1");
        analysis.CustomEvent("e", null);
        assertEquals(Arrays.asList("Analysis analysis onBegin 1", "Analysis second onBegin 1",
                "Analysis analysis onFailed 1 x", "Analysis second onFailed 1 x", "Analysis analysis onCompleted 1",
                "Analysis second onCompleted 1", "Analysis analysis CustomEvent e null",
                "Analysis second CustomEvent e null"), logs());
    }

    @Test
    public void customMethodCallsANamedMethodOfANamedSDK() {
        OtherSdkManager other = SXPluginSDK.GetOtherSdkManager();
        ShadowLog.clear();
        // Only Hello with no arguments and Echo with a String[] should run. A missing method, a
        // String[] passed to the no-argument Hello, and an unknown SDK all log nothing.
        other.CustomMethod("other", "Hello", null);
        other.CustomMethod("other", "Echo", new String[] {"a", "b"});
        other.CustomMethod("other", "Missing", null);
        other.CustomMethod("other", "Hello", new String[] {"no String[] overload"});
        other.CustomMethod("unknown", "Hello", null);
        assertEquals(Arrays.asList("Other other Hello", "Other other Echo [a, b]"), logs());
    }

    @Test
    public void adsConfigPrefersChannelThenDefaultThenDefualtAndSkipsMissingClasses() {
        String def = "'default':[" + ad("default", "") + "]";
        String defualt = "'defualt':[{'ClassName':'no.SuchAds','ID':'missing'}," + ad("defualt", "") + "]";
        // IsPermission serves as a presence check here: it is true for a loaded ID and false for
        // one that was not loaded. With mi present only mi loads; without it, default loads; with
        // only defualt, the missing class is skipped and defualt still loads.
        AdsManager ads = loadAds("{'mi':[" + ad("mi", "") + "]," + def + "," + defualt + "}");
        assertTrue(ads.IsPermission("mi"));
        assertFalse(ads.IsPermission("default"));
        ads = loadAds("{" + def + "," + defualt + "}");
        assertTrue(ads.IsPermission("default"));
        assertFalse(ads.IsPermission("defualt"));
        ads = loadAds("{" + defualt + "}");
        assertTrue(ads.IsPermission("defualt"));
        assertFalse(ads.IsPermission("missing"));
    }

    @Test
    public void adLayoutRulesOtherParamBeforeInitCreateOnceAndUnknownIDs() {
        ShadowLog.clear();
        // a has exact size and position plus type codes, b has only type codes, and c has neither.
        // In the expected trace, SetOtherParam runs before Init, so its log shows id null. Exact
        // numbers win over types (1x2 and 4,5), and absent types give 0. A second Create and a
        // CreateCustom on the already created a log nothing. CreateCustom on b sets position 1,2,
        // then size 3x4, then creates. After Destory, Create works again, and every call on the
        // unknown x logs nothing.
        AdsManager ads = loadAds("{'default':[" + ad("a", ",'OtherParam':{},'ADSSize':{'width':1,'height':2},"
                + "'ADSSizeType':3,'ADSPos':{'x':4,'y':5},'ADSPosType':6") + ","
                + ad("b", ",'ADSSizeType':3,'ADSPosType':6") + "," + ad("c", "") + "]}");
        ads.Create("a");
        ads.Create("a");
        ads.CreateCustom("a", 1, 2, 3, 4);
        ads.CreateCustom("b", 1, 2, 3, 4);
        ads.Destory("a");
        ads.Create("a");
        ads.LoadAds("x");
        ads.ShowAds("x");
        ads.HideAds("x");
        ads.Create("x");
        ads.CreateCustom("x", 1, 2, 3, 4);
        ads.ForceUpdatePosition("x", 1, 2);
        ads.Destory("x");
        assertFalse(ads.AdsIsReady("x"));
        assertEquals(Arrays.asList("Ads null SetOtherParam {}", "Ads a Init ", "Ads a SetBannerSize 1x2",
                "Ads a SetBannerPos 4,5", "Ads b Init ", "Ads b SetBannerSize 3", "Ads b SetBannerPos 6",
                "Ads c Init ", "Ads c SetBannerSize 0", "Ads c SetBannerPos 0", "Ads a Create",
                "Ads b SetBannerPos 1,2", "Ads b SetBannerSize 3x4", "Ads b Create", "Ads a Destory", "Ads a Create"),
                logs());
    }
}
