/*
 * Loads extra SDK objects from a channel-selected JSON config through reflection and registers
 * each one under the name it reports after Init. CustomMethod then calls a public method on a
 * registered SDK by name, with either no arguments or one String array. Unknown SDK names and
 * reflection failures are ignored, so the caller gets no result and no error.
 */
package com.jalretro.sxpluginsdk;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherSdkManager {

    private Map<String, SXInterfaceOtherSDK> otherSdkMap;

    public OtherSdkManager() {
        otherSdkMap = new HashMap<String, SXInterfaceOtherSDK>();
    }

    /**
     * Empty or null param looks up methodName(); otherwise methodName(String[]) is used. E.g.
     * param {"a","b"} calls the one-argument overload with that array.
     */
    public void CustomMethod(String sdkID, String methodName, String[] param) {
        SXInterfaceOtherSDK otherSdk = otherSdkMap.get(sdkID);
        if(otherSdk == null) {
            return;
        }

        try {
            Method method = null;
            if(param == null || param.length == 0) {
                method = otherSdk.getClass().getMethod(methodName);
                method.invoke(otherSdk);
            }
            else {
                method = otherSdk.getClass().getMethod(methodName, String[].class);
                // The array is wrapped in Object[] so invoke passes it as one argument instead of
                // spreading its two elements as two arguments.
                method.invoke(otherSdk, new Object[] {param});
            }

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 实例化其他SDK
     */
    private SXInterfaceOtherSDK instantiateOtherSdk(String className) {
        SXInterfaceOtherSDK otherSdk = null;
        try {
            otherSdk = (SXInterfaceOtherSDK) Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            Log.e("SXPluginSDK", "Don't Have [" + className + "] Class(SXInterfaceOtherSDK)");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return otherSdk;
    }

    /**
     * 解析JSON Other SDK
     */
    public void loadConfig(String json) {
        String channel = SXPluginSDK.GetChannelName();
        JSONObject jsonRoot = null;
        try {
            jsonRoot = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        JSONArray jsonOtherSdk = null;

        if(jsonRoot.isNull(channel)) {
            if(jsonRoot.isNull("default")) {
                if(jsonRoot.isNull("defualt")) {
                    // Unlike AdsManager, a missing config is logged before returning.
                    Log.e("SXPluginSDK", "Don't Have [" + channel + "] OtherSDK config");
                    return;
                }
                else {
                    jsonOtherSdk = jsonRoot.optJSONArray("defualt");
                }
            } else {
                jsonOtherSdk = jsonRoot.optJSONArray("default");
            }
        } else {
            jsonOtherSdk = jsonRoot.optJSONArray(channel);
        }

        int count = jsonOtherSdk.length();
        for(int i=0; i<count; ++i) {
            JSONObject jsonSdk = jsonOtherSdk.optJSONObject(i);
            String className = jsonSdk.optString("ClassName");

            SXInterfaceOtherSDK otherSdk = instantiateOtherSdk(className);
            if(otherSdk == null)
                continue;

            otherSdk.Init(jsonSdk);

            // The key is read after Init, and a repeated name replaces the earlier SDK.
            otherSdkMap.put(otherSdk.GetSDKName(), otherSdk);
        }
    }
}
