// Stand-in for an ad network's ad unit: logs each call under the tag "StandIn" and shows nothing.
package standin;

import android.util.Log;

import com.jalretro.sxpluginsdk.SXInterfaceADS;

import org.json.JSONObject;

public class StandInAds implements SXInterfaceADS {
    private String id;
    private String sdkID;
    private boolean created;
    private boolean ready;

    private void log(String call) {
        Log.i("StandIn", "Ads " + id + " " + call);
    }

    public void SetOtherParam(JSONObject otherParam) {
        sdkID = otherParam.optString("SDKID");
        log("SetOtherParam " + otherParam);
    }

    public void Init(String id, String adsID) {
        this.id = id;
        log("Init " + adsID);
    }

    public String GetSDKID() {
        return sdkID;
    }

    public void SetBannerSize(int sizeType) {
        log("SetBannerSize " + sizeType);
    }

    public void SetBannerSize(int width, int height) {
        log("SetBannerSize " + width + "x" + height);
    }

    public void SetBannerPos(int posType) {
        log("SetBannerPos " + posType);
    }

    public void SetBannerPos(int x, int y) {
        log("SetBannerPos " + x + "," + y);
    }

    public void LoadAds() {
        ready = true;
        log("LoadAds");
    }

    public boolean AdsIsReady() {
        return ready;
    }

    public void ShowAds() {
        ready = false;
        log("ShowAds");
    }

    public void HideAds() {
        log("HideAds");
    }

    public boolean IsCreated() {
        return created;
    }

    public void Create() {
        created = true;
        log("Create");
    }

    public void ForceUpdatePosition(int x, int y) {
        log("ForceUpdatePosition " + x + "," + y);
    }

    public void Destory() {
        created = false;
        log("Destory");
    }
}
