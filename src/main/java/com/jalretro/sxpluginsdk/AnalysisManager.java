/*
 * Builds a list of analytics trackers from a channel-selected JSON config and broadcasts each
 * level event (begin, failed, completed) and custom event to every tracker. Trackers are
 * instantiated by class name through reflection and keep their config order. Before loadConfig
 * runs, the list is empty and every event call is a no-op.
 */
package com.jalretro.sxpluginsdk;

import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalysisManager {

    /**
     * Held in config order, so every event reaches trackers in the order they appear in the JSON.
     */
    private List<SXInterfaceAnalysis> analysisList;

    public AnalysisManager() {
        analysisList = new Vector<SXInterfaceAnalysis>();
    }

    /**
     * 实例化分析
     */
    private SXInterfaceAnalysis instantiateAnalysis(String className) {
        SXInterfaceAnalysis analysis = null;
        try {
            analysis = (SXInterfaceAnalysis) Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            Log.e("SXPluginSDK", "Don't Have [" + className + "] Class(SXInterfaceAnalysis)");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return analysis;
    }

    public void onBegin(String levelID)
    {
        for(SXInterfaceAnalysis analysis : analysisList)
            analysis.onBegin(levelID);
    }

    /**
     * Forwards to each tracker's onFailed with the same level ID and cause.
     */
    public void onFaild(String levelID, String cause)
    {
        for(SXInterfaceAnalysis analysis : analysisList)
            analysis.onFailed(levelID, cause);
    }

    public void onCompleted(String levelID)
    {
        for(SXInterfaceAnalysis analysis : analysisList)
            analysis.onCompleted(levelID);
    }

    /**
     * eventData is passed on unchanged to each tracker.
     */
    public void CustomEvent(String eventID, Map eventData)
    {
        for(SXInterfaceAnalysis analysis : analysisList)
            analysis.CustomEvent(eventID, eventData);
    }

    /**
     * 解析JSON Analysis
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

        JSONArray jsonAnalysis = null;

        // The channel's key is tried first, then "default"; unlike the other managers there is no
        // "defualt" fallback.
        if(jsonRoot.isNull(channel)) {
            if(jsonRoot.isNull("default")) {
                return;
            } else {
                jsonAnalysis = jsonRoot.optJSONArray("default");
            }
        } else {
            jsonAnalysis = jsonRoot.optJSONArray(channel);
        }

        int count = jsonAnalysis.length();
        for(int i=0; i<count; ++i) {
            JSONObject jsonAs = jsonAnalysis.optJSONObject(i);
            String className = jsonAs.optString("ClassName");

            SXInterfaceAnalysis analysis = instantiateAnalysis(className);
            if(analysis == null)
                continue;

            // The whole JSON entry goes to Init, so each tracker reads its own fields.
            analysis.Init(jsonAs);

            // The list is never cleared, so calling loadConfig twice adds every tracker a second
            // time and events are delivered twice.
            analysisList.add(analysis);
        }
    }
}
