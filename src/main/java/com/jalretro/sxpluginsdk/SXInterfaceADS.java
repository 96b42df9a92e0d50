/*
 * Contract of one ad unit: SetOtherParam and Init configure it, banner size and position take
 * either a type code or exact numbers, and the remaining calls load, show, hide, create,
 * reposition and destroy it.
 */
package com.jalretro.sxpluginsdk;

import org.json.JSONObject;

/**
 * An ad named in Ads.json, driven by AdsManager.
 */
public interface SXInterfaceADS {
    void SetOtherParam(JSONObject otherParam);

    void Init(String id, String adsID);

    String GetSDKID();

    void SetBannerSize(int sizeType);

    void SetBannerSize(int width, int height);

    void SetBannerPos(int posType);

    void SetBannerPos(int x, int y);

    void LoadAds();

    boolean AdsIsReady();

    void ShowAds();

    void HideAds();

    boolean IsCreated();

    void Create();

    void ForceUpdatePosition(int x, int y);

    void Destory();
}
