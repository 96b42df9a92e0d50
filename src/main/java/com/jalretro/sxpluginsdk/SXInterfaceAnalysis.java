package com.jalretro.sxpluginsdk;

import java.util.Map;

import org.json.JSONObject;

/**
 * An analysis named in Analysis.json, driven by AnalysisManager.
 */
public interface SXInterfaceAnalysis {
    void Init(JSONObject config);

    /**
     * Each event reaches every configured analysis, in config order, before the next event.
     */
    void onBegin(String levelID);

    void onFailed(String levelID, String cause);

    void onCompleted(String levelID);

    void CustomEvent(String eventID, Map eventData);
}
