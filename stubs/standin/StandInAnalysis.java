// Stand-in for an analytics service: logs each event under the tag "StandIn" and sends nothing.
package standin;

import android.util.Log;

import com.jalretro.sxpluginsdk.SXInterfaceAnalysis;

import java.util.Map;

import org.json.JSONObject;

public class StandInAnalysis implements SXInterfaceAnalysis {
    private String name;

    private void log(String call) {
        Log.i("StandIn", "Analysis " + name + " " + call);
    }

    public void Init(JSONObject config) {
        name = config.optString("Name");
        log("Init");
    }

    public void onBegin(String levelID) {
        log("onBegin " + levelID);
    }

    public void onFailed(String levelID, String cause) {
        log("onFailed " + levelID + " " + cause);
    }

    public void onCompleted(String levelID) {
        log("onCompleted " + levelID);
    }

    public void CustomEvent(String eventID, Map eventData) {
        log("CustomEvent " + eventID + " " + eventData);
    }
}
