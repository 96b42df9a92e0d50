/*
 * Reads the channel from the app's SX_CHANNEL meta-data, builds by reflection the SDKs that assets
 * SXPluginSDK/SDK.json lists for that channel, and forwards every Application and Activity
 * callback to them in config order. ApplicationOnCreate must run first, since it sets the channel
 * and the map that every other forwarder walks. ActivityOnCreate passes the activity to the SDKs
 * and only then builds the three managers, so their getters return null until it runs.
 */
package com.jalretro.sxpluginsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static facade for the Application, the Activity and Unity's scripts: hands every lifecycle call to
 * the SDKs of SDK.json and holds the managers of ads, analysis and other SDKs.
 */
public class SXPluginSDK {

    private static String channelName;
    /**
     * Iteration follows SDK.json order, so every broadcast reaches SDKs in that order; a repeated
     * ID replaces the earlier SDK but keeps its place.
     */
    private static Map<String, SXInterfaceSDK> sdkMap = new LinkedHashMap<String, SXInterfaceSDK>();
    /**
     * These three managers are rebuilt on each ActivityOnCreate, dropping whatever the previous
     * ones loaded.
     */
    private static AdsManager adsManager;
    private static AnalysisManager analysisManager;
    private static OtherSdkManager otherSdkManager;

    public static String GetChannelName() {
        return channelName;
    }

    public static SXInterfaceSDK GetSXInterfaceSDK(String sdkID) {
        return sdkMap.get(sdkID);
    }

    public static AdsManager GetAdsManager() {
        return adsManager;
    }

    public static AnalysisManager GetAnalysisManager() {
        return analysisManager;
    }

    public static OtherSdkManager GetOtherSdkManager() {
        return otherSdkManager;
    }

    /**
     * 读取配置, 没有时返回空配置
     */
    private static String readConfig(Context context, String name) {
        // Any IOException, whether the asset is absent or a read fails midway, ends in the catch;
        // try-with-resources closes the stream either way.
        try (InputStream in = context.getAssets().open("SXPluginSDK/" + name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for(int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e("SXPluginSDK", "Don't Have [" + name + "] config");
            // An empty object parses without error, so loadSDKConfig finds no list and registers
            // no SDK.
            return "{}";
        }
    }

    /**
     * 解析JSON SDK: the channel's entries, else "default", else "defualt".
     */
    private static void loadSDKConfig(String json) {
        // The map is replaced before parsing, so bad JSON or a missing list leaves no SDKs rather
        // than the previous ones.
        sdkMap = new LinkedHashMap<String, SXInterfaceSDK>();
        JSONArray jsonSdks;
        try {
            JSONObject jsonRoot = new JSONObject(json);
            // isNull is true for an absent key or a JSON null. With channel mi,
            // {mi:[..],default:[..]} picks mi and {default:[..]} picks default; otherwise defualt
            // is read. A channel key holding a non-array gives null here, with no fallback to
            // default.
            jsonSdks = jsonRoot.optJSONArray(!jsonRoot.isNull(channelName) ? channelName
                    : !jsonRoot.isNull("default") ? "default" : "defualt");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if(jsonSdks == null)
            return;

        for(int i=0; i<jsonSdks.length(); ++i) {
            JSONObject jsonSdk = jsonSdks.optJSONObject(i);
            String className = jsonSdk.optString("ClassName");
            try {
                // Needs a public no-argument constructor; Init gets the whole entry before the SDK
                // is registered under its ID.
                SXInterfaceSDK sdk = (SXInterfaceSDK) Class.forName(className).newInstance();
                sdk.Init(jsonSdk);
                sdkMap.put(jsonSdk.optString("ID"), sdk);
            } catch (ClassNotFoundException e) {
                // A class that cannot be found is logged and skipped; later entries still load.
                Log.e("SXPluginSDK", "Don't Have [" + className + "] Class(SXInterfaceSDK)");
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    public static void ApplicationOnCreate(Application application) {
        try {
            // The channel must be set before loadSDKConfig, which picks the SDK list by it.
            channelName = application.getPackageManager().getApplicationInfo(application.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("SX_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        loadSDKConfig(readConfig(application, "SDK.json"));

        for(SXInterfaceSDK sdk : sdkMap.values())
            sdk.ApplicationOnCreate(application);
    }

    public static void onApplicationTerminate() {
        for(SXInterfaceSDK sdk : sdkMap.values())
            sdk.onApplicationTerminate();
    }

    public static void ActivityOnCreate(Activity activity, UnityPlayer unityPlayer) {
        for(SXInterfaceSDK sdk : sdkMap.values())
            sdk.ActivityOnCreate(activity, unityPlayer);

        adsManager = new AdsManager();
        adsManager.loadConfig(readConfig(activity, "Ads.json"));
        analysisManager = new AnalysisManager();
        analysisManager.loadConfig(readConfig(activity, "Analysis.json"));
        otherSdkManager = new OtherSdkManager();
        otherSdkManager.loadConfig(readConfig(activity, "OtherSDK.json"));
    }

    public static void onActivityDestroy() {
        for(SXInterfaceSDK sdk : sdkMap.values())
            sdk.onActivityDestroy();
    }

    public static void onActivityPause() {
        for(SXInterfaceSDK sdk : sdkMap.values())
            sdk.onActivityPause();
    }

    public static void onActivityResume() {
        for(SXInterfaceSDK sdk : sdkMap.values())
            sdk.onActivityResume();
    }

    public static void onActivityStart() {
        for(SXInterfaceSDK sdk : sdkMap.values())
            sdk.onActivityStart();
    }

    public static void onActivityStop() {
        for(SXInterfaceSDK sdk : sdkMap.values())
            sdk.onActivityStop();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        for(SXInterfaceSDK sdk : sdkMap.values())
            sdk.onActivityResult(requestCode, resultCode, data);
    }

    public static void onActivityRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for(SXInterfaceSDK sdk : sdkMap.values())
            sdk.onActivityRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static boolean onActivityBackPressed() {
        // The first SDK in config order that returns true consumes the press, and later SDKs are
        // not asked; the result is false when none does or none is registered.
        for(SXInterfaceSDK sdk : sdkMap.values()) {
            if(sdk.onActivityBackPressed())
                return true;
        }
        return false;
    }
}
