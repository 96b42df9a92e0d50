/*
 * Builds a UnityPlayer view for this activity in onCreate and makes it the whole content view,
 * kept in mUnityPlayer for subclasses.
 */
package com.tellero.lpq4;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/*
Unity播放器Activity: creates the Unity player and shows it
 */
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }
}
