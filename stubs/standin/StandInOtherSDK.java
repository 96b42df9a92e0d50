// Stand-in for another SDK that Unity's scripts call by method name: logs each call under the tag "StandIn".
package standin;

import android.util.Log;

import com.jalretro.sxpluginsdk.SXInterfaceOtherSDK;

import java.util.Arrays;

import org.json.JSONObject;

public class StandInOtherSDK implements SXInterfaceOtherSDK {
    private String name;

    private void log(String call) {
        Log.i("StandIn", "Other " + name + " " + call);
    }

    public void Init(JSONObject config) {
        name = config.optString("Name");
        log("Init");
    }

    public String GetSDKName() {
        return name;
    }

    public void Hello() {
        log("Hello");
    }

    public void Echo(String[] param) {
        log("Echo " + Arrays.toString(param));
    }
}
