package com.jalretro.sxpluginsdk;

import org.json.JSONObject;

/**
 * An SDK named in OtherSDK.json; OtherSdkManager calls its other public methods by name.
 */
public interface SXInterfaceOtherSDK {
    /**
     * Methods called by name take no argument, or a single String[].
     */
    void Init(JSONObject config);

    String GetSDKName();
}
