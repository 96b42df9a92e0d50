/*
 * Reads a JSON ad config, instantiates ad objects by class name through reflection, configures
 * them and stores them in a map keyed by each entry's "ID". The config section is chosen by the
 * current channel name from SXPluginSDK, falling back first to "default" and then to "defualt".
 * Every public call looks up the ID and forwards to that ad object, quietly doing nothing, or
 * returning false, when the ID is unknown. loadConfig must therefore run before any other call can
 * find an ad.
 */
package com.jalretro.sxpluginsdk;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsManager {

    /**
     * Keyed by the config's "ID" field; an entry whose ID repeats an earlier one replaces it,
     * because put overwrites.
     */
    private Map<String, SXInterfaceADS> adsMap;

    public AdsManager() {
        adsMap = new HashMap<String, SXInterfaceADS>();
    }

    /**
     * 实例化广告
     */
    private SXInterfaceADS instantiateAds(String className) {
        SXInterfaceADS ads = null;
        try {
            // newInstance needs a public no-argument constructor, and the cast needs the class to
            // implement SXInterfaceADS; the caught failures leave ads null, so loadConfig skips
            // the entry.
            ads = (SXInterfaceADS) Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            Log.e("SXPluginSDK", "Don't Have [" + className + "] Class(SXInterfaceADS)");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return ads;
    }

    public void ShowAds(String adsID)
    {
        SXInterfaceADS ads = adsMap.get(adsID);
        if(ads == null)
            return;

        ads.ShowAds();
    }

    public void HideAds(String adsID)
    {
        SXInterfaceADS ads = adsMap.get(adsID);
        if(ads == null)
            return;

        ads.HideAds();
    }

    public void LoadAds(String adsID)
    {
        SXInterfaceADS ads = adsMap.get(adsID);
        if(ads == null)
            return;

        ads.LoadAds();
    }

    public boolean AdsIsReady(String adsID)
    {
        SXInterfaceADS ads = adsMap.get(adsID);
        if(ads == null)
            return false;

        return ads.AdsIsReady();
    }

    public void Create(String adsID)
    {
        SXInterfaceADS ads = adsMap.get(adsID);
        // Create is forwarded at most once per ad: an ad whose IsCreated is true is left as it is.
        if(ads == null || ads.IsCreated())
            return;

        ads.Create();
    }

    public void CreateCustom(String adsID, int x, int y, int width, int height)
    {
        SXInterfaceADS ads = adsMap.get(adsID);
        if(ads == null || ads.IsCreated())
            return;

        // Position and size are set before Create, overriding whatever loadConfig set, so creation
        // uses the caller's rectangle, e.g. (10, 20, 320, 50).
        ads.SetBannerPos(x, y);
        ads.SetBannerSize(width, height);
        ads.Create();
    }
    public void ForceUpdatePosition(String adsID, int x, int y)
    {
        SXInterfaceADS ads = adsMap.get(adsID);
        if(ads == null)
            return;

        ads.ForceUpdatePosition(x, y);
    }

    public void Destory(String adsID)
    {
        SXInterfaceADS ads = adsMap.get(adsID);
        if(ads == null)
            return;

        ads.Destory();
    }

    public boolean IsPermission(String adsID){
        SXInterfaceADS ads = adsMap.get(adsID);
        if(ads == null){
            return false;
        }

        SXInterfaceSDK sdk = SXPluginSDK.GetSXInterfaceSDK(ads.GetSDKID());
        // Permission is false only for an unknown ad ID; an ad whose SDK ID has no registered SDK
        // counts as permitted, otherwise the SDK decides.
        if(sdk == null){
            return true;
        }

        return sdk.IsPermission();
    }

    /**
     * 解析JSON Ads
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

        JSONArray jsonAds = null;

        // isNull is true for both a missing key and a JSON null, so the channel's key wins, then
        // "default", then "defualt"; with none of the three, nothing is loaded.
        if(jsonRoot.isNull(channel)) {
            if(jsonRoot.isNull("default")) {
                if(jsonRoot.isNull("defualt")) {
                    return;
                } else {
                    jsonAds = jsonRoot.optJSONArray("defualt");
                }
            } else {
                jsonAds = jsonRoot.optJSONArray("default");
            }
        } else {
            jsonAds = jsonRoot.optJSONArray(channel);
        }

        int count = jsonAds.length();
        for(int i=0; i<count; ++i) {
            JSONObject jsonAd = jsonAds.optJSONObject(i);
            String className = jsonAd.optString("ClassName");

            SXInterfaceADS ads = instantiateAds(className);
            if(ads == null)
                continue;

            String id = jsonAd.optString("ID");
            String adsid = jsonAd.optString("ADSID");

            // Order per entry: OtherParam if present, then Init with ID and ADSID, then size, then
            // position.
            if(!jsonAd.isNull("OtherParam")){
                ads.SetOtherParam(jsonAd.optJSONObject("OtherParam"));
            }

            ads.Init(id, adsid);

            // An explicit {"width","height"} object takes precedence over ADSSizeType; e.g.
            // {"ADSSizeType":2} calls SetBannerSize(2), and with neither key SetBannerSize(0) is
            // used.
            if(!jsonAd.isNull("ADSSize")) {
                JSONObject jsonADSSize = jsonAd.optJSONObject("ADSSize");
                ads.SetBannerSize(jsonADSSize.optInt("width"), jsonADSSize.optInt("height"));
            }
            else if(!jsonAd.isNull("ADSSizeType")) {
                ads.SetBannerSize(jsonAd.optInt("ADSSizeType"));
            }
            else {
                ads.SetBannerSize(0);
            }

            // Same precedence as size: {"x","y"} first, then ADSPosType, else position type 0.
            if(!jsonAd.isNull("ADSPos")) {
                JSONObject jsonADSPos = jsonAd.optJSONObject("ADSPos");
                ads.SetBannerPos(jsonADSPos.optInt("x"), jsonADSPos.optInt("y"));
            }
            else if(!jsonAd.isNull("ADSPosType")) {
                ads.SetBannerPos(jsonAd.optInt("ADSPosType"));
            }
            else {
                ads.SetBannerPos(0);
            }

            // The ad is registered only after it is fully configured, so lookups never see a
            // half-initialised entry.
            adsMap.put(id, ads);
        }
    }
}
