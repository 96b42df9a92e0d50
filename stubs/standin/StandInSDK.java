// Stand-in for an ad network or channel SDK: logs each call under the tag "StandIn", no network behind it.
package standin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.jalretro.sxpluginsdk.SXInterfaceSDK;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class StandInSDK implements SXInterfaceSDK {
    private JSONObject config;
    private boolean permission;

    private void log(String call) {
        Log.i("StandIn", "SDK " + call);
    }

    public void Init(JSONObject config) {
        this.config = config;
        log("Init " + config);
    }

    public boolean IsPermission() {
        log("IsPermission " + permission);
        return permission;
    }

    public void ApplicationOnCreate(Application application) {
        log("ApplicationOnCreate");
    }

    public void onApplicationTerminate() {
        log("onApplicationTerminate");
    }

    public void ActivityOnCreate(Activity activity, UnityPlayer unityPlayer) {
        log("ActivityOnCreate " + activity.getClass().getSimpleName() + " " + unityPlayer.getClass().getSimpleName());
    }

    public void onActivityDestroy() {
        log("onActivityDestroy");
    }

    public void onActivityPause() {
        log("onActivityPause");
    }

    public void onActivityResume() {
        log("onActivityResume");
    }

    public void onActivityStart() {
        log("onActivityStart");
    }

    public void onActivityStop() {
        log("onActivityStop");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode);
    }

    public void onActivityRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permission = grantResults.length > 0;
        for(int result : grantResults)
            permission &= result == PackageManager.PERMISSION_GRANTED;
        log("onActivityRequestPermissionsResult " + requestCode + " " + permission);
    }

    public boolean onActivityBackPressed() {
        log("onActivityBackPressed");
        return config.optBoolean("ExitDialog");
    }
}
