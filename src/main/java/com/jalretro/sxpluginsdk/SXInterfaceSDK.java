package com.jalretro.sxpluginsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

/**
 * An SDK named in SDK.json: it gets its whole config entry, then every lifecycle call that
 * SXPluginSDK receives, with the same arguments.
 */
public interface SXInterfaceSDK {
    void Init(JSONObject config);

    /**
     * Ads whose SDKID names this SDK report this as their permission.
     */
    boolean IsPermission();

    void ApplicationOnCreate(Application application);

    void onApplicationTerminate();

    void ActivityOnCreate(Activity activity, UnityPlayer unityPlayer);

    void onActivityDestroy();

    void onActivityPause();

    void onActivityResume();

    void onActivityStart();

    void onActivityStop();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onActivityRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * Return true to take the back press; later SDKs are then not asked and the activity does not
     * finish.
     */
    boolean onActivityBackPressed();
}
